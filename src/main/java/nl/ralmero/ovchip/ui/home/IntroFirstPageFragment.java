/*
 * First intro page: it inflates its layout and wires the next-page button so a click moves the
 * enclosing pager to item 1.
 */
package nl.ralmero.ovchip.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.ralmero.ovchip.R;

public class IntroFirstPageFragment extends Fragment {
	public static IntroFirstPageFragment newInstance() {
		return new IntroFirstPageFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The container is handed to OpenPageOneListener, which casts it to ViewPager, so this
		// fragment must be hosted directly in a ViewPager.
		View view = inflater.inflate(R.layout.fragment_intro_first_page, container, false);

		View nextPage = view.findViewById(R.id.nextpage);
		nextPage.setOnClickListener(new OpenPageOneListener(this, container));

		return view;
	}
}
