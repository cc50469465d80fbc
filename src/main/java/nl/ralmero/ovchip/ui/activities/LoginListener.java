/*
 * Called by LoginCallback only when the login answer has errorCode 0.
 */
package nl.ralmero.ovchip.ui.activities;

public interface LoginListener {
	void onLoggedIn();
}
