/*
 * Logs an error through CameraLog when a registered activity reaches ON_DESTROY while
 * CameraTracker still reports an open camera. register must be called for each activity to be
 * watched, and an activity that is not a LifecycleOwner is skipped without notice.
 */
package util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Watches the activities that open a camera and logs an error when one is destroyed with the camera still open. */
object ActivityHook : LifecycleEventObserver {
    fun register(activity: Activity) {
        // Adding the same observer twice is ignored, so each activity is watched once.
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY && CameraTracker.isOpen) {
            CameraLog.error("$source destroyed with the camera open.", IllegalStateException("CameraHelper.release() was not called."))
        }
    }
}
