/*
 * Opt-in intro page: a checkbox mirrors the stored opted-in setting and writes every toggle back
 * through OptInCheckedListener. Its next-page button moves the enclosing ViewPager to item 2.
 */
package nl.ralmero.ovchip.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import nl.ralmero.ovchip.R;
import nl.ralmero.ovchip.config.OVChipApp;

public class IntroOptInFragment extends Fragment {
	public static IntroOptInFragment newInstance() {
		return new IntroOptInFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_intro_optin, container, false);

		View nextPage = view.findViewById(R.id.nextpage);
		// As on the first page, container must be the ViewPager that OpenPageTwoListener casts it
		// to.
		nextPage.setOnClickListener(new OpenPageTwoListener(this, container));

		CheckBox optIn = (CheckBox) view.findViewById(R.id.optin);
		// The checked state is set before the listener is attached, so loading the stored value
		// does not write it back to settings.
		optIn.setChecked(OVChipApp.getInstance().getSettings().isOptedIn());
		optIn.setOnCheckedChangeListener(new OptInCheckedListener(this));

		return view;
	}
}
