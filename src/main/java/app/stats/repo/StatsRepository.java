/*
 * Stores stats events in a local SQLite table whose name comes from the formatter's optionC.
 * queryRecordsLimited reads the id, value and encrypt columns, newest first by a chosen column and
 * capped by MemoryLimits. It decrypts flagged values through the settings, parses each value as
 * JSON into a RecordItem, and collects empty-value ids in invalidIds, which are deleted once the
 * cursor is closed. Both delete paths build their WHERE clause with buildInClause and then call
 * super.deleteRecords so the memory layer drops the same ids.
 */
package app.stats.repo;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import ads.event.core.LogConfig;
import ads.event.core.model.record.RecordItem;
import app.monitor.MemoryLimits;
import app.monitor.MonitorManager;
import ads.event.core.store.db.DbHelper;
import ads.event.core.util.LogTrace;
import app.logging.LogUtil;
import app.logging.StatsUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 统计事件本地数据库表的存取
 */
public class StatsRepository extends MemoryRepo {

    // 值为空的记录ID，查询结束后删除
    public List<String> invalidIds = new ArrayList<String>();

    /**
     * Splits ids into chunks of at most min(max, 1000). Each chunk becomes field IN ('a','b'), and
     * chunks are joined by OR; when isIn is false it uses NOT IN joined by AND. Example: 2500 ids
     * with max 1000 gives 3 chunks (0-999, 1000-1999, 2000-2499).
     */
    public static String buildInClause(String field, List<?> ids, int max, boolean isIn) {
        int realMax = Math.min(max, 1000);
        StringBuilder sqlBuilder = new StringBuilder();
        String connector = isIn ? " OR " : " AND ";
        String start = isIn ? " IN " : " NOT IN ";
        int idsSize = ids.size();
        // Ceiling division, so a partial last chunk still gets its own clause: 2500 / 1000 rounds
        // up to 3.
        int length = idsSize % realMax == 0 ? idsSize / realMax : idsSize / realMax + 1;

        for (int i = 0; i < length; i++) {
            List<?> subList = ids.subList(i * realMax,
                    Math.min((i + 1) * realMax, idsSize));
            // 单引号转义，避免拼接出错误的 SQL
            List<String> escaped = new ArrayList<String>();
            for (Object id : subList) {
                // Each id is turned into text and every single quote is doubled, so an id
                // containing a quote stays inside its SQL string literal.
                escaped.add(String.valueOf(id).replace("'", "''"));
            }
            String item = emptyToDefault(TextUtils.join("','", escaped), "");
            if (i != 0)
                sqlBuilder.append(connector);
            sqlBuilder.append(field);
            sqlBuilder.append(start);
            sqlBuilder.append("('");
            sqlBuilder.append(item);
            sqlBuilder.append("')");

        }
        // With an empty id list the loop adds nothing, so the result falls back to a clause that
        // matches only an empty-string id.
        return emptyToDefault(sqlBuilder.toString(), field + start + "('')");
    }

    public static String emptyToDefault(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    /**
     * The constructor replaces a null config with LogSink.getDefault().
     */
    public ads.event.core.model.config.LogSink config;
// 本地数据库(Stats table)构造函数
    public StatsRepository(Context context, ads.event.core.model.config.LogSink config) {
        super(context);
        this.config = config;
        if(config==null){
            this.config = ads.event.core.model.config.LogSink.getDefault();
        }
    }

    /**
     * id is UNIQUE text. When encrypt is 1, value holds data that must go through getSetting
     * before it can be parsed.
     */
    public static String createTableSql() {
        StringBuilder create_table = new StringBuilder();
        create_table.append("CREATE TABLE IF NOT EXISTS ");
        create_table.append(LogConfig.getInstance().getFormatter().optionC());
        create_table.append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id TEXT UNIQUE," +
                "value TEXT ," +
                "gen_time TEXT , " +
                "retry INTEGER default 0 , " +
                "encrypt INTEGER default 0)");
        return create_table.toString();
    }

    @Override
    public String getTableName() {
        return LogConfig.getInstance().getFormatter().optionC();
    }

