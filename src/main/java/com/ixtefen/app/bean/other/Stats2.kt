/*
 * Holds a flat set of mutable values, each defaulting to an empty string or zero, and turns them
 * into JSON text on demand. Callers set the fields directly, then call toJson, which reads their
 * values at that moment.
 */
package com.ixtefen.app.bean.other

import galmenex.SerializableBase
import com.elrovik.animalcrushmatch.StringDecryptor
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

    /**
     * Builds a new JSONObject on every call, stores each field under a key from
     * StringDecryptor.decrypt, and returns the compact text. Numeric fields stay JSON numbers.
     * org.json throws JSONException if ratio or rating is NaN or infinite.
     */
    fun toJson(): String {
        val list = JSONObject()
        list.put(StringDecryptor.decrypt("", ""), text)
        list.put(StringDecryptor.decrypt("", ""), count)
        list.put(StringDecryptor.decrypt("", ""), ratio)
        list.put(StringDecryptor.decrypt("", ""), size)
        list.put(StringDecryptor.decrypt("", ""), maxValue)
        list.put(StringDecryptor.decrypt("", ""), minValue)
        list.put(StringDecryptor.decrypt("", ""), offset)
        list.put(StringDecryptor.decrypt("", ""), rating)
        list.put(StringDecryptor.decrypt("", ""), name)
        list.put(StringDecryptor.decrypt("", ""), url)
        list.put(StringDecryptor.decrypt("", ""), description)
        list.put(StringDecryptor.decrypt("", ""), timestamp)
        val result = list.toString()
        return result
    }
}
