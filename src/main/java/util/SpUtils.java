/*
 * Stores and reads single preference values in a named private SharedPreferences file. Both
 * methods dispatch on the runtime type of the value or the default, so one pair of methods serves
 * every supported type.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SharedPreferences file named spName; the value's type picks the getter and
 * the setter.
 */
public class SpUtils {

    /** Stores a String, Integer, Boolean, Float or Long value. */
    public static void put(Context context, String spName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its string, so a Double 1.5 becomes "1.5". A null value
            // goes to putString as null.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows sees the new value.
        editor.apply();
    }

    /** Reads key as the type of defaultValue, which it returns when the key is missing. */
    public static Object get(Context context, String spName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A String or null default lands here, and a default of any other type fails the String
        // cast with ClassCastException. The default's type must match the type the key was put
        // with.
        return sp.getString(key, (String) defaultValue);
    }
}
