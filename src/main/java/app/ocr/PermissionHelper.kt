/*
 * Checks whether the app holds the microphone and media-read permissions and, if any is missing,
 * requests them through the Permissions library, reporting the outcome on a RequestCallback. When
 * nothing is denied, requestPermissions reports onSuccess without showing a request; otherwise a
 * full grant maps to onSuccess, and a partial grant or ordinary denial maps to onFailure.
 */
package app.ocr

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import callback.RequestCallback
import com.dalvotor.voicetranslate.MyApplication
import app.permission.PermissionCallback
import permission.Permissions

object PermissionHelper {

    @JvmStatic
    fun requestPermissions(activity: Context, callBack: RequestCallback) {
        if (allGranted(
                activity,
                arrayOf(
                    "android.permission.RECORD_AUDIO",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_VIDEO"
                )
            )
        ) {
            callBack.onSuccess()
            return
        }
        Permissions.with(activity).permission(
            arrayOf(
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_VIDEO"
            )
        )
            .request(object : PermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant counts as failure, even though some of the permissions were
                    // granted.
                    if (!all) {
                        callBack.onFailure()
                    } else {
                        callBack.onSuccess()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // When never is true, settings open with the application context, and neither
                    // callBack method runs on this path.
                    if (never) {
                        Permissions.openSettings(MyApplication.appContext, permissions)
                    } else {
                        callBack.onFailure()
                    }
                }
            })
    }

    private fun isDenied(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_DENIED
    }

    fun allGranted(context: Context, strings: Array<String>): Boolean {
        // An empty array has no denied entry, so it returns true.
        return !strings.any { isDenied(context, it) }
    }
}
