/*
 * One-time library setup at application start. init should run with the Application before any
 * utilcodex helper that reads Utils.getApp().
 */
package core

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

object BaseInitializer {
    /**
     * Hands the Application to utilcodex (its own start-up provider is not merged here, and its
     * helpers read Utils.getApp()) and switches its log output to follow debug.
     */
    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        Utils.init(app)
        LogUtils.getConfig().setLogSwitch(debug)
    }
}
