/*
 * Checks ACCEPT_HANDOVER as a runtime grant instead of the Android 6 tier's automatic true; every
 * other permission goes to that tier.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

/**
 * Android 9: ACCEPT_HANDOVER became a runtime permission.
 */
class PermissionDelegateImplAndroid9 extends PermissionDelegateImplAndroid6 {

    @Override
    public boolean hasPermission(Context context, String permission) {
        if (Manifest.permission.ACCEPT_HANDOVER.equals(permission)) {
            return granted(context, permission);
        }
        return super.hasPermission(context, permission);
    }
}
