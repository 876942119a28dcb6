/*
 * Serves as the bottom of the tier chain: every permission counts as held, no rationale is shown,
 * and every intent opens this app's details screen. Later tiers reach these answers through super
 * for any case they do not handle.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Before Android 6: every permission is granted at install time; only the app's details screen is left.
 */
class PermissionDelegateImplBase implements PermissionDelegate {

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        return settingsIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, context);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return true;
    }

    @Override
    public boolean shouldShowRationale(Activity activity, String permission) {
        return false;
    }

    /** A settings screen for this app's package. */
    static Intent settingsIntent(String action, Context context) {
        return new Intent(action, Uri.fromParts("package", context.getPackageName(), null));
    }
}
