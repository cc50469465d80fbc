/*
 * Stores the opt-in checkbox state: each check change goes straight to the app settings with no
 * confirm step, so the setting matches the box after every toggle.
 */
package nl.ralmero.ovchip.ui.home;

import android.widget.CompoundButton;

import nl.ralmero.ovchip.config.OVChipApp;

class OptInCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final IntroOptInFragment fragment;

	OptInCheckedListener(IntroOptInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		OVChipApp.getInstance().getSettings().setOptedIn(isChecked);
	}

}
