/*
 * Wraps a private SharedPreferences file named dataName, which the constructor opens. Loads return
 * false, 0, 0 or an empty string for missing keys. Each save writes one key and commits it
 * synchronously.
 */
package ElreVo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ConfigUtil {
	private Context context;
	private final String dataName;
	private SharedPreferences config;

	public ConfigUtil(Context context, String dataName) {
		this.dataName = dataName;
		this.context = context;
		init();
	}

	private void init() {
		config = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
	}

	public boolean loadBoolean(String name) {
		Log.v(null, "------------------------------------------------------------------loadb");
			return config.getBoolean(name, false);
	}

	public float loadFloat(String name) {
		return config.getFloat(name, 0);
	}

	public int loadInt(String name) {
		Log.v(null, "------------------------------------------------------------------loadInt");
		return config.getInt(name, 0);
	}

	public String loadString(String name) {
		return config.getString(name, "");
	}

	public void saveBoolean(String name, boolean value) {
		SharedPreferences.Editor editor = config.edit();
		editor.putBoolean(name, value);
		// commit writes to storage before returning and reports success, which is ignored here;
		// the same applies to every save method.
		editor.commit();
		Log.v(null, "------------------------------------------------------------------saveb");
	}

	public void saveFloat(String name, float value) {
		SharedPreferences.Editor editor = config.edit();
		editor.putFloat(name, value);
		editor.commit();
	}

	public void saveInt(String name, int value) {
		SharedPreferences.Editor editor = config.edit();
		editor.putInt(name, value);
		editor.commit();
		Log.v(null, "------------------------------------------------------------------saveInt");
	}

	public void saveString(String name, String value) {
		SharedPreferences.Editor editor = config.edit();
		editor.putString(name, value);
		editor.commit();
	}
}
