/*
 * OK-button handler that reads the fragment's listener at click time, so a listener set after the
 * dialog was built still gets onConfirm.
 */
package nl.ralmero.ovchip.ui.dialogs;

import android.content.*;

class ErrorConfirmListener implements DialogInterface.OnClickListener {

	final ErrorDialogFragment fragment;

	ErrorConfirmListener(ErrorDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.listener != null)
			fragment.listener.onConfirm();
	}
}
