/*
 * Keeps a fixed list of five permissions and answers membership with a linear search. The Android
 * 6 tier's rationale check uses it to skip these permissions.
 */
package app.permission;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

/**
 * Permissions granted on their own settings screens, never through Android's request dialog.
 */
final class SpecialPermissions {

    private static final List<String> SPECIAL = Arrays.asList(
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.SCHEDULE_EXACT_ALARM);

    static boolean isSpecial(String permission) {
        return SPECIAL.contains(permission);
    }
}
