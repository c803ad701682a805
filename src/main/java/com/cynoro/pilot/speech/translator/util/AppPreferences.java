/*
 * Lazily created singleton over the private SharedPreferences file "mainconfig", opened with
 * ApplicationLoader's context when the instance is built. Each put goes through one shared Editor
 * and commits at once; objects are stored as Gson JSON strings and read back through
 * JsonUtils.fromJson.
 */
package com.cynoro.pilot.speech.translator.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.cynoro.pilot.speech.translator.android.ApplicationLoader;

import com.google.gson.Gson;

public class AppPreferences {

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile AppPreferences instance;
    private SharedPreferences preferences = ApplicationLoader.getContext().getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
    /**
     * One Editor is reused for every put, and each put calls commit, which writes synchronously
     * before returning.
     */
    private SharedPreferences.Editor editor = preferences.edit();

    public static AppPreferences getInstance() {
        AppPreferences instance = AppPreferences.instance;
        if (instance == null) {
            synchronized (AppPreferences.class) {
                instance = AppPreferences.instance;
                if (instance == null) {
                    AppPreferences.instance = instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Returns 0 when the key is missing.
     */
    public Integer getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, Integer value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Written with a plain Gson, while getObject reads through JsonUtils.fromJson and its
     * configured builder.
     */
    public void putObject(String key, Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        putString(key, json);
    }

    /**
     * Returns null when the key is missing or when JsonUtils.fromJson catches a parse error.
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = getString(key, null);
        if (json != null) {
            return JsonUtils.fromJson(json, classOfT);
        } else {
            return null;
        }
    }

}
