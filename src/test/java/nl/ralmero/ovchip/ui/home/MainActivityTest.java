/*
 * Robolectric tests driving MainActivity against Start's local API server: welcome pages and
 * opt-in, login, paged transactions with section headers, error dialogs, recreation and
 * cancelling. Before each test RequestManager's singleton is dropped and a fresh server starts;
 * helpers reach the welcome dialog by its tag, its pages through the pager adapter's fragment
 * tags, and the latest alert's message.
 */
package nl.ralmero.ovchip.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.*;
import android.support.v4.view.*;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import api.*;
import com.android.volley.*;
import nl.ralmero.ovchip.*;
import nl.ralmero.ovchip.config.*;
import nl.ralmero.ovchip.network.*;
import nl.ralmero.ovchip.ui.activities.*;
import nl.ralmero.ovchip.ui.dialogs.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ApiServer api;
	private Settings settings;
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		// forgets an earlier test's session
		java.lang.reflect.Field instance = RequestManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		api = Start.startApi();
		settings = OVChipApp.getInstance().getSettings();
	}

	@After
	public void tearDown() {
		api.stop();
	}

	private Fragment fragment(String tag) {
		return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
	}

	private DialogFragment welcome() {
		return (DialogFragment) fragment(WelcomeDialogFragment.TAG);
	}

	private int page() {
		return ((ViewPager) welcome().getView().findViewById(R.id.pager)).getCurrentItem();
	}

	private View view(int page, int id) {
		return welcome().getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView().findViewById(id);
	}

	private static CharSequence error() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	// on the login page, where the dialog opens once the welcome flag is off
	private void login(String email, String password) {
		settings.setShowWelcome(false);
		controller = Start.launch();
		((EditText) view(2, R.id.email)).setText(email);
		((EditText) view(2, R.id.password)).setText(password);
		view(2, R.id.login).performClick();
		// Waits for the login answer and what it starts, such as the first transactions page.
		Start.settle();
	}

	private ListView list() {
		return (ListView) controller.get().findViewById(R.id.transactions);
	}

	private int scrollTo(int position) {
		list().setSelection(position);
		Start.settle();
		// The row count after settling, e.g. 10 becoming 20 once a second page is merged.
		return list().getCount();
	}

	// the header above a row, or null
	private String header(int position) {
		View row = list().getAdapter().getView(position, null, list());
		// A section's first row comes wrapped in a LinearLayout with the header TextView first;
		// other rows are returned bare.
		return row instanceof LinearLayout ? ((TextView) ((LinearLayout) row).getChildAt(0)).getText().toString() : null;
	}

	@Test
	public void introPagesSaveTheOptInAndSkipCloseAndRegisterClearTheFlag() {
		// Each round launches a new activity but shares the preferences, so a round sees what the
		// earlier rounds saved.
		for (int button : new int[] {R.id.skip, R.id.close, R.id.register}) {
			settings.setShowWelcome(true);
			controller = Start.launch();
			assertEquals(0, page());
			view(0, R.id.nextpage).performClick();
			CheckBox optIn = (CheckBox) view(1, R.id.optin);
			assertEquals(button != R.id.skip, optIn.isChecked()); // as the first round saved it
			optIn.setChecked(true);
			view(1, R.id.nextpage).performClick();
			assertEquals(2, page());
			view(2, button).performClick();
			Start.settle();
			assertNull(welcome());
			assertFalse(settings.isShowWelcome());
		}
		// Read from the last round's activity, whose register button started a view of the apply
		// page.
		assertEquals("https://www.transitcard.example/account/apply/",
				shadowOf(controller.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void loginShowsTheCardsTransactionsPageByPage() {
		login("traveller@example.com", "secret");
		assertNull(welcome());
		assertFalse(settings.isShowWelcome());
		assertEquals("2026-11\nSome transactions are hidden.", header(0));
		list().setSelection(9);
		list().layout(0, 0, 480, 800); // loads the next page
		controller.pause().stop().start(); // and stops
		assertEquals(20, scrollTo(9));
		assertNull(fragment("dialog_fragment_spinner"));
		assertEquals("2026-09", header(15));
		// September spans a page boundary under one header; after the last page nothing loads
		assertEquals(23, scrollTo(19));
		// Row 20 opens the third page yet has no header, because the merge added that page's first
		// section to the last section's count.
		assertNull(header(20));
		// nextOffset is null after the third page, so scrolling further loads nothing and the
		// count stays.
		assertEquals(23, scrollTo(22));
		assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("view Transactions"));
	}

	@Test
	public void failedLoginShowsTheErrorAndRecoverShowsItsForm() {
		login("traveller@example.com", "wrong");
		assertEquals("Wrong e-mail address or password.", error());
		view(2, R.id.showRecover).performClick();
		assertEquals(View.GONE, view(2, R.id.loginForm).getVisibility());
		assertEquals(View.VISIBLE, view(2, R.id.recoverForm).getVisibility());
	}

	@Test
	public void aCardWithNoRecordsShowsNoTransactions() {
		login("empty@example.com", "secret");
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.noTransactions).getVisibility());
	}

	@Test
	public void recreationKeepsTheListAndErrorsShowTheirDialogs() throws Exception {
		login("traveller@example.com", "secret");
		api.stop();
		// the list comes back without a request; the second recreation stops a fragment with no spinner
		controller.recreate().recreate();
		assertEquals(10, scrollTo(9));
		// The next-page request finds no server, so its error has no status and the fallback
		// message shows.
		assertEquals("The server cannot be reached.", error());
		assertNull(fragment("dialog_fragment_spinner"));

		api = Start.startApi(); // it knows no session
		scrollTo(9);
		// The 106 answer also clears RequestManager's cookie and card id before the listener shows
		// this message.
		assertEquals("Please log in again.", error());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Start.settle();
		// Confirming brings back the welcome dialog, on the login page because the welcome flag is
		// off.
		assertEquals(2, page());
	}

	@Test
	public void errorCodeOfTakesAStatusOtherThan200() {
		assertEquals(500, ErrorDialogFragment.errorCodeOf(new VolleyError(new NetworkResponse(500, null, null, false)), 113));
		// A 200 status is not taken as an error code, so the fallback 113 comes back.
		assertEquals(113, ErrorDialogFragment.errorCodeOf(new VolleyError(new NetworkResponse(200, null, null, false)), 113));
	}

	@Test
	public void stoppingTheLoginPageCancelsItsRequest() {
		settings.setShowWelcome(false);
		controller = Start.launch();
		view(2, R.id.login).performClick();
		controller.pause().stop();
		Start.settle();
		// cancel(false) lets the call finish but runs onCancelled instead of onPostExecute, so
		// LoginCallback shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
