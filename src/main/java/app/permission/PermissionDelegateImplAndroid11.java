/*
 * Handles all-files access on Android 11 and later. Its intent opens the all-files-access settings
 * screen for this package, and its check asks Environment.isExternalStorageManager instead of the
 * read and write storage grants the Android 6 tier checks. Every other permission goes to the
 * Android 10 tier.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

/**
 * Android 11: all-files access (MANAGE_EXTERNAL_STORAGE) is granted on its own settings screen.
 */
class PermissionDelegateImplAndroid11 extends PermissionDelegateImplAndroid10 {

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return settingsIntent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, context);
        }
        return super.getPermissionIntent(context, permission);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Environment.isExternalStorageManager();
        }
        return super.hasPermission(context, permission);
    }
}
