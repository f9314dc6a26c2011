/*
 * Stores template records in the SQLite table template_diff_new, one row per unique id, and caches
 * them in memory. Reads go to an LruCache keyed by id first and fall back to a query through the
 * ServiceContainer database. Every read or save puts the record in the cache and adds its id to
 * knownIds. Columns map onto ResourceInfo in a fixed order: rit to name, id to title, md5 to
 * description, url, data to label, version to checksum and update_time to size. Each method
 * returns early when the database is unavailable.
 */
package app.template;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import app.resource.manifest.ResourceInfo;
import app.template.core.ServiceContainer;

import com.bytedance.sdk.component.utils.m;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 模板数据库管理类
 * 业务类封装了模板数据库的增删查改
 * 其中查询和保存提供了调用指定id的缓存机制
 */
public class TemplateDbHelper {
    /**
     * Filled by getInstance with the same double-checked locking as the other singletons.
     */
    public static volatile TemplateDbHelper instance;
    /**
     * Read only when the helper is built, so setCacheSize must run before the first getInstance to
     * take effect.
     */
    public static int cacheSize = 20;
    /**
     * Guards every access to cache; knownIds is a separate synchronized set and is not covered by
     * it.
     */
    public final Object lock = new Object();
    /**
     * Every query, insert, update and delete in this class targets this table, whose layout
     * buildCreateTableSql gives.
     */
    private final static String TABLE = "template_diff_new";

    /**
     * 已有id的集合
     */
    public Set<String> knownIds;

    /**
     * LRU 队列
     */
    public LruCache<String, ResourceInfo> cache;

    public TemplateDbHelper() {
        // sizeOf returns 1, so cacheSize counts entries: with the default 20, the 21st distinct id
        // evicts the least recently used one.
        cache = new LruCache<String, ResourceInfo>(cacheSize) {
            @Override
            public int sizeOf(String key, ResourceInfo value) {
                return 1;
            }
        };
        // Grows with every id read or saved; deleteTemplates removes the cache entry but leaves
        // the id here.
        knownIds = Collections.synchronizedSet(new HashSet<String>());
    }

    public static void setCacheSize(int cacheSize) {
        TemplateDbHelper.cacheSize = cacheSize;
    }

