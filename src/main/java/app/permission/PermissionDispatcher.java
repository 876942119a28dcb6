package app.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请业务链接器，申请权限，成功授予权限都从这里开始
 */
public final class PermissionDispatcher {

    /**
     * 申请权限
     *
     * @param api       PermissionActions接口实例对象
     * @param activity  activity
     * @param perms     要申请的权限列表
     * @param callBack  申请结果回调
     */
    public static void requestPermissions(PermissionActions api, Activity activity, List<String> perms, PermissionCallback callBack) {
        // Passes a fresh copy of perms, so later changes to the caller's list do not reach the
        // request.
        RequestDispatcher.request(activity, new ArrayList<>(perms), api, callBack);
    }

    /**
     * 授予了权限，给出回调
     *
     * @param api           PermissionActions接口实例对象
     * @param activity      activity
     * @param callBack      申请结果回调
     */
    public static void notifyGranted(PermissionActions api, Activity activity, List<String> list, List<String> alwaysDenied, boolean finish, PermissionCallback callBack) {
        // With no callback the result is dropped silently.
        if (callBack == null) {
            return;
        }
        // The callback gets the granted list, and the finish flag arrives as its remember
        // parameter.
        callBack.onGranted(list, finish);

    }

    /**
     * 没有授予权限，给出回调
     *
     * @param api           PermissionActions接口实例对象
     * @param activity      activity
     * @param callBack      申请结果回调
     */
    public static void notifyDenied(PermissionActions api, Activity activity, List<String> list, List<String> alwaysDenied, boolean finish, PermissionCallback callBack) {
        // Same rule as for granted: a null callback makes this a no-op.
        if (callBack == null) {
            return;
        }
        callBack.onDenied(alwaysDenied, finish);
    }

}
