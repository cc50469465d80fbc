/*
 * Runnable posted by LoginSuccessListener that updates MainActivity's login state and then
 * refreshes it.
 */
package nl.ralmero.ovchip.ui.home;

import nl.ralmero.ovchip.ui.activities.MainActivity;

class MainActivityRefreshRunnable implements Runnable {

	final LoginSuccessListener listener;
	final MainActivity activity;

	MainActivityRefreshRunnable(LoginSuccessListener listener, MainActivity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void run() {
		// The login state is refreshed first, so refresh runs after it has been updated.
		activity.refreshLoginState();
		activity.refresh();
	}
}
