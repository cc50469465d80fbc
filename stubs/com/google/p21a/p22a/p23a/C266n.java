package com.google.p21a.p22a.p23a;

import android.util.*;

// Stand-in for an analytics tracker: it logs each call.
public class C266n {
	private static final C266n instance = new C266n();

	public static C266n MPb() {
		return instance;
	}

	public void mPa(String category, String action, String label, long value) {
		Log.i("Analytics", "event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void mPc(String screen) {
		Log.i("Analytics", "view " + screen);
	}
}
