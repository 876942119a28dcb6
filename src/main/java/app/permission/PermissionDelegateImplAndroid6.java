/*
 * Forms the first tier with runtime permissions and the base that every later tier extends, each
 * one overriding hasPermission or getPermissionIntent and calling super for the rest. Special
 * permissions get their own settings intents and are checked with the matching system query. Newer
 * permissions are mapped to the older grant that covered them, or reported as held. Anything else
 * is a plain checkSelfPermission. The static granted helper is shared with all later tiers.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Android 6 to 8: runtime permissions, overlay and system-settings access on their own screens
 * (installing packages too from 8). Permissions of later versions are answered by what stood for
 * them before.
 */
class PermissionDelegateImplAndroid6 extends PermissionDelegateImplBase {

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return settingsIntent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, context);
            case Manifest.permission.WRITE_SETTINGS:
                return settingsIntent(Settings.ACTION_MANAGE_WRITE_SETTINGS, context);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                // Before Android 8 there is no per-app install-sources screen, so the base tier's
                // app-details screen is returned.
                if (VersionChecker.isAndroid8()) {
                    return settingsIntent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, context);
                }
                return super.getPermissionIntent(context, permission);
            default:
                return super.getPermissionIntent(context, permission);
        }
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                // Before Android 8 this is true without asking; for example, it returns true on
                // Android 7. From 8 on, the package manager decides.
                return !VersionChecker.isAndroid8() || context.getPackageManager().canRequestPackageInstalls();
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                // All-files access is answered by both legacy storage grants together; the Android
                // 11 tier replaces this check.
                return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_MEDIA_VIDEO:
            case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
            case Manifest.permission.ACCEPT_HANDOVER:
            case Manifest.permission.ACTIVITY_RECOGNITION:
            case Manifest.permission.ACCESS_MEDIA_LOCATION:
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_ADVERTISE:
            case Manifest.permission.SCHEDULE_EXACT_ALARM:
                // Not asked at run time before their versions.
                return true;
            default:
                return granted(context, permission);
        }
    }

    @Override
    public boolean shouldShowRationale(Activity activity, String permission) {
        // Special permissions never go through the request dialog, so no rationale is offered for
        // them even when Android would suggest one.
        return !SpecialPermissions.isSpecial(permission) && activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Package-private and static, so the later tiers call it directly for the permissions that
     * became runtime grants in their versions.
     */
    static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
