/*
 * Reports screen heights and whether a navigation bar is shown. `getNavigationBarHeight` subtracts
 * the app's display height from the real height, but only when `hasNavigationBar` reports a bar;
 * otherwise it returns 0. `hasNavigationBar` starts from a boolean framework resource, then
 * overrides it from a global setting for one manufacturer, or from a system property and a setting
 * for others.
 */
package melvovel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class DisplayUtils
{






    /**
     * 屏幕实际高度(底部有虚拟按键也是一样高度)
     */
    public static int getRealScreenHeight(Context context)
    {
        // A display method found by reflection fills `displayMetrics` with the full height. Any
        // failure is printed and 0 is returned.
        Display display = ((WindowManager) context.getSystemService(StringDecryptor.decrypt("", ""))).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realScreenHeight = 0;
        try
        {
            Class<?> c = Class.forName(StringDecryptor.decrypt("", ""));
            Method method = c.getMethod(StringDecryptor.decrypt("", ""), DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realScreenHeight = displayMetrics.heightPixels;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return realScreenHeight;
    }





    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context)
    {
        int navigationBarHeight = 0;
        if (hasNavigationBar(context))
        {
            int realScreenHeight = getRealScreenHeight(context);
            int displayHeight = getDisplayHeight(context);
            // For example, a real height of 2400 and a display height of 2280 give 120. If the
            // reflective read failed, the real height is 0 and the result is negative.
            int height = realScreenHeight - displayHeight;
            navigationBarHeight =height;

        }


        return navigationBarHeight;
    }




    /**
     * Compares `Build.MANUFACTURER`, ignoring case, against one decrypted name.
     */
    public static boolean isTargetManufacturer()
    {
        String manufacturer = Build.MANUFACTURER;
        if (StringDecryptor.decrypt("", "").equalsIgnoreCase(manufacturer))
        {
            return true;
        }
        return false;
    }

    public static boolean hasNavigationBar(@NonNull Context context)
    {

        boolean hasNavBar = false;
        Resources res = context.getResources();
        // A resource id of 0 means the resource was not found, and `hasNavBar` then starts as
        // false.
        int resourceId = res.getIdentifier(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        // 判断是否有导航栏
        if (resourceId > 0)
        {
            hasNavBar = res.getBoolean(resourceId);
        }

        try
        {
            if (isTargetManufacturer())
            {
                // For the matching manufacturer on API 17 and above, a nonzero global setting
                // means no bar and zero means a bar. Below API 17 the resource value stays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    if (Settings.Global.getInt(context.getContentResolver(), StringDecryptor.decrypt("", ""), 0) != 0)
                    {
                        hasNavBar = false;
                    } else
                    {
                        hasNavBar = true;
                    }
                }
            } else
            {
                // A static property getter is looked up by reflection, and the receiver passed to
                // it is ignored because the method is static. Checks run in order: an override
                // equal to the first string means false; otherwise a setting of 1 means false;
                // otherwise an override equal to the second string means true; anything else keeps
                // the resource value. Any failure also keeps the resource value.
                Class<?> c = Class.forName(StringDecryptor.decrypt("", ""));

                Method m = c.getMethod(StringDecryptor.decrypt("", ""), String.class);

                String navBarOverride = (String) m.invoke(c, StringDecryptor.decrypt("", ""));
                int navState;
                // The setting is read from `System` before API 21 and from `Global` from API 21
                // on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                {// Android 5.0以下
                    navState = Settings.System.getInt(context.getContentResolver(), StringDecryptor.decrypt("", ""), 0);
                } else
                {// Android 5.0以上
                    navState = Settings.Global.getInt(context.getContentResolver(), StringDecryptor.decrypt("", ""), 0);
                }
                if (StringDecryptor.decrypt("", "").equals(navBarOverride))
                {
                    hasNavBar = false;
                } else if (1 == navState)
                {
                    hasNavBar = false;
                } else if (StringDecryptor.decrypt("", "").equals(navBarOverride))
                {
                    hasNavBar = true;
                }
            }
        } catch (Exception e)
        {
            // 读取失败时沿用资源配置的结果
        }

        return hasNavBar;
    }


    /**
     * 屏幕可视高度
     */
    public static int getDisplayHeight(Context context)
    {
        // This is the app's display metrics height, which can be smaller than the real height from
        // `getRealScreenHeight`.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }


}
