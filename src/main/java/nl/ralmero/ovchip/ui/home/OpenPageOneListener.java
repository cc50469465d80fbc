/*
 * Click listener for the first intro page that smooth-scrolls the pager to item 1; pager must be a
 * ViewPager, or the cast throws ClassCastException.
 */
package nl.ralmero.ovchip.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class OpenPageOneListener implements View.OnClickListener {

	final IntroFirstPageFragment fragment;
	final ViewGroup pager;

	OpenPageOneListener(IntroFirstPageFragment fragment, ViewGroup pager) {
		this.fragment = fragment;
		this.pager = pager;
	}

	@Override
	public void onClick(View view) {
		((ViewPager) pager).setCurrentItem(1, true);
	}
}
