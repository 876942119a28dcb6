/*
 * Checks Android 10's three new runtime permissions directly with the system. Every other
 * permission falls through to the older tiers; there, for example, background location counts as
 * held whenever fine location is.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

/**
 * Android 10: background location, activity recognition and media location are asked at run time.
 */
class PermissionDelegateImplAndroid10 extends PermissionDelegateImplAndroid9 {

    @Override
    public boolean hasPermission(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
            case Manifest.permission.ACTIVITY_RECOGNITION:
            case Manifest.permission.ACCESS_MEDIA_LOCATION:
                return granted(context, permission);
            default:
                return super.hasPermission(context, permission);
        }
    }
}
