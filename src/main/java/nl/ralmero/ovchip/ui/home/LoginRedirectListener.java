/*
 * Error-dialog listener that refreshes the MainActivity hosting the transactions fragment when the
 * dialog is confirmed; TransactionsCallback attaches it for error code 106.
 */
package nl.ralmero.ovchip.ui.home;

import nl.ralmero.ovchip.ui.activities.MainActivity;
import nl.ralmero.ovchip.ui.dialogs.ErrorDialogListener;

class LoginRedirectListener implements ErrorDialogListener {

	final TransactionsCallback callback;

	LoginRedirectListener(TransactionsCallback callback) {
		this.callback = callback;
	}

	/**
	 * The fragment must still be attached to a MainActivity when confirm is pressed, or the cast
	 * fails.
	 */
	@Override
	public void onConfirm() {
		((MainActivity) callback.fragment.getActivity()).refresh();
	}
}
