/*
 * Keeps a once-per-day counter and a seven-entry record list in MmkvStore, and counts down each
 * second to the next midnight by server time. loadItems computes the remaining seconds, starts the
 * countdown, and restores the saved records, building defaults when none parse. Each tick passes
 * an hours/minutes/seconds string to messageCallback. At zero, the tick calls checkDayReset, which
 * sets the stored count to 3 once per date. incrementCounter advances at most once per date, and
 * getUsedCount reports the value.
 */
package com.ixtefen.app.model

import android.content.Context
import com.ixtefen.app.bean.other.Catalog
import com.ixtefen.app.bean.other.Record
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.utils.DateUtils
import com.ixtefen.app.utils.TaskScheduler
import com.elrovik.animalcrushmatch.StringDecryptor
import org.joda.time.DateTime
import org.joda.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import galmenex.JsonBeanParser
import melvovel.ErrorIgnoreB
import melvovel.MmkvStore

object DailyLimitManager {
    
    interface Listener {
        fun onReset()
        fun onExhausted()
    }
    
    private val lastDateKey = StringDecryptor.decrypt("", "")
    private val lastCheckedDateKey = StringDecryptor.decrypt("", "")
    private val countKey = StringDecryptor.decrypt("", "")
    private val counterKey = StringDecryptor.decrypt("", "")
    private val itemsKey = StringDecryptor.decrypt("", "")
    private val historyKey = StringDecryptor.decrypt("", "")

    init {
        StringDecryptor.decrypt("", "")
    }

    private val resetDateKey = StringDecryptor.decrypt("", "")
    
    /**
     * Only buildDefaultItems replaces this list; loadItems appends to whatever it already holds
     * without clearing it.
     */
    var items = mutableListOf<Record>()
        private set
    /**
     * Set by computeSecondsUntilReset and decremented by CountdownTick.
     */
    var secondsUntilReset: Long = 0
    
    /**
     * Chooses the callback setListener sends: true sends onReset, false sends onExhausted.
     */
    var resetNotifies = false
    
    private var listener: Listener? = null

    // Stores the listener and immediately reports the current state to it.
    fun setListener(listener: Listener) {
        this.listener = listener
        if (resetNotifies) this.listener?.onReset() else this.listener?.onExhausted()
    }
    
