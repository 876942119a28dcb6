/*
 * Extends the Android 11 tier. The three Bluetooth permissions are checked as ordinary runtime
 * grants, where older tiers report them as held. Exact-alarm scheduling gets its own settings
 * intent and its own check; every other permission falls through.
 */
package app.permission;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Android 12: the Bluetooth permissions are asked at run time; exact alarms are allowed on their own
 * settings screen.
 */
class PermissionDelegateImplAndroid12 extends PermissionDelegateImplAndroid11 {

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (Manifest.permission.SCHEDULE_EXACT_ALARM.equals(permission)) {
            return settingsIntent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, context);
        }
        return super.getPermissionIntent(context, permission);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_ADVERTISE:
                return granted(context, permission);
            case Manifest.permission.SCHEDULE_EXACT_ALARM:
                // The answer comes from AlarmManager rather than from checkSelfPermission, because
                // this grant is given on a settings screen, not in the request dialog.
                return context.getSystemService(AlarmManager.class).canScheduleExactAlarms();
            default:
                return super.hasPermission(context, permission);
        }
    }
}
