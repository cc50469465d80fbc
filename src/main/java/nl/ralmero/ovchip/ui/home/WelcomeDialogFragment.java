package nl.ralmero.ovchip.ui.home;

import android.os.*;
import android.support.v4.app.*;
import android.support.v4.view.*;
import android.view.*;

import nl.ralmero.ovchip.*;
import nl.ralmero.ovchip.config.*;

// The intro pages and the login page, which it opens on once the welcome flag is cleared.
public class WelcomeDialogFragment extends DialogFragment {
	/**
	 * MainActivity shows the dialog under this tag and the tests find it by it.
	 */
	public static final String TAG = "dialog_fragment_welcome";

	public static WelcomeDialogFragment newInstance() {
		return new WelcomeDialogFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewPager pager = new ViewPager(getActivity());
		// The login page's tag is then "android:switcher:" + R.id.pager + ":2".
		pager.setId(R.id.pager); // the adapter names its pages after it
		pager.setAdapter(new WelcomePagerAdapter(this));
		if (!OVChipApp.getInstance().getSettings().isShowWelcome())
			pager.setCurrentItem(2);
		return pager;
	}
}
