/*
 * Handles a successful login from the welcome screen: it calls setShowWelcome(false), dismisses
 * the hosting dialog, and then refreshes MainActivity through MainActivityRefreshRunnable.
 */
package nl.ralmero.ovchip.ui.home;

import android.support.v4.app.DialogFragment;

import nl.ralmero.ovchip.config.OVChipApp;
import nl.ralmero.ovchip.ui.activities.LoginListener;
import nl.ralmero.ovchip.ui.activities.MainActivity;

class LoginSuccessListener implements LoginListener {

	final LoginWelcomeDialogFragment fragment;
	final DialogFragment dialog;

	LoginSuccessListener(LoginWelcomeDialogFragment fragment, DialogFragment dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onLoggedIn() {
		OVChipApp.getInstance().getSettings().setShowWelcome(false);
		dialog.dismiss();
		final MainActivity activity = (MainActivity) fragment.getActivity();
		// runOnUiThread makes the refresh run on the UI thread whichever thread calls onLoggedIn,
		// and it runs at once if already on that thread.
		activity.runOnUiThread(new MainActivityRefreshRunnable(this, activity));
	}
}
