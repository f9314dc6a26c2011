package app.gaid;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c;
import com.bytedance.sdk.openadsdk.core.o;

public class GaidCache {
    public String gaid = "";
    public static volatile GaidCache instance;

    public static GaidCache getInstance() {
        if (instance == null) {
            synchronized (GaidCache.class) {
                if (instance == null) {
                    instance = new GaidCache();
                }
            }
        }
        return instance;
    }

    public static void saveGaid(String gaid) {
        if (!TextUtils.isEmpty(gaid)) {
            c.a(o.a()).b("gaid", gaid);
        }
    }

    public String getGaid() {
        if (o.d().A("gaid")) {
            if (!TextUtils.isEmpty(gaid)) {
                return gaid;
            }
            gaid = c.a(o.a()).a("gaid", "");
            return gaid;
        } else {
            return "";
        }
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
