package nl.ralmero.ovchip.ui.activities;

import android.support.v4.app.*;

import com.p00a.p01a.*;

import nl.ralmero.ovchip.pojo.*;
import nl.ralmero.ovchip.ui.dialogs.*;

// Takes both answers of a login: success goes to the listener, an error to a dialog.
class LoginCallback implements C019x<ApiResponse<Long>>, C020w {

	final FragmentManager fragmentManager;
	final LoginListener listener;

	LoginCallback(FragmentManager fragmentManager, LoginListener listener) {
		this.fragmentManager = fragmentManager;
		this.listener = listener;
	}

	@Override
	public void mPa(ApiResponse<Long> response) {
		int error = ErrorDialogFragment.getErrorCode(response);
		if (error == 0)
			listener.onLoggedIn();
		else
			show(error);
	}

	@Override
	public void mPa(ac error) {
		show(ErrorDialogFragment.errorCodeOf(error, 113));
	}

	private void show(int code) {
		ErrorDialogFragment.newInstance(code).show(fragmentManager, "error_dialog_fragment");
	}
}
