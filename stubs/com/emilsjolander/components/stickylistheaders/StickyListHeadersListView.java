package com.emilsjolander.components.stickylistheaders;

import android.content.*;
import android.database.*;
import android.util.*;
import android.view.*;
import android.widget.*;

// Stand-in for the sticky-headers list: a section's header view shows above its first row.
public class StickyListHeadersListView extends ListView {
	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		super.setAdapter(new SectionAdapter(adapter));
	}

	static class SectionAdapter extends BaseAdapter {
		final StickyListHeadersAdapter adapter;

		SectionAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
		}

		public int getCount() {
			return adapter.getCount();
		}

		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		/**
		 * Unlike the library, which recycles convertView and pins the current header at the list's
		 * top, this stub builds every row anew and shows headers only inline.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = adapter.getView(position, null, parent);
			if (position > 0 && adapter.getHeaderId(position) == adapter.getHeaderId(position - 1))
				return row;
			LinearLayout section = new LinearLayout(parent.getContext());
			section.setOrientation(LinearLayout.VERTICAL);
			section.addView(adapter.getHeaderView(position, null, section));
			section.addView(row);
			return section;
		}

		// the wrapped adapter's notifyDataSetChanged reaches the list
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
