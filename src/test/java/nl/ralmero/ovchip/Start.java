/*
 * Helpers the tests share: startApi serves the accounts data file locally on api_url's port,
 * launch opens the launcher activity and settles, and settle lets answers from background threads
 * reach the main looper. The start test prints the text of every visible TextView in all windows,
 * with hints in brackets.
 */
package nl.ralmero.ovchip;

import static org.junit.Assert.assertEquals;

import android.content.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.concurrent.locks.*;

import api.*;
import nl.ralmero.ovchip.ui.activities.*;

// Runs the app in Robolectric with the API stand-in; alone (-Dtest=Start) it prints the screen's text.
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static ApiServer startApi() throws IOException {
		String url = RuntimeEnvironment.getApplication().getString(R.string.api_url);
		// The data file path is relative to the working directory the tests run in.
		return new ApiServer(Uri.parse(url).getPort(), "stubs/api/accounts.json");
	}

	// as the launcher starts it
	public static ActivityController<MainActivity> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, then makes the activity visible.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		settle();
		return controller;
	}

	// gives the HTTP thread a bounded time, running what it posts to the main thread
	public static void settle() {
		// At most 40 rounds of 20 ms, about 0.8 s; an answer slower than that is missed.
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper();
			LockSupport.parkNanos(20000000);
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void start() throws Exception {
		ApiServer api = startApi();
		launch();
		for (String window : WindowManagerGlobal.getInstance().getViewRootNames())
			print(WindowManagerGlobal.getInstance().getRootView(window));
		api.stop();
	}

	private static void print(View view) {
		// Views with no visible area are skipped along with their children.
		if (!view.getGlobalVisibleRect(new Rect()))
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Empty text with a hint prints [hint]; empty text without one prints nothing.
			if (text.length() > 0 || text.getHint() != null)
				System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i));
	}
}
