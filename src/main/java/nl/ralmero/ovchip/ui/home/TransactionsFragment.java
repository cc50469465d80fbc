/*
 * Shows the transaction history of one card in a sticky-header list and loads further pages from
 * RequestManager as the user scrolls near the end. A loading flag, set by showSpinner and cleared
 * by hideSpinner, stops a second request from starting while one is pending; the success and error
 * callbacks clear it. Loaded data lives in the transactions field, is saved to the instance state
 * as JSON and restored in onCreateView, and onStart either loads it or redisplays it. onStop
 * cancels the request tag and hides the spinner.
 */
package nl.ralmero.ovchip.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.google.gson.Gson;
import com.google.p21a.p22a.p23a.C266n;

import nl.ralmero.ovchip.R;
import nl.ralmero.ovchip.network.RequestManager;
import nl.ralmero.ovchip.pojo.TransactionRecordList;
import nl.ralmero.ovchip.ui.dialogs.LoadingDialogFragment;
import nl.ralmero.ovchip.ui.adapters.TransactionListAdapter;

public class TransactionsFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener {

	private StickyListHeadersListView listView;
	/**
	 * Package-private so TransactionsCallback can store the response; it is null until the first
	 * load succeeds or state is restored.
	 */
	TransactionRecordList transactions;
	private View rootView;
	private TransactionListAdapter adapter;
	private DialogFragment spinnerDialog;
	/**
	 * True from showSpinner until hideSpinner; both loadTransactions and onScroll check it.
	 */
	private boolean loading = false;

	public static TransactionsFragment newInstance(long cardId) {
		TransactionsFragment f = new TransactionsFragment();
		Bundle args = new Bundle();
		args.putLong("cardid", cardId);
		f.setArguments(args);
		return f;
	}

	@SuppressLint("NewApi")
	private void loadTransactions() {
		// The current transactions are passed along with the card id, and they are null on the
		// first load.
		final long cardId = getArguments().getLong("cardid");
		if (!loading) {
			showSpinner();
			RequestManager.getInstance().getTransactions("http_request_transactionList",
					new TransactionsCallback(this), new TransactionsErrorCallback(this), cardId, transactions);
		}
	}

	/**
	 * Reads from the transactions field. The first call builds an adapter and attaches it to
	 * listView; later calls only update the sections and notify the existing adapter.
	 */
	final void showTransactions(TransactionRecordList l) {
		// getActivity is null once the fragment is detached, for instance if a response arrives
		// then, and the display is skipped.
		if (getActivity() != null) {
			if (adapter == null) {
				adapter = new TransactionListAdapter(getActivity(), transactions.records, transactions.sectionTitles,
						transactions.sectionCounts, transactions.transactionsRestricted);
				listView.setAdapter(adapter);
			}
			else {
				adapter.setSections(transactions.sectionTitles, transactions.sectionCounts);
				adapter.notifyDataSetChanged();
			}

			// An empty record list hides the list and shows the noTransactions view instead.
			if (transactions.records.size() == 0) {
				rootView.findViewById(R.id.noTransactions).setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
	}

	private void showSpinner() {
		loading = true;
		spinnerDialog = new LoadingDialogFragment();
		// The spinner is a separate dialog in the activity's fragment manager, kept in
		// spinnerDialog so hideSpinner can dismiss it.
		spinnerDialog.show(getActivity().getSupportFragmentManager(), "dialog_fragment_spinner");
	}

	final void hideSpinner() {
		loading = false;
		// onStop runs after the activity state is saved, so state loss is allowed.
		try {
			// The IllegalStateException catch lets callbacks and onStop call hideSpinner even when
			// the dismiss is refused; loading is already cleared by then.
			if (spinnerDialog != null)
				spinnerDialog.dismissAllowingStateLoss();
		}
		catch (IllegalStateException e) {
		}
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_transactions, container, false);
		listView = (StickyListHeadersListView) rootView.findViewById(R.id.transactions);
		listView.setOnScrollListener(this);

		//opgeslagen transacties ophalen
		if (savedInstanceState != null && savedInstanceState.containsKey("data")) {
			// Restores only if onSaveInstanceState stored data; onStart then sees a non-null list
			// and redisplays it without a request.
			transactions = new Gson().fromJson(savedInstanceState.getString("data"),
					new TransactionListTypeToken(this).getType());
		}

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The list is written even when null, and a null list reads back as null, so onStart loads
		// afresh.
		super.onSaveInstanceState(outState);
		// read back in onCreateView
		outState.putString("data", new Gson().toJson(transactions));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads the next page only while nextOffset is non-null, nothing is loading, and the last
		// visible row has reached the second-to-last item. Example: first 10, visible 8 and total
		// 19 give 18 >= 18, so a load starts.
		if (transactions != null && transactions.nextOffset != null &&
				!loading && (firstVisibleItem + visibleItemCount) >= (totalItemCount - 1))
			loadTransactions();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// With no data a request is made. With data, adapter is reset so showTransactions builds a
		// new adapter for the listView created in onCreateView.
		if (transactions == null)
			loadTransactions();
		else {
			adapter = null;
			showTransactions(transactions);
		}
		C266n.MPb().mPc("Transactions");
	}

	@Override
	public void onStop() {
		// Cancels the list request by tag; hideSpinner then clears loading so the next onStart or
		// scroll can load again.
		RequestManager.getInstance().cancel("http_request_transactionList");
		hideSpinner();
		super.onStop();
	}

}
