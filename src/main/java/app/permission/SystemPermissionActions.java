/*
 * Carries out the three PermissionActions steps with system request and settings launches plus a
 * plain confirm dialog. Each launch registers a fresh, uniquely keyed ActivityResultRegistry
 * entry, so the activity must be a ComponentActivity; the entry is removed once its result is
 * delivered. Results become PermissionDispatcher calls: a grant when nothing is missing, otherwise
 * a denial with a flag. The dialogs cannot be closed by a back press or an outside touch, so the
 * user must choose OK or Cancel.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalvotor.voicetranslate.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The PermissionActions that asks Android itself (used by permission.Permissions). Requests and
 * settings screens go through the activity's ActivityResultRegistry, so Android's answer comes back
 * through the activity's onRequestPermissionsResult / onActivityResult.
 */
public final class SystemPermissionActions implements PermissionActions {

    /**
     * Supplies the registry keys: each launch takes the next number, for example
     * "app.permission#0" and then "app.permission#1", so two pending launches never share an
     * entry.
     */
    private static final AtomicInteger keys = new AtomicInteger();

    @Override
    public void requestPermissions(Activity activity, List<String> perms, PermissionCallback callback) {
        launch(activity, new ActivityResultContracts.RequestMultiplePermissions(), perms.toArray(new String[0]), answer -> {
            // Rebuilds int grant results in perms order from the map answer; a permission missing
            // from the map counts as denied, because Boolean.TRUE.equals(null) is false.
            int[] result = new int[perms.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = Boolean.TRUE.equals(answer.get(perms.get(i))) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            List<String> denied = PermissionUtils.getDeniedPermissions(perms, result);
            if (denied.isEmpty()) {
                PermissionDispatcher.notifyGranted(this, activity, perms,
                        PermissionUtils.getGrantedPermissions(perms, result), true, callback);
                return;
            }
            // After a denial Android offers no rationale only for a permission it will not ask again.
            boolean never = false;
            for (String permission : denied) {
                // One denied permission without a rationale is enough to set the flag. For
                // example, if camera would still get a rationale and microphone would not, the
                // flag is true.
                never |= !PermissionUtils.shouldShowRationale(activity, permission);
            }
            PermissionDispatcher.notifyDenied(this, activity, perms, denied, never, callback);
        });
    }

    @Override
    public void showRationaleDialog(Activity activity, List<String> perms, List<String> deniedPermissions, boolean finish, PermissionCallback callback) {
        // OK asks again for the full requested list, not just the denied ones; Cancel reports the
        // denial with the caller's finish flag.
        ask(activity, R.string.permission_rationale, deniedPermissions,
                () -> requestPermissions(activity, perms, callback),
                () -> PermissionDispatcher.notifyDenied(this, activity, perms, deniedPermissions, finish, callback));
    }

    @Override
    public void showSettingDialog(Activity activity, List<String> perms, List<String> deniedPermissions, boolean finish, PermissionCallback callback) {
        ask(activity, R.string.permission_setting, deniedPermissions,
                () -> launch(activity, new ActivityResultContracts.StartActivityForResult(), settingsIntent(activity, deniedPermissions), back -> {
                    List<String> denied = new ArrayList<>();
                    for (String permission : perms) {
                        if (!PermissionUtils.hasPermission(activity, permission)) {
                            denied.add(permission);
                        }
                    }
                    if (denied.isEmpty()) {
                        PermissionDispatcher.notifyGranted(this, activity, perms, perms, true, callback);
                    } else {
                        PermissionDispatcher.notifyDenied(this, activity, perms, denied, finish, callback);
                    }
                }),
                () -> PermissionDispatcher.notifyDenied(this, activity, perms, deniedPermissions, finish, callback));
    }

    /** The settings screen of the first special permission in the list, else the app's details screen. */
    public static Intent settingsIntent(Context context, List<String> permissions) {
        // The first special permission in list order picks the screen; any others are only found
        // again in the re-check afterwards.
        for (String permission : permissions) {
            if (PermissionUtils.isSpecialPermission(permission)) {
                return PermissionUtils.getPermissionIntent(context, permission);
            }
        }
        // An empty name matches none of the tiers' special cases, and each of them falls back to
        // the app-details intent.
        return PermissionUtils.getPermissionIntent(context, "");
    }

    private static void ask(Activity activity, int message, List<String> permissions, Runnable ok, Runnable cancel) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps the part after the last dot, so "android.permission.CAMERA" becomes "CAMERA";
            // a name without a dot stays whole, because lastIndexOf returns -1.
            names.add(permission.substring(permission.lastIndexOf('.') + 1));
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(message, TextUtils.join(", ", names)))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ok.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancel.run())
                .show();
    }

    /** Registers for one result only, launches, and unregisters when the result arrives. */
    private static <I, O> void launch(Activity activity, ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        // A one-element list holds the launcher so that the result lambda, created before register
        // returns, can reach it to unregister.
        List<ActivityResultLauncher<I>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                "app.permission#" + keys.getAndIncrement(), contract, result -> {
                    // Unregistering before the callback runs frees the entry, so a callback that
                    // launches again gets a new key.
                    launcher.get(0).unregister();
                    callback.onActivityResult(result);
                }));
        // Registering directly with the registry, rather than through registerForActivityResult,
        // allows this launch after the activity has started.
        launcher.get(0).launch(input);
    }
}
