/*
 * Shows an error code as an alert. The code lives in the arguments, so it survives recreation;
 * onCreateDialog shows the string error_<code> if it exists, else error_other formatted with the
 * code.
 */
package nl.ralmero.ovchip.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.*;
import android.support.v4.app.DialogFragment;

import com.android.volley.*;

import nl.ralmero.ovchip.*;
import nl.ralmero.ovchip.pojo.*;

public class ErrorDialogFragment extends DialogFragment {

	/**
	 * Not saved with the fragment, so a recreated one has no listener until setListener runs
	 * again.
	 */
	ErrorDialogListener listener;

	public static ErrorDialogFragment newInstance(int code) {
		ErrorDialogFragment instance = new ErrorDialogFragment();
		Bundle args = new Bundle();
		args.putInt("code", code);
		instance.setArguments(args);
		return instance;
	}

	public static int getErrorCode(ApiResponse<?> response) {
		return response.errorCode;
	}

	// the HTTP status when the API answered with one other than 200, else the fallback
	public static int errorCodeOf(VolleyError error, int fallback) {
		NetworkResponse answer = error.networkResponse;
		// Status 500 gives 500; no networkResponse, as when the server is unreachable, or status
		// 200, as with unparsable JSON, gives the fallback.
		return answer != null && answer.statusCode != 200 ? answer.statusCode : fallback;
	}

	public void setListener(ErrorDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int code = getArguments().getInt("code");
		// a known code has its string error_<code>
		int message = getResources().getIdentifier("error_" + code, "string", getActivity().getPackageName());
		return new AlertDialog.Builder(getActivity())
				.setMessage(message != 0 ? getString(message) : getString(R.string.error_other, code))
				.setPositiveButton(android.R.string.ok, new ErrorConfirmListener(this)).create();
	}
}