    /**
     * 创建数据的sql
     */
    public static String buildCreateTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(TABLE);
        sb.append(" (");
        sb.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("rit").append(" TEXT ,");
        // id is UNIQUE, and saveTemplate keeps to that by updating an existing row instead of
        // inserting a second.
        sb.append("id").append(" TEXT UNIQUE,");
        sb.append("md5").append(" TEXT ,");
        sb.append("url").append(" TEXT , ");
        sb.append("data").append(" TEXT , ");
        sb.append("version").append(" TEXT , ");
        // Declared TEXT, but read back with getLong and written from getSize.
        sb.append("update_time").append(" TEXT");
        sb.append(")");
        return sb.toString();
    }

    /**
     * 模板数据库管理者单例对象
     */
    public static TemplateDbHelper getInstance() {
        if (instance == null) {
            synchronized (TemplateDbHelper.class) {
                if (instance == null) {
                    instance = new TemplateDbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 从缓存中移除指定id
     */
    public final void removeFromCache(String id) {
        // Empty ids and an empty cache return without taking the lock; the size check happens
        // outside it.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (cache != null && cache.size() > 0) {
            synchronized (lock) {
                cache.remove(id);
            }
        }
    }

    /**
     * 获取指定某个id的模板信息
     */
    public ResourceInfo getTemplateById(String id) {
        // A cache hit returns without touching the database; a miss queries by id, and since id is
        // unique the loop reads at most one row, caching it under its stored id.
        if (TextUtils.isEmpty(id) || ServiceContainer.getInstance().getDatabase() == null) {
            return null;
        }
        //第一步，去缓存中读取
        ResourceInfo model = null;
        synchronized (lock) {
            model = cache.get(String.valueOf(id));
        }
        if (model != null) {
            return model;
        }
        //第二步，如果没有命中缓存就去直接去数据库中查询并返回到缓存
        Cursor cursor = ServiceContainer.getInstance().getDatabase().query(TABLE, null, "id=?", new String[]{id}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String rit = cursor.getString(cursor.getColumnIndex("rit"));
                        String idStr = cursor.getString(cursor.getColumnIndex("id"));
                        String md5 = cursor.getString(cursor.getColumnIndex("md5"));
                        String url = cursor.getString(cursor.getColumnIndex("url"));
                        String data = cursor.getString(cursor.getColumnIndex("data"));
                        String version = cursor.getString(cursor.getColumnIndex("version"));
                        Long updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                        model = new ResourceInfo().withName(rit).withTitle(idStr).withDescription(md5)
                                .withUrl(url).withLabel(data).withChecksum(version).withSize(updateTime);
                        // 写入缓存
                        synchronized (lock) {
                            cache.put(idStr, model);
                        }
                        // 写入集合
                        knownIds.add(idStr);
                    } while (cursor.moveToNext());
                }
                // null when no row matches; a read error is caught and also gives null, and the
                // cursor is closed on every path.
                return model;
            } catch (Throwable e) {
                m.b("TmplDbHelper", "getTemplate error", e);
                return null;
            } finally {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * 获取所有的模板
     */
    public List<ResourceInfo> getAllTemplates() {
        // Every row is cached as it is read, so with more rows than cacheSize only the last ones
        // read stay cached. null means no database; an empty list means no rows or a read error
        // before the first row.
        if (ServiceContainer.getInstance().getDatabase() == null) {
            return null;
        }
        List<ResourceInfo> res = new ArrayList<>();
        Cursor cursor = ServiceContainer.getInstance().getDatabase().query(TABLE, null, null, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String rit = cursor.getString(cursor.getColumnIndex("rit"));
                    String idStr = cursor.getString(cursor.getColumnIndex("id"));
                    String md5 = cursor.getString(cursor.getColumnIndex("md5"));
                    String url = cursor.getString(cursor.getColumnIndex("url"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    String version = cursor.getString(cursor.getColumnIndex("version"));
                    Long updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                    res.add(new ResourceInfo().withName(rit).withTitle(idStr).withDescription(md5)
                            .withUrl(url).withLabel(data).withChecksum(version).withSize(updateTime));
                    synchronized (lock) {
                        cache.put(idStr, res.get(res.size() - 1));
                    }
                    // 写入集合
                    knownIds.add(idStr);
                }
            } catch (Throwable e) {
                m.b("TmplDbHelper", "getTemplate error", e);
            } finally {
                cursor.close();
            }
        }
        return res;
    }


    /**
     * 存储某条模型
     */
    public void saveTemplate(ResourceInfo model) {
        if (model == null) {
            return;
        }
        if (ServiceContainer.getInstance().getDatabase() == null) {
            return;
        }
        if (TextUtils.isEmpty(model.getTitle())) {
            return;
        }
        // A separate query checks whether the id exists, so an existing row is updated and a new
        // one inserted; the title is the key, so a model with an empty title is ignored.
        boolean existed = false;
        Cursor cursor = ServiceContainer.getInstance().getDatabase().query(TABLE, null, "id=?", new String[]{model.getTitle()}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            existed = true;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable t) {

            }
        }
        ContentValues values = new ContentValues();
        values.put("rit", model.getName());
        values.put("id", model.getTitle());
        values.put("md5", model.getDescription());
        values.put("url", model.getUrl());
        values.put("data", model.getLabel());
        values.put("version", model.getChecksum());
        values.put("update_time", model.getSize());
        if (existed) {
            ServiceContainer.getInstance().getDatabase().update(TABLE, values, "id=?", new String[]{model.getTitle()});
        } else {
            ServiceContainer.getInstance().getDatabase().insert(TABLE, values);
        }
        synchronized (lock) {
            // The model object itself is cached, so later changes to it are seen by
            // getTemplateById cache hits.
            cache.put(model.getTitle(), model);
        }
        // 写入集合
        knownIds.add(model.getTitle());
    }

    /**
     * 删除模型(方法自带缓存重置)
     */
    public void deleteTemplates(Set<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        if (ServiceContainer.getInstance().getDatabase() == null) {
            return;
        }
        // Each id leaves the cache first, then its row is deleted, one statement per id.
        String[] idsArray = ids.toArray(new String[ids.size()]);
        if (idsArray.length > 0) {
            for (int i = 0; i < idsArray.length; i++) {
                removeFromCache(idsArray[i]);
                ServiceContainer.getInstance().getDatabase().delete(TABLE, "id=?", new String[]{idsArray[i]});
            }
        }
    }

    /**
     * 根据rit获取模板ids
     */
    public Set<String> getIdsByRit(String rit) {
        // Returns null for an empty rit, no database, no matching rows or a query error alike; a
        // set is returned only when at least one row matches.
        if (TextUtils.isEmpty(rit)) {
            return null;
        }
        if (ServiceContainer.getInstance().getDatabase() == null) {
            return null;
        }
        Set<String> res = new HashSet<>();
        Cursor cursor = ServiceContainer.getInstance().getDatabase().query(TABLE, null, "rit=?", new String[]{rit}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        res.add(cursor.getString(cursor.getColumnIndex("id")));
                    } while (cursor.moveToNext());
                } else {
                    return null;//返回null代表没有对应id模板
                }
                return res;
            } catch (Exception e) {
                Log.e("TmplDbHelper", "", e);
            } finally {
                cursor.close();
            }
        }
        return null;
    }
}
