/*
 * Static helpers for screen width, date text, a once-per-day check stored through SPUtils,
 * activity liveness and string emptiness. isNewDay compares formatDate output, so two times that
 * format alike count as the same day.
 */
package app.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemUtils {
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        if (wm == null) {
            // Returns -1 when the service is unavailable, so callers should treat a negative width
            // as unknown.
            return -1;
        }
        Point displaySize = new Point();
        // getSize may report less than the physical width when system decorations are excluded.
        wm.getDefaultDisplay().getSize(displaySize);
        return displaySize.x;
    }

    public static String formatDate(long time) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. The English locale keeps any month or day names independent of the device
        // language.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(StringDecryptor.decrypt("", ""), Locale.ENGLISH);
        return mSimpleDateFormat.format(new Date(time));
    }

    /**
     * Stores the current formatted date and returns true when the stored value was the default
     * or differs from it.
     */
    public static boolean isNewDay() {
        String day = SPUtils.getInstance().getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        // On the first run the stored value equals the default passed to getString, so today's
        // text is saved and true is returned.
        if (day.equals(StringDecryptor.decrypt("", ""))) {
            SPUtils.getInstance().put(StringDecryptor.decrypt("", ""), formatDate(System.currentTimeMillis()));
            return true;
        }
        // Otherwise the result is true only when the stored text differs from today's. For
        // example, a value saved yesterday yields true once and then false for the rest of the
        // day.
        if (!day.equals(formatDate(System.currentTimeMillis()))) {
            SPUtils.getInstance().put(StringDecryptor.decrypt("", ""), formatDate(System.currentTimeMillis()));
            return true;
        }
        return false;
    }

    public static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        return (activity != null) && !activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed());
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
