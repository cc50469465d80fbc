/*
 * Stores two flags in the private preferences file "settings": opt-in, false until set, and
 * show-welcome, true until set. Setters use apply, so a read right after sees the new value while
 * the disk write finishes later.
 */
package nl.ralmero.ovchip.config;

import android.content.*;

public class Settings {
	private final SharedPreferences preferences;

	Settings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public boolean isOptedIn() {
		return preferences.getBoolean("optIn", false);
	}

	public void setOptedIn(boolean optedIn) {
		preferences.edit().putBoolean("optIn", optedIn).apply();
	}

	public boolean isShowWelcome() {
		return preferences.getBoolean("showWelcome", true);
	}

	public void setShowWelcome(boolean showWelcome) {
		preferences.edit().putBoolean("showWelcome", showWelcome).apply();
	}
}
