/*
 * Reads and writes MyApplication's private "config" preferences. It picks the typed getter or
 * putter from the runtime class of the default or the value.
 */
package com.syriza.finzg19f9.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syriza.finzg19f9.MyApplication;

public class SharePreferenceUtils {

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        // The default's type decides the read: get(key, 3) reads an int and get(key, true) reads a
        // boolean. Any other default goes to getString, cast to String.
        if (defaultValue instanceof Integer) {
            return preferences().getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences().getBoolean(key, (Boolean) defaultValue);
        }
        return preferences().getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background and reports no failure, but a get right after it
        // already sees the new value in memory.
        editor.apply();
    }
}
