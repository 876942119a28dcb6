/*
 * Checks the three media-read permissions as grants of their own, where the Android 6 tier maps
 * each of them to READ_EXTERNAL_STORAGE. Any other permission falls through to the Android 12 tier
 * and the older rules behind it.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

/**
 * Android 13: READ_MEDIA_IMAGES, _AUDIO and _VIDEO replace READ_EXTERNAL_STORAGE. Picking single
 * photos (READ_MEDIA_VISUAL_USER_SELECTED) comes only with 14, so here it is the images permission.
 */
class PermissionDelegateImplAndroid13 extends PermissionDelegateImplAndroid12 {

    @Override
    public boolean hasPermission(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return granted(context, permission);
            case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                return granted(context, Manifest.permission.READ_MEDIA_IMAGES);
            default:
                return super.hasPermission(context, permission);
        }
    }
}
