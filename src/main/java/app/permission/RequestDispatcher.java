/*
 * Routes one permission request to a PermissionActions after collecting which of the requested
 * permissions are still missing.
 */
package app.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the way of one request: all granted already → the callback at once; a special permission
 * missing → its settings screen; a denied permission that wants an explanation → the rationale;
 * otherwise Android's own request.
 */
final class RequestDispatcher {

    static void request(Activity activity, List<String> perms, PermissionActions actions, PermissionCallback callback) {
        if (PermissionUtils.hasAllPermissions(activity, perms)) {
            // Everything is already held, so the granted list is the whole requested list.
            PermissionDispatcher.notifyGranted(actions, activity, perms, perms, true, callback);
            return;
        }
        // Only the missing permissions are gathered, so the dialogs name just those, while the
        // full list is passed on for the re-checks that follow.
        List<String> denied = new ArrayList<>();
        for (String permission : perms) {
            if (!PermissionUtils.hasPermission(activity, permission)) {
                denied.add(permission);
            }
        }
        // Special permissions take precedence: if any missing one is special, the settings path
        // wins even when others would want a rationale.
        if (PermissionUtils.hasSpecialPermission(denied)) {
            actions.showSettingDialog(activity, perms, denied, true, callback);
        } else if (PermissionUtils.anyShouldShowRationale(activity, denied)) {
            actions.showRationaleDialog(activity, perms, denied, false, callback);
        } else {
            actions.requestPermissions(activity, perms, callback);
        }
    }
}
