package nl.ralmero.ovchip.ui.activities;

import android.os.*;
import android.support.v4.app.*;

import nl.ralmero.ovchip.network.*;
import nl.ralmero.ovchip.ui.home.*;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// a recreated activity gets its fragments back
		if (savedInstanceState == null)
			refresh();
	}

	// the session card's transactions; without a session, the welcome dialog
	public void refresh() {
		// null until a login succeeds, and again after a 106 answer.
		Long cardId = RequestManager.getInstance().getCardId();
		if (cardId == null)
			WelcomeDialogFragment.newInstance().show(getSupportFragmentManager(), WelcomeDialogFragment.TAG);
		else
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, TransactionsFragment.newInstance(cardId)).commit();
	}

	public void refreshLoginState() {
		// Makes the options menu be built again for the new session state.
		invalidateOptionsMenu();
	}
}
