/*
 * Click listener for the opt-in intro page that smooth-scrolls the pager to item 2; pager must be
 * a ViewPager for the cast to succeed.
 */
package nl.ralmero.ovchip.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class OpenPageTwoListener implements View.OnClickListener {

	final IntroOptInFragment fragment;
	final ViewGroup pager;

	OpenPageTwoListener(IntroOptInFragment fragment, ViewGroup pager) {
		this.fragment = fragment;
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		((ViewPager) pager).setCurrentItem(2, true);
	}
}