    /**
     * Any exception while parsing is printed and turned into null, so callers must handle a
     * missing Catalog.
     */
    fun loadConfig(context: Context): Catalog? {
        return try {
            val configStr = StringDecryptor.decrypt("", "")
            JsonBeanParser.fromJson(configStr, Catalog::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    fun loadItems(context: Context) {
        // The countdown starts before the saved items are read, so it keeps running even if the
        // parsing below throws.
        computeSecondsUntilReset()
        startCountdown()
        val saved = MmkvStore.getString(itemsKey, StringDecryptor.decrypt("", ""))
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
        // Malformed saved text makes this constructor throw JSONException, which is not caught
        // here. Entries that parse to null are skipped.
        val array = JSONArray(saved)
        for (i in 0 until array.length()) {
            val bean = JsonBeanParser.fromJson(array.getString(i), Record::class.java)
            if (bean != null) {
                items.add(bean)
            }
        }
        if (items.isEmpty()) {
            buildDefaultItems(context)
        }
    }
    
    /**
     * Titles the records "1" to "7", and each takes config.items[i - 1] as its section. A Catalog
     * with fewer than seven items throws, and a null Catalog leaves items unchanged.
     */
    fun buildDefaultItems(context: Context) {
        val config = loadConfig(context) ?: return
        items = ArrayList()
        for (i in 1..7) {
            val bean = Record()
            bean.title = i.toString()
            val section = config.items[i - 1]
            bean.section = section
            bean.score = 0.0
            items.add(bean)
        }
        val array = JSONArray()
        for (bean in items) {
            val obj = JSONObject(bean.toJson())
            array.put(obj)
        }
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
        array.toString()
        MmkvStore.putValue(itemsKey, array.toString())
    }
    
    /**
     * Runs its body once per formatted date: it stores today, sets countKey to 3, and calls
     * onExhausted before onFirstLoad.
     */
    fun checkDayReset(onFirstLoad: () -> Unit) {
        val today = DateUtils.formatDate(StringDecryptor.decrypt("", ""), true)
        val lastChecked = MmkvStore.getString(lastCheckedDateKey, "")
        if (today == lastChecked) {
            return
        }
        MmkvStore.putValue(lastCheckedDateKey, today)
 
        MmkvStore.putValue(countKey, 3)
        listener?.onExhausted()
        onFirstLoad()
    }
    
    fun computeSecondsUntilReset() {
        val serverNow = DateTime(OfferWallManager.getServerTimeMillis())
        // At a server time of 22:30:15, the next midnight is 1h29m45s away, so secondsUntilReset
        // becomes 5385.
        val nextMidnight = serverNow.withTimeAtStartOfDay().plusDays(1)
        secondsUntilReset = Duration(serverNow, nextMidnight).standardSeconds
    }
    
    fun startCountdown() {
        // The tick holds the task passed here as its token and cancels it once the count reaches
        // zero.
        TaskScheduler.postDelayedWithToken(1000L, 2023328, TaskScheduler.Task2<DailyLimitManager>(this, ErrorIgnoreB, CountdownTick))
    }
    
    // Runs once per second; when the countdown reaches zero it stops and performs the day reset.
    private object CountdownTick : (DailyLimitManager, TaskScheduler.Task2<DailyLimitManager>) -> Unit {
        override fun invoke(manager: DailyLimitManager, token: TaskScheduler.Task2<DailyLimitManager>) {
            manager.secondsUntilReset--
            manager.messageCallback(manager.formatRemaining(manager.secondsUntilReset))
            if (manager.secondsUntilReset <= 0) {
                token.cancel()
                manager.checkDayReset(manager.resetAction)
            }
        }
    }
    
    /**
     * Does nothing by default; assign it to show the countdown text.
     */
    var messageCallback: (String) -> Unit = object : (String) -> Unit {
        override fun invoke(message: String) {
        }
    }
    /**
     * Does nothing by default. CountdownTick passes it to checkDayReset as onFirstLoad, and the
     * private setter means only this object can replace it.
     */
    var resetAction: () -> Unit = object : () -> Unit {
        override fun invoke() {
        }
    }
        private set
    
    fun isRecordedToday(): Boolean {
        val today = DateUtils.formatDate(StringDecryptor.decrypt("", ""), true)
        val last = MmkvStore.getString(lastDateKey, "")
        return last.isNotEmpty() && today == last
    }
    
    /**
     * An absent counter reads as -1, so the first call stores 0. At 6 the counter wraps: a stored
     * 5 becomes 6, today goes to resetDateKey, and -1 is saved. Repeated calls on the same date
     * return early.
     */
    fun incrementCounter() {
        if (isRecordedToday()) return
        computeSecondsUntilReset()
        val today = DateUtils.formatDate(StringDecryptor.decrypt("", ""), true)
        MmkvStore.putValue(lastDateKey, today)
        listener?.onReset()
        var count = MmkvStore.getIntOrDefault(counterKey, -1)
        count++
        if (count >= 6) {
            MmkvStore.putValue(resetDateKey, today)
            count = -1
        }
        MmkvStore.putValue(counterKey, count)
        saveHistory()
    }
    
    /**
     * Returns 6 on the date the counter wrapped. Otherwise it returns the stored value, which is
     * -1 if the counter was never incremented.
     */
    fun getUsedCount(): Int {
        val today = DateUtils.formatDate(StringDecryptor.decrypt("", ""), true)
        val count = MmkvStore.getIntOrDefault(counterKey, -1)
        val resetDate = MmkvStore.getString(resetDateKey, "")
        if (resetDate == today) return 6
        if (count > 6) return 6
        return count
    }
    
    /**
     * Adds today only if it is absent, so each date appears at most once.
     */
    fun saveHistory() {
        val history = MmkvStore.getList(historyKey, String::class.java)
        val today = DateUtils.formatDate(StringDecryptor.decrypt("", ""), true)
        if (!history.contains(today)) {
            history.add(today)
            MmkvStore.putList(historyKey, history)
        }
    }
    
    /**
     * For example, 3725 seconds gives h=1, m=2 and s=5.
     */
    private fun formatRemaining(seconds: Long): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(StringDecryptor.decrypt("", ""), h, m, s)
    }
}
