/*
 * Forwards camera messages and errors to the LoggerConfig last passed to setConfig; until one is
 * set, or after null is set, every call is dropped.
 */
package util

import camera.LoggerConfig

/** The camera library's log: messages and errors go to the LoggerConfig the camera was built with (none: dropped). */
object CameraLog {
    private var config: LoggerConfig? = null

    fun setConfig(config: LoggerConfig?) {
        this.config = config
    }

    fun message(message: String) {
        config?.logMessage(message)
    }

    fun error(message: String, t: Throwable) {
        // The message is logged first and the throwable second, as two separate calls.
        config?.logMessage(message)
        config?.logError(t)
    }
}
