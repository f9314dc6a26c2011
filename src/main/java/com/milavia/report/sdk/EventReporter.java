/*
 * Queues analytics events in a local SQLite table and uploads them to a server in batches over
 * HTTP, sending an event directly when it cannot be stored. postEvent posts the insert onto a
 * single background HandlerThread and, once ReportManager2.sdkReady is true, schedules flushEvents
 * one second later. flushEvents reads every stored row, attaches two counter snapshots from
 * PrefsCounter, and sends the batch as one JSON array. On success it deletes the sent rows and
 * schedules another flush; on failure it keeps them and retries later. The static lastFlushTime,
 * shared by flushEvents and its callbacks, blocks a second flush from starting while a request is
 * in flight.
 */
package com.milavia.report.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventReporter {

    /**
     * 数据库写入以及发送紧凑型调度
     */
    public static Handler workHandler;

    // 触发flush的任务
    public static final Runnable flushTask = EventReporter::flushEvents;

    // 上一次flush操作的时间戳
    public static long lastFlushTime = 0;

    /**
     * 从数据库读取上一次没有成功的上报，并发送给服务器
     */
    public static void flushEvents() {
        if (ReportManager2.reportConfig.isDebugMode()) {
            Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        // Skips this flush if the last one started less than ADJUST_INIT_TIME_OUT (15000 ms) ago.
        // For example, a start at 100000 and a call at 110000 differ by 10000, so the call
        // returns; at 116000 it proceeds. Math.abs also lets the guard lapse if the clock moves
        // backwards.
        if (lastFlushTime > 0) {
            //上一次flush开始不到15秒,仍在进行中
            if (Math.abs(System.currentTimeMillis() - lastFlushTime) < EventReporter.ADJUST_INIT_TIME_OUT) {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                }
                return;
            }
        }
        //1.读取数据库
        ReportDatabase database = ReportDatabase.getInstance(ReportManager2.appContext);
        List<EventRecord> events = new ArrayList<>();
        // A null database leaves events empty, so the method returns at the empty check below.
        SQLiteDatabase db = database.openDatabase();
        if (db != null) {
            // No selection or grouping is given, so every row is read, ordered by the last
            // argument (orderBy). try-with-resources closes the cursor.
            try (Cursor cursor = db.query(StringDecryptor.decrypt("", ""), null, null, null, null, null, null,
                    StringDecryptor.decrypt("", ""))) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("", "")));
                        String name = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("", "")));
                        long date = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("", "")));
                        String params = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("", "")));
                        EventRecord record;
                        // A null or empty params column gives a record with null params, so its
                        // upload entry gets no params field.
                        if (TextUtils.isEmpty(params)) {
                            record = new EventRecord(id, name, date, null);
                        } else {
                            // Params were stored as a JSON object by insertEvent. They are copied
                            // into a flat map with opt, so nested values stay as JSON objects or
                            // arrays.
                            JSONObject json = new JSONObject(params);
                            Map<String, Object> paramMap = new HashMap<>();
                            Iterator<String> keys = json.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                paramMap.put(key, json.opt(key));
                            }
                            record = new EventRecord(id, name, date, paramMap);
                        }
                        events.add(record);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // 读取失败时上报已读出的记录
            }
        }
        // With nothing to send, it returns before lastFlushTime is set, so the next scheduled
        // flush is not blocked.
        if (events.isEmpty()) {
            if (ReportManager2.reportConfig.isDebugMode()) {
                Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }
            return;
        }
        //2.发送数据
        String userId = ReportManager2.reportConfig != null ? ReportManager2.reportConfig.getUserId() : "";
        // An empty user id is replaced by a decrypted default; a decrypted suffix is appended
        // before buildQuery adds device data.
        String url = DeviceInfoUrlBuilder.buildQuery(ReportManager2.appContext, (TextUtils.isEmpty(userId) ? StringDecryptor.decrypt("", "") : userId) + StringDecryptor.decrypt("", ""));
        List<Long> dbIds = new ArrayList<>();
        List<Map<String, Object>> eventList = new ArrayList<>();
        for (EventRecord record : events) {
            //2.1 构建数据
            Map<String, Object> eventData = new HashMap<>();
            eventData.put(StringDecryptor.decrypt("", ""), record.name);
            eventData.put(StringDecryptor.decrypt("", ""), record.duration);
            //参数
            if (record.params != null) {
                eventData.put(StringDecryptor.decrypt("", ""), record.params);
            }
            // The counter snapshot is reloaded from preferences for each record, so each event in
            // the batch carries its own copy of the current counts.
            Map<String, Map<String, Integer>> data = PrefsCounter.INSTANCE.loadCounts(StringDecryptor.decrypt("", ""));
            if (data != null) {
                eventData.put(StringDecryptor.decrypt("", ""), data);
                // Sums every count across all groups. For example, {"a":{"x":2,"y":1},"b":{"z":4}}
                // gives 7.
                int count = 0;
                for (Map.Entry<String, Map<String, Integer>> e : data.entrySet()) {
                    Map<String, Integer> sv = e.getValue();
                    //累加各分组计数
                    for (Map.Entry<String, Integer> sve : sv.entrySet()) {
                        count += sve.getValue();
                    }
                }
                eventData.put(StringDecryptor.decrypt("", ""), count);
            }
            // A second counter group with the same nested shape, attached and totalled the same
            // way.
            data = PrefsCounter.INSTANCE.loadCounts(StringDecryptor.decrypt("", ""));
            if (data != null) {
                eventData.put(StringDecryptor.decrypt("", ""), data);
                int count = 0;
                for (Map.Entry<String, Map<String, Integer>> e : data.entrySet()) {
                    Map<String, Integer> sv = e.getValue();
                    //累加各分组计数
                    for (Map.Entry<String, Integer> sve : sv.entrySet()) {
                        count += sve.getValue();
                    }
                }
                eventData.put(StringDecryptor.decrypt("", ""), count);
            }
            eventList.add(eventData);
            // Each record's timestamp field is collected here; the success callback passes these
            // values as the delete arguments.
            dbIds.add(record.timestamp);
        }
        HttpTask task = new HttpTask(url, new JSONArray(eventList), new HttpTask.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                ReportDatabase reportDb = ReportDatabase.getInstance(ReportManager2.appContext);
                // Locks the same ReportDatabase instance as insertEvent, so deletes and inserts do
                // not interleave on the shared handle.
                synchronized (reportDb) {
                    SQLiteDatabase writableDb = reportDb.openDatabase();
                    if (writableDb != null) {
                        try {
                            // All deletes share one transaction. If any delete throws,
                            // setTransactionSuccessful is skipped and endTransaction rolls back,
                            // so none are removed and the rows are sent again next time.
                            writableDb.beginTransaction();
                            for (Long id : dbIds) {
                                writableDb.delete(StringDecryptor.decrypt("", ""),
                                        StringDecryptor.decrypt("", ""),
                                        new String[]{String.valueOf(id)});
                            }
                            writableDb.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                writableDb.endTransaction();
                                reportDb.closeDatabase();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Clears the in-flight marker so the follow-up flush is not rejected by the
                // 15-second guard.
                lastFlushTime = 0;
                if (ReportManager2.reportConfig.isDebugMode()) {
                    String msg = StringDecryptor.decrypt("", "");
                    Log.i(msg, StringDecryptor.decrypt("", ""));
                }
                // Sends rows inserted during the upload. When the table is empty, that flush
                // returns early and the chain stops.
                scheduleFlush();// 成功后再调度一次
            }

            @Override
            public void onFailure(int responseCode, String error) {
                // The rows stay in the table. flushRetryTask runs scheduleFlush after 30000 ms,
                // which adds another 1000 ms, so the retry comes about 31 s later, and only if the
                // SDK is ready.
                lastFlushTime = 0;
                if (ReportManager2.reportConfig.isDebugMode()) {
                    String msg = StringDecryptor.decrypt("", "");
                    Log.i(msg, StringDecryptor.decrypt("", ""));
                }
                // 30秒后重试
                getWorkHandler().postDelayed(flushRetryTask, 30000L);
            }
        });
        task.mainHandler = getWorkHandler();
        // Set just before the request so the guard covers the whole time the upload is in flight.
        lastFlushTime = System.currentTimeMillis();
        task.requestWithBody();
    }

    // 存储事件记录到数据库。存储失败使用网络请求直接发送事件
    public static void insertEvent(String name, long date, Map<String, Object> param) {
        // Usually runs on the work handler through postEvent. Because of the lock, it never
        // overlaps the success callback's delete.
        ReportDatabase database = ReportDatabase.getInstance(ReportManager2.appContext);
        //1.构建ContentValues
        synchronized (database) {
            SQLiteDatabase db = database.openDatabase();
            // With no database handle, the event goes straight to the network with no callback, so
            // nothing is kept for a retry.
            if (db == null) {
                // 存储失败使用网络请求直接发送事件
                sendEvent(name, param, null);
            } else {
                try {
                    db.beginTransaction();  //开始事务
                    ContentValues cv = new ContentValues();
                    cv.put(StringDecryptor.decrypt("", ""), name);
                    cv.put(StringDecryptor.decrypt("", ""), date);
                    // A null map is replaced by a new one; a non-null map from the caller is
                    // modified by the put below.
                    if (param == null) {
                        param = new HashMap<>();
                    }
                    // The value from database.nextSequence() is stored in the params JSON, so each
                    // row carries it inside its params.
                    param.put(StringDecryptor.decrypt("", ""), database.nextSequence());
                    JSONObject json = new JSONObject(param);
                    cv.put(StringDecryptor.decrypt("", ""), json.toString());
                    db.insert(StringDecryptor.decrypt("", ""), null, cv);
                    db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
                } catch (Exception e) {
                    // The direct send uses the params map, which already includes the sequence
                    // entry added above.
                    e.printStackTrace();
                    // 存储失败使用网络请求直接发送事件
                    sendEvent(name, param, null);
                } finally {
                    try {
                        // endTransaction commits only if setTransactionSuccessful ran, otherwise
                        // it rolls back. Errors from closing are ignored.
                        db.endTransaction();    //处理完成
                        database.closeDatabase();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Goes through scheduleFlush rather than flushEvents, so a retry obeys the sdkReady check and
     * the one-second debounce.
     */
    public static final Runnable flushRetryTask = EventReporter::scheduleFlush;

    /**
     * Sends one event as a single-element array without storing it. Its time field is the current
     * time, not a caller-supplied date. callback, if given, receives true on success and false on
     * failure, and a failed send is not retried.
     */
    public static void sendEvent(@NonNull String name, @Nullable Map<String, Object> param, @Nullable ValueCallback<Boolean> callback) {
        String userId = ReportManager2.reportConfig != null ? ReportManager2.reportConfig.getUserId() : "";
        String url = DeviceInfoUrlBuilder.buildQuery(ReportManager2.appContext, (TextUtils.isEmpty(userId) ? StringDecryptor.decrypt("", "") : userId) + StringDecryptor.decrypt("", ""));
        if (ReportManager2.reportConfig.isDebugMode()) {
            String msg = StringDecryptor.decrypt("", "");
            Log.i(msg, StringDecryptor.decrypt("", "") + url);
        }
        //1.构建json数据
        List<Map<String, Object>> maps = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt("", ""), name);
        long date = System.currentTimeMillis();
        map.put(StringDecryptor.decrypt("", ""), date);
        if (param != null) {
            map.put(StringDecryptor.decrypt("", ""), param);
        }
        maps.add(map);
        //2.发送请求
        if (ReportManager2.reportConfig.isDebugMode()) {
            String msg = StringDecryptor.decrypt("", "");
            Log.i(msg, StringDecryptor.decrypt("", "") + maps);
        }
        HttpTask task = new HttpTask(url, new JSONArray(maps), new HttpTask.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    String msg = StringDecryptor.decrypt("", "");
                    Log.i(msg, StringDecryptor.decrypt("", "") + data);
                }
                if (callback != null) callback.onValue(true);
            }

            @Override
            public void onFailure(int responseCode, String error) {
                if (ReportManager2.reportConfig.isDebugMode()) {
                    String msg = StringDecryptor.decrypt("", "");
                    Log.i(msg, StringDecryptor.decrypt("", "") + responseCode + StringDecryptor.decrypt("", "") + error);
                }
                if (callback != null) callback.onValue(false);
            }
        });
        task.requestWithBody();
    }
    /**
     * Window in milliseconds during which flushEvents treats an earlier flush as still running.
     */
    static final long ADJUST_INIT_TIME_OUT = 15000L;

    /**
     * Debounces flushes: each call cancels the pending flushTask and posts a new one 1000 ms
     * later. Calls at 0, 400 and 900 ms give a single flush at about 1900 ms.
     */
    public static void scheduleFlush() {
        //SDK 未就绪时不调度上报
        if (ReportManager2.sdkReady) {
            getWorkHandler().removeCallbacks(flushTask);
            getWorkHandler().postDelayed(flushTask, 1000);
        }
    }

    /**
     * 发送数据给服务器之前先存储
     */
    public static void postEvent(String name, long date, Map<String, Object> param) {
        // The undelayed insert is queued before the delayed flush on the same looper, so the flush
        // sees the new row. While sdkReady is false, rows pile up until a later scheduleFlush.
        getWorkHandler().post(() -> insertEvent(name, date, param));
        if (ReportManager2.sdkReady) {
            getWorkHandler().removeCallbacks(flushTask);
            getWorkHandler().postDelayed(flushTask, 1000);
        }
    }

    public static Handler getWorkHandler() {
        // Creates and starts a HandlerThread on the first call; later calls reuse the same
        // Handler.
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread(StringDecryptor.decrypt("", ""));
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }
}
