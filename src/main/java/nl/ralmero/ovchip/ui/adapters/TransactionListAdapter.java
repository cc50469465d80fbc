/*
 * Rows come from ArrayAdapter over the records list, while header ids and views come from the
 * parallel title and count lists. All three lists are held by reference, so pages merged into them
 * in place are seen by later calls without a new adapter.
 */
package nl.ralmero.ovchip.ui.adapters;

import android.content.*;
import android.view.*;
import android.widget.*;

import com.emilsjolander.components.stickylistheaders.*;

import java.util.*;

import nl.ralmero.ovchip.*;
import nl.ralmero.ovchip.pojo.*;

// A row per record; section i holds the next sectionCounts[i] rows.
public class TransactionListAdapter extends ArrayAdapter<TransactionRecord> implements StickyListHeadersAdapter {

	private List<String> sectionTitles;
	private List<Integer> sectionCounts;
	private final boolean transactionsRestricted;

	public TransactionListAdapter(Context context, List<TransactionRecord> records, List<String> sectionTitles,
								  List<Integer> sectionCounts, boolean transactionsRestricted) {
		super(context, android.R.layout.simple_list_item_1, records);
		this.transactionsRestricted = transactionsRestricted;
		setSections(sectionTitles, sectionCounts);
	}

	/**
	 * Needed only when the section lists are replaced by new objects; changes made in place need
	 * no call.
	 */
	public void setSections(List<String> sectionTitles, List<Integer> sectionCounts) {
		this.sectionTitles = sectionTitles;
		this.sectionCounts = sectionCounts;
	}

	@Override
	public long getHeaderId(int position) {
		int section = 0;
		// With counts [4, 3, 5], positions 0 to 3 give 0, 4 to 6 give 1 and 7 to 11 give 2; a
		// position at or past the total runs off the counts list and throws.
		for (int end = sectionCounts.get(0); position >= end; end += sectionCounts.get(section))
			section++;
		return section;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.preference_category, parent, false);
		int section = (int) getHeaderId(position);
		String title = sectionTitles.get(section);
		// a restricted card's notice stands under the first header
		if (transactionsRestricted && section == 0)
			title += "\n" + getContext().getString(R.string.restricted);
		((TextView) convertView).setText(title);
		return convertView;
	}
}
