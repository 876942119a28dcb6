/*
 * Java-callable wrappers over the utility library's BarUtils that make the status bar transparent
 * and choose dark or light status bar icons.
 */
package utils

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

object StatusBarUtils {
    /** Lets the content draw under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) = BarUtils.transparentStatusBar(activity)

    /** Dark status bar icons when [light] is set. */
    @JvmStatic
    fun setLightMode(activity: Activity, light: Boolean) = BarUtils.setStatusBarLightMode(activity, light)
}
