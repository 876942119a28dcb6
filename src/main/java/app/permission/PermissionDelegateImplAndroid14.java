/*
 * Checks user-selected visual access as a grant of its own, overriding the Android 13 tier's
 * images answer; every other permission goes to that tier.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

/**
 * Android 14 and later: access to user-selected photos and videos (READ_MEDIA_VISUAL_USER_SELECTED)
 * is a permission of its own.
 */
class PermissionDelegateImplAndroid14 extends PermissionDelegateImplAndroid13 {

    @Override
    public boolean hasPermission(Context context, String permission) {
        if (Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED.equals(permission)) {
            return granted(context, permission);
        }
        return super.hasPermission(context, permission);
    }
}
