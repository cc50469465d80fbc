/*
 * A dialog fragment whose dialog is a plain ProgressDialog with no title or message set.
 */
package nl.ralmero.ovchip.ui.dialogs;

import android.app.*;
import android.os.*;
import android.support.v4.app.DialogFragment;

public class LoadingDialogFragment extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new ProgressDialog(getActivity());
	}
}
