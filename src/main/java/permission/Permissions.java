/*
 * Wraps app.permission in a small builder. with keeps the context, permission stores the names,
 * and request passes them with a SystemPermissionActions to PermissionDispatcher, which answers
 * through the callback. openSettings stands apart from the builder.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import app.permission.PermissionCallback;
import app.permission.PermissionDispatcher;
import app.permission.SystemPermissionActions;

/**
 * Front of app.permission: {@code Permissions.with(activity).permission(perms).request(callback)}
 * asks Android for the permissions; {@link #openSettings} opens the app's settings screen.
 */
public final class Permissions {

    private final Context context;
    /**
     * Empty until permission is called, so a request without it passes an empty list.
     */
    private String[] permissions = new String[0];

    private Permissions(Context context) {
        this.context = context;
    }

    /** The context must be the activity (an androidx ComponentActivity) the request is made from. */
    public static Permissions with(Context context) {
        return new Permissions(context);
    }

    public Permissions permission(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionCallback callback) {
        // The cast throws ClassCastException when the context given to with is not an Activity.
        PermissionDispatcher.requestPermissions(new SystemPermissionActions(), (Activity) context,
                Arrays.asList(permissions), callback);
    }

    /**
     * Opens the settings screen where the permissions can be granted: the app's details screen, or
     * the own screen of the first special permission in the list.
     */
    public static void openSettings(Context context, List<String> permissions) {
        Intent intent = SystemPermissionActions.settingsIntent(context, permissions);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
