/*
 * Volley error listener for the transaction list request: it hides the spinner, which clears the
 * loading flag, and shows an error dialog. The dialog uses the code from errorCodeOf with 113 as
 * the second argument and the same tag as TransactionsCallback.
 */
package nl.ralmero.ovchip.ui.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import nl.ralmero.ovchip.ui.dialogs.ErrorDialogFragment;

class TransactionsErrorCallback implements Response.ErrorListener {

	final TransactionsFragment fragment;

	TransactionsErrorCallback(TransactionsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		fragment.hideSpinner(); // verberg pop-up dan

		ErrorDialogFragment.newInstance(ErrorDialogFragment.errorCodeOf(error, 113)).show(
				fragment.getActivity().getSupportFragmentManager(),
				"error_dialog_fragment");
	}
}