    public List<ads.event.core.model.Item> queryRecordsLimited(int rate, String limitColumn) {
        // The rate goes through the memory limiter, so with little free heap fewer rows are read;
        // for example, when the heap is at its maximum with 2 MB or less free, only 1 row is read.
        long batchSize = MemoryLimits.getLimit(rate, getContext());
        // The LIMIT is appended to the ORDER BY string. When batchSize is 0 or less, or no column
        // is given, the whole table is read in unspecified order.
        String sort = (batchSize > 0 && !TextUtils.isEmpty(limitColumn)) ? limitColumn + " DESC limit " + batchSize : null;

        List<ads.event.core.model.Item> results = new LinkedList<ads.event.core.model.Item>();
        // invalidIds is instance state and is reset here, so it only ever holds ids from the
        // current query.
        invalidIds.clear();
        String[] fields = new String[]{"id", "value", "encrypt"};
        String where = null;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        Cursor cursor = DbHelper.query(getContext(), getTableName(), fields, where, whereArgs, groupBy, having, sort);
        if (cursor != null) {
            String _id, value;
            int encrypt;
            String value_col = "value";
            String id_col = "id";
            String encrypt_col = "encrypt";
            try {
                while (cursor.moveToNext()) {
                    // If a row throws (for example, its value is not valid JSON), it is skipped
                    // silently and stays in the table.
                    try {
                        _id = cursor.getString(cursor.getColumnIndex(id_col));
                        value = cursor.getString(cursor.getColumnIndex(value_col));
                        encrypt = cursor.getInt(cursor.getColumnIndex(encrypt_col));
                        if (encrypt == 1) {
                            value = LogConfig.getInstance().getSettings().getSetting(value);
                        }
                        // An empty value, whether stored empty or empty after decryption, is not
                        // returned; its id is queued for deletion instead.
                        if (TextUtils.isEmpty(value)) {
                            invalidIds.add(_id);
                            continue;
                        }
                        JSONObject json = new JSONObject(value);
                        RecordItem m = new RecordItem(_id, json);
                        m.setSecondaryType(getSecondaryType());
                        m.setPrimaryType(getPrimaryType());
                        results.add(m);
                    } catch (Throwable th) {
                    }
                }
            } finally {
                // The cursor is closed before the delete runs, and any failure during the cleanup
                // is swallowed.
                try {
                    cursor.close();
                    if (!invalidIds.isEmpty()) {
                        deleteByIds(invalidIds);
                        invalidIds.clear();
                    }
                } catch (Exception e) {
                }
            }
        }

        return results;
    }
// 按指定列倒序从数据库查询记录
    public List<ads.event.core.model.Item> queryRecords(String sortOrder) {
        if (config == null)
            return new ArrayList<ads.event.core.model.Item>();
        // The config batch size is the rate handed to the memory limiter, so it is the upper bound
        // on how many rows are returned.
        return queryRecordsLimited(config.getBatchSize(), sortOrder);
    }
// 判断缓存是否已满（记录数达到或超过缓存数量）
    public boolean isCacheFull(int limit) {

        if (config == null)
            return false;
        // The cache counts as full once the row count reaches cacheCount; for example, 500 rows
        // with cacheCount 500 returns true.
        return getRecordCount() >= config.getCacheCount();
    }
// 删除本地数据库统计库中ids在manyIds中的记录(根据manyIds删除本地数据库统计表记录)
    public void deleteRecords2(List<ads.event.core.model.Item> manyIds) {
        if (manyIds == null || manyIds.size() == 0) {
            return;
        }
        // Each item is traced through LogTrace as its id is collected.
        List<String> ids = new LinkedList<String>();
        for (ads.event.core.model.Item item : manyIds) {
            ids.add(item.getId());
            LogTrace.recordItem(item);
        }
        LogUtil.debug("PADLT", getTableName() + " stats repo delete: " + ids.size());

        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(getTableName());
        sb.append(" WHERE ");
        sb.append(buildInClause("id", ids, 1000, true));
        String sql = sb.toString();
        DbHelper.execSql(getContext(), sql);
        // Rows are removed from SQLite first, then the base class is told about the same ids.
        super.deleteRecords(ids);
    }
// 根据ids删除本地数据库中记录
    public void deleteByIds(List<String> ids) {
        LogUtil.debug("PADLT", getTableName() + " stats repo delete: " + ids.size());

        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(getTableName());
        sb.append(" WHERE ");
        sb.append(buildInClause("id", ids, 1000, true));
        String sql = sb.toString();
        DbHelper.execSql(getContext(), sql);
        // Unlike deleteRecords2, this path also adds the number of deleted ids to the upload
        // counter.
        StatsUtil.addToCounter(MonitorManager.counter.getUploadCounter(), ids.size());

        super.deleteRecords(ids);
    }
// 获取local db表中记录数(查询local db中Stats表的记录数)
    public int getRecordCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            // Returns 0 whenever the query fails or returns no cursor.
            cursor = DbHelper.query(getContext(), getTableName(), new String[]{"count(1)"}, null, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } catch (Throwable th) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
            }
        }
        return count;
    }

    /**
     * Together with getPrimaryType, this tag is stamped onto every RecordItem built by
     * queryRecordsLimited.
     */
    public byte getSecondaryType() {
        return 2;
    }

    public byte getPrimaryType() {
        return 1;
    }

}
