/*
 * Wraps a private preferences file with one Editor made in the constructor and shared by every
 * put. Puts chain, for example putString("a", "1").putBoolean("b", true).commit(). Nothing staged
 * is visible to the getters until commit() writes it.
 */
package com.lorbetro.tqtyh.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (one SharedPreferences file). Puts are staged and written by commit();
 * clear() writes at once.
 */
public class SharedPrefConfigUtil {

    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    public SharedPrefConfigUtil(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public SharedPrefConfigUtil putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public SharedPrefConfigUtil putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public boolean commit() {
        // Writes synchronously on the calling thread and returns false if the write fails.
        return editor.commit();
    }

    public void clear() {
        // Android applies an editor's clear before its puts, so puts that are staged and not yet
        // committed survive this call and are written with it.
        editor.clear();
        editor.commit();
    }
}
