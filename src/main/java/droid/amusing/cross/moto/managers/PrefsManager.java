/*
 * Lazily created singleton around the default SharedPreferences that stores and reads values by
 * their runtime type. init must run before putValue or getValue, since preferences stays null
 * until then.
 */
package droid.amusing.cross.moto.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {

	private static PrefsManager instance;
	
	private SharedPreferences preferences = null;

	
	public static PrefsManager getInstance() {
		if (instance == null) instance = new PrefsManager();
		return instance;
	}
	
	public void init(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public void putValue(String key, Object value) {
		// Only Boolean, Integer, Float, Long and String values are written; any other type,
		// including null, still reaches commit but writes nothing.
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean)value);
		if (value instanceof Integer) editor.putInt(key, (Integer)value);
		if (value instanceof Float) editor.putFloat(key, (Float)value);
		if (value instanceof Long) editor.putLong(key, (Long)value);
		if (value instanceof String) editor.putString(key, (String)value);
		editor.commit();
	}
	
	public Object getValue(String key, Object defaultValue) {
		// The default's runtime type picks the getter, so a null or unsupported default is
		// returned unchanged without reading the store.
		Object value = defaultValue;
		if (value instanceof Boolean) value = preferences.getBoolean(key, (Boolean)defaultValue);
		if (value instanceof Integer) value = preferences.getInt(key, (Integer)defaultValue);
		if (value instanceof Float) value = preferences.getFloat(key, (Float)defaultValue);
		if (value instanceof Long) value = preferences.getLong(key, (Long)defaultValue);
		if (value instanceof String) value = preferences.getString(key, (String)defaultValue);
		return value;
	}
}
