/*
 * Volley success listener for the transaction list request. Error code 0 stores the data on the
 * fragment and displays it. Any other code hides the spinner and shows an error dialog, and for
 * code 106 that dialog refreshes MainActivity on confirm.
 */
package nl.ralmero.ovchip.ui.home;

import com.android.volley.Response;

import nl.ralmero.ovchip.pojo.ApiResponse;
import nl.ralmero.ovchip.pojo.TransactionRecordList;
import nl.ralmero.ovchip.ui.dialogs.ErrorDialogFragment;

class TransactionsCallback implements Response.Listener<ApiResponse<TransactionRecordList>> {

	final TransactionsFragment fragment;

	TransactionsCallback(TransactionsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ApiResponse<TransactionRecordList> r) {
		final int error = ErrorDialogFragment.getErrorCode(r);
		if (error == 0) {
			// reage op response
			fragment.transactions = r.data;
			// The spinner is hidden in both branches, which also clears the fragment's loading
			// flag so scrolling can request more.
			fragment.showTransactions(fragment.transactions);
			fragment.hideSpinner();
		}
		else { // foute response van de server
			fragment.hideSpinner();

			final ErrorDialogFragment d = ErrorDialogFragment.newInstance(error);

			if (error == 106) {
				d.setListener(new LoginRedirectListener(this));
			}

			d.show(fragment.getActivity().getSupportFragmentManager(),
					"error_dialog_fragment");
		}
	}
}
