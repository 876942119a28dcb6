/*
 * Declares the three questions each Android-version tier answers for a permission: which screen
 * grants it, whether it is held, and whether to explain it.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * What PermissionUtils asks of the tier for the running Android version.
 */
interface PermissionDelegate {
    Intent getPermissionIntent(Context context, String permission);

    boolean hasPermission(Context context, String permission);

    boolean shouldShowRationale(Activity activity, String permission);
}
