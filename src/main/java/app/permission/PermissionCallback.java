/*
 * Receives a permission request's outcome through two methods, each passing a permission list and
 * a remember flag.
 */
package app.permission;

import java.util.List;

public interface PermissionCallback {
    //授予权限，返回授予的权限列表
    void onGranted(List<String> grantedPermissions, boolean remember);
    //拒绝授权，返回拒绝授权的权限列表
    void onDenied(List<String> neverAskAgainPermissions, boolean remember);
}
