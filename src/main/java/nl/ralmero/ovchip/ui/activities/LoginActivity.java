/*
 * Starts a login with one LoginCallback as both success and error listener; the tag is what
 * RequestManager.cancel matches to drop it.
 */
package nl.ralmero.ovchip.ui.activities;

import android.support.v4.app.*;

import nl.ralmero.ovchip.network.*;

public class LoginActivity {
	public static void login(String tag, String email, String password, FragmentManager fragmentManager,
							 LoginListener listener) {
		LoginCallback callback = new LoginCallback(fragmentManager, listener);
		RequestManager.getInstance().login(tag, email, password, callback, callback);
	}
}
