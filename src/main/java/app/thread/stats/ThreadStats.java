/*
 * Holds counts of SDK threads and app threads together with their maxima, and turns them into a
 * JSON object with snake_case keys for reporting.
 */
package app.thread.stats;

import org.json.JSONObject;

public class ThreadStats {
    public int sdkThreadNum;
    public int sdkMaxThreadNum;
    public int appThreadNum;
    public int appMaxThreadNum;

    public ThreadStats(int sdkThreadNum, int sdkMaxThreadNum, int appThreadNum, int appMaxThreadNum) {
        this.sdkThreadNum = sdkThreadNum;
        this.sdkMaxThreadNum = sdkMaxThreadNum;
        this.appThreadNum = appThreadNum;
        this.appMaxThreadNum = appMaxThreadNum;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares a checked exception; if one is thrown, the object is returned
        // with only the keys written before the failure.
        try {
            jsonObject.put("sdk_thread_num", sdkThreadNum);
            jsonObject.put("sdk_max_thread_num", sdkMaxThreadNum);
            jsonObject.put("app_thread_num", appThreadNum);
            jsonObject.put("app_max_thread_num", appMaxThreadNum);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return jsonObject;
    }
}
