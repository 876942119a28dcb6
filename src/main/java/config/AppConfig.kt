/*
 * A single shared holder for start-up switches; getInstance always returns the same object.
 * isDebug only keeps a flag, while setLogEnabled writes straight into the global LogUtils config.
 */
package config

import com.blankj.utilcode.util.LogUtils

/**
 * App-wide switches set once at start-up. The setters return this so they can be chained.
 */
class AppConfig private constructor() {
    /**
     * Readable anywhere but changed only through setDebug.
     */
    var isDebug = false
        private set

    fun setDebug(debug: Boolean): AppConfig {
        isDebug = debug
        return this
    }

    /** Turns utilcodex's LogUtils output on or off. */
    fun setLogEnabled(enabled: Boolean): AppConfig {
        LogUtils.getConfig().setLogSwitch(enabled)
        return this
    }

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
