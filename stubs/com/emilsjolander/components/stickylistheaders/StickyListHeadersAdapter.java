package com.emilsjolander.components.stickylistheaders;

import android.view.*;
import android.widget.*;

// Stand-in for the sticky-headers library's adapter: rows with one header id share a header view.
public interface StickyListHeadersAdapter extends ListAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
