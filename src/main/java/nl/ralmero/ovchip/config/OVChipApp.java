/*
 * Keeps the running application in a static field and builds its Settings once, in onCreate; both
 * stay null until onCreate has run.
 */
package nl.ralmero.ovchip.config;

import android.app.*;

public class OVChipApp extends Application {
	private static OVChipApp instance;
	private Settings settings;

	public static OVChipApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		settings = new Settings(this);
	}

	public Settings getSettings() {
		return settings;
	}
}
