/*
 * Wraps one private SharedPreferences file, named by Constants.PREF_FILE_NAME, behind typed put
 * and get calls keyed by string. Every write opens its own editor and applies it asynchronously.
 * Every read returns a fixed default when the key is absent.
 */
package selvitec.lib.mvp.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import selvitec.lib.mvp.Constants;

public class PreferencesHelper {

    private final SharedPreferences mPreferences;

    public PreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences(Constants.PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Returns -1 for an absent key, the same value as a stored -1.
     */
    public int getInt(String key) {
        return mPreferences.getInt(key, -1);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /**
     * Drops every key in this preferences file, not only the ones written through this helper.
     */
    public void clear()
    {
        mPreferences.edit().clear().apply();
    }
}
