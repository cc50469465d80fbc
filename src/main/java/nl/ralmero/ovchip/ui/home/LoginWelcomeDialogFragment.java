/*
 * Welcome screen shown inside a DialogFragment, offering login, skip, close, register and
 * password-recovery actions. The hosting dialog's fragment tag comes in the arguments, and onClick
 * looks the dialog up by that tag on every click so it can dismiss it. Login goes through
 * LoginActivity.login under a request tag that onStop cancels, and success is handled by
 * LoginSuccessListener. Skip, close, register and a successful login all call
 * setShowWelcome(false).
 */
package nl.ralmero.ovchip.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.p21a.p22a.p23a.C266n;

import nl.ralmero.ovchip.R;
import nl.ralmero.ovchip.config.OVChipApp;
import nl.ralmero.ovchip.network.RequestManager;
import nl.ralmero.ovchip.ui.activities.LoginActivity;

public class LoginWelcomeDialogFragment extends Fragment implements View.OnClickListener {

	private View loginButton;

	private EditText emailField;
	private EditText passwordField;

	private View skipButton;

	private LinearLayout loginForm;
	private LinearLayout recoverForm;

	private View recoverButton;

	private View toggleView;

	private View registerButton;

	private View closeButton;

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment; the parent
	 * tag travels in the arguments Bundle, not in a field.
	 */
	public LoginWelcomeDialogFragment() {

	}

	/**
	 * tag must be the fragment-manager tag of the DialogFragment that hosts this fragment, because
	 * onClick dismisses that dialog.
	 */
	public static LoginWelcomeDialogFragment newInstance(String tag) {
		LoginWelcomeDialogFragment instance = new LoginWelcomeDialogFragment();
		Bundle args = new Bundle();
		args.putString("parentTag", tag);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onClick(View v) {
		final String tag = getArguments().getString("parentTag");
		// The lookup uses the activity's support fragment manager, not the child manager. The
		// dialog must exist under this tag whenever a button is clicked, since several branches
		// dismiss it.
		final DialogFragment dialog = (DialogFragment) getActivity().getSupportFragmentManager()
				.findFragmentByTag(tag);

		// Views are compared by identity with the fields set in onCreateView, so each click
		// matches at most one branch.
		if (loginButton == v) {
			C266n.MPb().mPa("Introduction", "Login", "", 0L);
			// This request tag must match the one cancelled in onStop. Empty fields are passed
			// through unchanged.
			LoginActivity.login("http_request_loginWelcome", emailField.getText().toString(),
					passwordField.getText().toString(), getFragmentManager(),
					new LoginSuccessListener(this, dialog));
		}
		else if (skipButton == v) {
			OVChipApp.getInstance().getSettings().setShowWelcome(false);
			dialog.dismiss();
		}
		else if (toggleView == v) {
			// This branch only switches from the login form to the recover form.
			loginForm.setVisibility(View.GONE);
			recoverForm.setVisibility(View.VISIBLE);
		}
		else if (closeButton == v) {
			OVChipApp.getInstance().getSettings().setShowWelcome(false);
			dialog.dismiss();
		}
		else if (registerButton == v) {
			OVChipApp.getInstance().getSettings().setShowWelcome(false);
			C266n.MPb().mPa("Introduction", "Register", "", 0L);
			dialog.dismiss();

			// Register first dismisses the dialog and then opens the account-application page in
			// whatever app handles ACTION_VIEW for that URI.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://www.transitcard.example/account/apply/"));

			startActivity(intent);
		}
		else if (recoverButton == v) {
			// Recover makes only the C266n call and does nothing else in this method.
			C266n.MPb().mPa("Introduction", "Recover", "", 0L);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_login_welcome, container, false);

		emailField = (EditText) view.findViewById(R.id.email);
		passwordField = (EditText) view.findViewById(R.id.password);

		loginButton = view.findViewById(R.id.login);
		loginButton.setOnClickListener(this);

		skipButton = view.findViewById(R.id.skip);
		skipButton.setOnClickListener(this);

		loginForm = (LinearLayout) view.findViewById(R.id.loginForm);
		recoverForm = (LinearLayout) view.findViewById(R.id.recoverForm);

		toggleView = view.findViewById(R.id.showRecover);
		toggleView.setOnClickListener(this);

		registerButton = view.findViewById(R.id.register);
		registerButton.setOnClickListener(this);

		closeButton = view.findViewById(R.id.close);
		closeButton.setOnClickListener(this);

		recoverButton = view.findViewById(R.id.recover);
		recoverButton.setOnClickListener(this);

		return view;
	}

	@Override
	public void onStop() {
		// Cancels requests under the same tag the login call uses, so a pending login request
		// started here is dropped when the fragment stops.
		RequestManager.getInstance().cancel("http_request_loginWelcome");
		super.onStop();
	}

}
