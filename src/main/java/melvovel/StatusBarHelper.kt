/*
 * Changes status bar appearance by one of three routes picked by a mode number: a reflective call
 * on the window, a reflective edit of an int field in the window's layout params, or the light
 * status bar flag on the decor view. Both reflective routes catch every exception, print it and
 * return false, while setLightStatusBar returns false below API 23. setStatusBarCompat always goes
 * through the light status bar route.
 */
package melvovel

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.lang.reflect.Method
import com.elrovik.animalcrushmatch.StringDecryptor

object StatusBarHelper {

    fun setTranslucentStatusFlag(activity: Activity, on: Boolean): Boolean {
        try {
            val win = activity.window
            val winParams = win.attributes
            // bitsField is read as a static value with getInt(null) and windowParams from this
            // window's attributes, so the mask comes from the class and the flags from the
            // instance.
            val bitsField = WindowManager.LayoutParams::class.java
                    .getDeclaredField(StringDecryptor.decrypt("", ""))
            val windowParams = WindowManager.LayoutParams::class.java
                    .getDeclaredField(StringDecryptor.decrypt("", ""))
            bitsField.isAccessible = true
            windowParams.isAccessible = true
            val bits = bitsField.getInt(null)
            val windowFlags = windowParams.getInt(winParams)
            // Turning on ORs the mask in, and turning off clears only those bits, leaving the
            // other window flags as they were.
            if (on) {
                windowFlags or bits
            } else {
                windowFlags and bits.inv()
            }.also { windowParams.setInt(winParams, it) }
            // Reassigning the attributes hands the edited flags back to the window.
            win.attributes = winParams
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    fun setTransparentStatusReflect(activity: Activity, on: Boolean): Boolean {
        val window: Window
        try {
            window = activity.window
            val class_ = activity.window.javaClass
            val layoutParams = Class.forName(StringDecryptor.decrypt("", ""))
            val transparencyFlag = layoutParams.getField(StringDecryptor.decrypt("", "")).getInt(layoutParams)
            // getDeclaredMethod searches only the window's runtime class and not its superclasses,
            // so a method declared higher up throws and ends in false.
            val method: Method = class_.getDeclaredMethod(StringDecryptor.decrypt("", ""), Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType)
            method.isAccessible = true
            // When on, the flag is passed as both arguments; when off, 0 is passed first with the
            // flag second.
            if (on) {
                method.invoke(window, transparencyFlag, transparencyFlag)
            } else {
                method.invoke(window, 0, transparencyFlag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Mode 0 uses the reflective window call, mode 1 the layout flag, any other mode the light status bar.
     */
    fun setStatusBarMode(
        activity: Activity,
        statusBarMode: Int,
        mIsFontColorDark: Boolean
    ): Boolean {
        return when (statusBarMode) {

            // The boolean becomes the on/off switch of whichever route is chosen.
            0 -> setTransparentStatusReflect(activity, mIsFontColorDark)

            1 -> setTranslucentStatusFlag(activity, mIsFontColorDark)

            3 -> setLightStatusBar(activity, mIsFontColorDark)

            else -> setLightStatusBar(activity, mIsFontColorDark)
        }
    }

    /**
     * 设置6.0以上模式，字体颜色。
     *
     * @param activity activity
     * @param dark     是否字体是黑色
     * @return true表示支持，false表示不支持
     */
    fun setLightStatusBar(activity: Activity, dark: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            val window = activity.window
            val decorView = window.decorView
            var systemUiVisibility = decorView.systemUiVisibility
            if (dark) {
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // Example: visibility 0 with dark true becomes 0x2000, the light status bar flag; the
            // view is written only when the value changes.
            if (decorView.systemUiVisibility != systemUiVisibility) {
                decorView.systemUiVisibility = systemUiVisibility
            }
            return true
        }
        return false
    }

    fun setStatusBarCompat(activity: Activity, dark: Boolean): Boolean {

        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The result of setStatusBarMode is dropped, so API 19 to 22 and a failed update
                // both still return true.
                setStatusBarMode(activity, 3, dark)
            }
            return true
        } else {
            return false
        }
    }
}
