/*
 * Wraps one SharedPreferences file named SP_SYSTEM as a lazily created singleton. Every put method
 * writes through the shared editor and commits at once. Every get method returns a fixed default
 * when the key is missing.
 */
package io.zcg.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;
    /**
     * Set on each getInstance call, but only the value from the first call is used, because
     * LazyHolder builds the instance once.
     */
    private static Context appContext;

    private SpUtil(SharedPreferences preferences) {
        this.preferences = preferences;
        editor = preferences.edit();
    }

    public static SpUtil getInstance(Context context) {
        appContext = context;
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        /**
         * The JVM runs this initializer on first access to LazyHolder and does it only once, even
         * across threads.
         */
        private static final SpUtil INSTANCE = new SpUtil(appContext);
    }

    private SpUtil(Context context) {
        // Uses the application context, so the singleton never holds on to the Context passed in.
        this(context.getApplicationContext().getSharedPreferences("SP_SYSTEM", Context.MODE_PRIVATE));
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Missing keys read as true, unlike the other getters, which default to zero or an empty
     * string.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, true);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

}
