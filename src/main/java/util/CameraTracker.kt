/*
 * Keeps one process-wide open flag that ActivityHook reads at destroy time, and logs each change
 * through CameraLog.
 */
package util

/** Whether a camera is open: set by CameraOneController.open, cleared by close. */
object CameraTracker {
    var isOpen = false
        private set

    fun onOpen() {
        isOpen = true
        CameraLog.message("Camera opened.")
    }

    fun onClose() {
        isOpen = false
        CameraLog.message("Camera closed.")
    }
}
