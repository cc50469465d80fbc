/*
 * Gives the welcome dialog three pages: intro, opt-in, then login, which receives the dialog's
 * tag. Pages live in the dialog's child FragmentManager, tagged android:switcher:<pager
 * id>:<position>.
 */
package nl.ralmero.ovchip.ui.home;

import android.support.v4.app.*;

class WelcomePagerAdapter extends FragmentPagerAdapter {

	final WelcomeDialogFragment dialog;

	WelcomePagerAdapter(WelcomeDialogFragment dialog) {
		super(dialog.getChildFragmentManager());
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0)
			return IntroFirstPageFragment.newInstance();
		if (position == 1)
			return IntroOptInFragment.newInstance();
		return LoginWelcomeDialogFragment.newInstance(dialog.getTag());
	}
}
