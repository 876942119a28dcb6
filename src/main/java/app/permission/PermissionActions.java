/*
 * Declares three actions on an activity for a list of permissions: request them, show a rationale
 * dialog, or show a settings dialog, each reporting through a PermissionCallback.
 */
package app.permission;

import android.app.Activity;

import java.util.List;

public interface PermissionActions {
    void requestPermissions(Activity activity, List<String> perms, PermissionCallback callback);
    void showRationaleDialog(Activity activity, List<String> perms,List<String> deniedPermissions, boolean finish, PermissionCallback callback);
    void showSettingDialog(Activity activity, List<String> perms,List<String> deniedPermissions, boolean finish, PermissionCallback callback);

}
