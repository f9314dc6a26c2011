package com.ixtefen.app.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object TaskScheduler {

    // -------------------------
    // 🟢 SINGLETON HANDLER + EXECUTOR
    // -------------------------

    val pendingRunnables = HashMap<Int, Runnable>()
    val pendingTasks = HashMap<Int, Task2<*>>() // tasks by token

    private val backgroundExecutorLazy = lazy { Executors.newScheduledThreadPool(2) }
    private val mainHandlerLazy = lazy {
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            pendingRunnables[msg.what]?.let { mainHandler.post(it) }
            true
        })
    }
    val mainHandler: Handler by mainHandlerLazy
    val backgroundExecutor: Executor by backgroundExecutorLazy

    // -------------------------
    // 🟡 UNIFIED API TYPES
    // -------------------------
    class Task2<T>(
            val value: T,
            val onError: (Throwable) -> Unit,
            val body: (T, Task2<T>) -> Unit
    ) {
        val runnable = Runnable { runTask(this) }

        fun cancel() = cancelTask(this)

        companion object {
            private fun <T> runTask(task: Task2<T>) {
                try {
                    task.body(task.value, task)
                } catch (error: Throwable) {
                    task.onError(error)
                }
            }
        }
    }

    // -------------------------
    // 🟠 POST TASK API
    // -------------------------

    // Run once after delay
    fun <T> postDelayed2(delayMillis: Long, task: Task2<T>) {
        mainHandler.postDelayed(task.runnable, delayMillis)
    }

    // Runs the task now and again every delayMillis, keyed by token
    fun <T> postDelayedWithToken(
            delayMillis: Long,
            token: Int,
            task: Task2<T>
    ) {
        val runnable = Runnable {
            postTaskAndMessage(
                    task, msgWhat = token, delayMillis = delayMillis
            )
        }
        pendingTasks[token] = task
        pendingRunnables[token] = runnable
        mainHandler.post(runnable)

    }

    // Posts the task and schedules the message that posts its token's runnable again
    fun postTaskAndMessage(task: Task2<*>, msgWhat: Int, delayMillis: Long) {
        mainHandler.post(task.runnable)
        mainHandler.sendEmptyMessageDelayed(msgWhat, delayMillis)
    }

    fun <T> post2(task: Task2<T>) {
        mainHandler.post(task.runnable)
    }


// -------------------------
// 🔵 EXECUTE API
// -------------------------
/*
    Only Execute once , Never Repeats
*/

    fun <T> execute2(task: Task2<T>) {
        backgroundExecutor.execute(task.runnable)
    }


// -------------------------
// 🔴 CANCEL API
// -------------------------

    // Removes the task's pending post; a token-based repeating post of it also drops its runnable and message
    fun <T> cancelTask(task: Task2<T>) {
        mainHandler.removeCallbacks(task.runnable)
        pendingTasks.filterValues { it === task }.keys.forEach { token ->
            pendingTasks.remove(token)
            pendingRunnables.remove(token)?.let { cancelRunnable(it) }
            mainHandler.removeMessages(token)
        }
    }
    fun cancelRunnable(runnable: Runnable) = mainHandler.removeCallbacks(runnable)

    fun CharSequence?.isNullOrEmpty(): Boolean = this == null || this.length == 0

}
