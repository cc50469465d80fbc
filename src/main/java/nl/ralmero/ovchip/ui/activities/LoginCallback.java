/*
 * An errorCode of 0 calls onLoggedIn; any other code, or a transport failure turned into its HTTP
 * status or 113, is shown as an ErrorDialogFragment through the FragmentManager given at
 * construction.
 */
package nl.ralmero.ovchip.ui.activities;

import android.support.v4.app.*;

import com.android.volley.*;

import nl.ralmero.ovchip.pojo.*;
import nl.ralmero.ovchip.ui.dialogs.*;

// Takes both answers of a login: success goes to the listener, an error to a dialog.
class LoginCallback implements Response.Listener<ApiResponse<Long>>, Response.ErrorListener {

	final FragmentManager fragmentManager;
	final LoginListener listener;

	LoginCallback(FragmentManager fragmentManager, LoginListener listener) {
		this.fragmentManager = fragmentManager;
		this.listener = listener;
	}

	@Override
	public void onResponse(ApiResponse<Long> response) {
		int error = ErrorDialogFragment.getErrorCode(response);
		if (error == 0)
			listener.onLoggedIn();
		else
			show(error);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Falls back to 113 when the failure carries no status other than 200, as with a refused
		// connection.
		show(ErrorDialogFragment.errorCodeOf(error, 113));
	}

	private void show(int code) {
		ErrorDialogFragment.newInstance(code).show(fragmentManager, "error_dialog_fragment");
	}
}
