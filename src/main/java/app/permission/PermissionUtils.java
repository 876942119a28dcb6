/*
 * Static helpers for permission checks that pair request results with permission names and forward
 * device-dependent work to one PermissionDelegate. The delegate is chosen once, when the class
 * loads, from a chain of VersionChecker tests. Intent lookup, single-permission grant checks and
 * rationale checks all go through it. The list helpers are built on top: they loop over
 * permissions or result arrays and stop early where the answer is already known.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

final class PermissionUtils {

    //申请权限基类接口宿主对象
    private static PermissionDelegate impl;

    static {
        // The first check that passes picks the delegate, so the order decides the choice when
        // more than one check is true; if none passes, the base delegate is used.
        if (VersionChecker.isAndroid14()) {
            impl = new PermissionDelegateImplAndroid14();
        } else if (VersionChecker.isAndroid13()) {
            impl = new PermissionDelegateImplAndroid13();
        } else if (VersionChecker.isAndroid12()) {
            impl = new PermissionDelegateImplAndroid12();
        } else if (VersionChecker.isAndroid11()) {
            impl = new PermissionDelegateImplAndroid11();
        } else if (VersionChecker.isAndroid10()) {
            impl = new PermissionDelegateImplAndroid10();
        } else if (VersionChecker.isAndroid9()) {
            impl = new PermissionDelegateImplAndroid9();
        } else if (VersionChecker.isAndroid6()) {
            impl = new PermissionDelegateImplAndroid6();
        } else {
            impl = new PermissionDelegateImplBase();
        }
    }


    /**
     * 请求的权限列表中是否包含“特殊权限”
     *
     * @param permissions 申请的权限列表
     */
    static boolean hasSpecialPermission(List<String> permissions) {
        // A null or empty list has no special permission, so it returns false before the loop.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (isSpecialPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 申请权限列表中拒绝授权为-1值的权限
     *
     * @param permissions 申请权限列表
     * @param result      授权结果
     */
    static List<String> getDeniedPermissions(List<String> permissions, int[] result) {
        List<String> deniedPermissions = new ArrayList<>();
        // result drives the loop, so permissions must have at least result.length entries in the
        // same order.
        for (int i = 0; i < result.length; i++) {
            // Only PERMISSION_DENIED entries are kept; any other value is skipped, and the
            // returned list keeps request order.
            if (result[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions.get(i));
            }
        }
        return deniedPermissions;
    }

    /**
     * 申请权限列表中授予授权为0值的权限
     *
     * @param permissions 申请的权限列表
     * @param result      申请结果
     */
    static List<String> getGrantedPermissions(List<String> permissions, int[] result) {
        List<String> grantedPermissions = new ArrayList<>();
        // With getDeniedPermissions this splits one result array into two disjoint lists, because
        // one value cannot equal both constants.
        for (int i = 0; i < result.length; i++) {
            // Example: permissions [A, B] with results [GRANTED, DENIED] give granted [A] and
            // denied [B].
            if (result[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions.get(i));
            }
        }
        return grantedPermissions;
    }

    /**
     * 启动打开APP权限管理界面的Intent
     *
     * @param permission 权限
     */
    static Intent getPermissionIntent(Context context, String permission) {
        // The intent comes from the version-specific delegate chosen in the static block.
        return impl.getPermissionIntent(context, permission);
    }

    /**
     * 是否有当前权限授权，true是已授权
     *
     * @param context    context
     * @param permission 权限
     */
    static boolean hasPermission(Context context, String permission) {
        return impl.hasPermission(context, permission);
    }

    /**
     * 是否有该权限列表授权，true是已授权
     *
     * @param context     context
     * @param permissions 权限列表
     */
    static boolean hasAllPermissions(Context context, List<String> permissions) {
        // A null or empty list counts as not granted rather than trivially granted; for a
        // non-empty list the loop returns false at the first permission without a grant.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否显示权限声明对话框
     *
     * @param activity   activity
     * @param permission 权限
     */
    static boolean shouldShowRationale(Activity activity, String permission) {
        return impl.shouldShowRationale(activity, permission);
    }

    /**
     * 权限列表中是否显示权限声明对话框
     *
     * @param activity    Activity
     * @param permissions 权限列表
     */
    static boolean anyShouldShowRationale(Activity activity, List<String> permissions) {
        // Returns true as soon as one permission needs a rationale; an empty list gives false.
        for (String permission : permissions) {
            if (shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    static boolean isSpecialPermission(String permission) {
        return SpecialPermissions.isSpecial(permission);
    }


}
