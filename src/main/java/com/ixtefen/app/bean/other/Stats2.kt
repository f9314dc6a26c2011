package com.ixtefen.app.bean.other

import galmenex.SerializableBase
import decoder.StringDecoder
import org.json.JSONObject

class Stats2 : SerializableBase() {
    var text: String = ""
    var count: Int = 0
    var ratio: Double = 0.0
    var size: Int = 0
    var maxValue: Int = 0
    var minValue: Int = 0
    var offset: Int = 0
    var rating: Double = 0.0
    var name: String = ""
    var url: String = ""
    var description: String = ""
    var timestamp: Long = 0

    fun toJson(): String {
        val list = JSONObject()
        list.put(StringDecoder.decode("", ""), text)
        list.put(StringDecoder.decode("", ""), count)
        list.put(StringDecoder.decode("", ""), ratio)
        list.put(StringDecoder.decode("", ""), size)
        list.put(StringDecoder.decode("", ""), maxValue)
        list.put(StringDecoder.decode("", ""), minValue)
        list.put(StringDecoder.decode("", ""), offset)
        list.put(StringDecoder.decode("", ""), rating)
        list.put(StringDecoder.decode("", ""), name)
        list.put(StringDecoder.decode("", ""), url)
        list.put(StringDecoder.decode("", ""), description)
        list.put(StringDecoder.decode("", ""), timestamp)
        val result = list.toString()
        return result
    }
}
