/*
 * Each public call becomes a Request task, which send records in pending and starts with the
 * cookie held at that moment. In the background the task fetches baseUrl plus its path, as a POST
 * when it has a body, and parses an ApiResponse of its data type, or keeps a VolleyError instead.
 * On the main thread, onPostExecute updates cookie and cardId, merges a follow-up transactions
 * page into the caller's list, then calls one listener; a cancelled task calls none.
 */
package nl.ralmero.ovchip.network;

import android.os.*;

import com.google.gson.*;
import com.google.gson.reflect.*;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.*;
import java.net.*;
import java.util.*;

import nl.ralmero.ovchip.*;
import nl.ralmero.ovchip.config.*;
import nl.ralmero.ovchip.pojo.*;

import static java.nio.charset.StandardCharsets.UTF_8;

// Asks the API off the main thread and answers on it unless the tag was cancelled; keeps the session.
public class RequestManager {
	private static RequestManager instance;

	/**
	 * Read once when the singleton is built, so the application must already be created; paths are
	 * appended with no separator, so this URL has to end in one.
	 */
	private final String baseUrl = OVChipApp.getInstance().getString(R.string.api_url);
	private final List<Request> pending = new ArrayList<Request>();
	/**
	 * Session cookie from the last successful login; null until then and again after errorCode
	 * 106.
	 */
	private String cookie;
	private Long cardId;

	public static RequestManager getInstance() {
		if (instance == null)
			instance = new RequestManager();
		return instance;
	}

	// null without a session
	public Long getCardId() {
		return cardId;
	}

	public void login(String tag, String email, String password, Response.Listener<ApiResponse<Long>> listener,
					  Response.ErrorListener error) {
		send(new Request(tag, "login", "email=" + URLEncoder.encode(email, UTF_8) + "&password="
				+ URLEncoder.encode(password, UTF_8), Long.class, listener, error, null));
	}

	// With previous, the page at its nextOffset is merged into it.
	public void getTransactions(String tag, Response.Listener<ApiResponse<TransactionRecordList>> listener,
								Response.ErrorListener error, long cardId, TransactionRecordList previous) {
		// The first call passes previous as null and asks for offset 0; later calls need
		// previous.nextOffset set, because a null one is written into the query as the text null.
		send(new Request(tag, "transactions?cardid=" + cardId + "&offset=" + (previous == null ? 0
				: previous.nextOffset), null, TransactionRecordList.class, listener, error, previous));
	}

	public void cancel(String tag) {
		// Removal from pending waits for onCancelled, so the list is not changed inside this loop;
		// cancel(false) lets the HTTP call finish but skips both listeners.
		for (Request request : pending) {
			if (request.tag.equals(tag))
				request.cancel(false);
		}
	}

	private void send(Request request) {
		pending.add(request);
		request.execute(cookie);
	}

	private class Request extends AsyncTask<String, Void, ApiResponse<Object>> {
		final String tag;
		final String path;
		final String body;
		final Class<?> dataType;
		final Response.Listener listener;
		final Response.ErrorListener error;
		final TransactionRecordList previous;
		String newCookie;
		VolleyError failure;

		Request(String tag, String path, String body, Class<?> dataType, Response.Listener listener,
				Response.ErrorListener error, TransactionRecordList previous) {
			this.tag = tag;
			this.path = path;
			this.body = body;
			this.dataType = dataType;
			this.listener = listener;
			this.error = error;
			this.previous = previous;
		}

		@Override
		protected ApiResponse<Object> doInBackground(String... cookie) {
			int status = 0;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
				if (cookie[0] != null)
					connection.setRequestProperty("Cookie", cookie[0]);
				// Setting doOutput makes HttpURLConnection send a POST; requests without a body
				// stay GET.
				if (body != null) { // a POST
					connection.setDoOutput(true);
					connection.getOutputStream().write(body.getBytes(UTF_8));
				}
				status = connection.getResponseCode();
				if (status != 200)
					throw new IOException("HTTP " + status);
				newCookie = connection.getHeaderField("Set-Cookie");
				return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), UTF_8),
						TypeToken.getParameterized(ApiResponse.class, dataType).getType());
			}
			catch (Exception e) {
				// Status stays 0 when nothing was answered, as with a refused connection, and then
				// the exception itself is kept; a 500 becomes NetworkResponse(500), and unparsable
				// JSON after a 200 keeps status 200.
				failure = status == 0 ? new VolleyError(e)
						: new VolleyError(new NetworkResponse(status, null, null, false));
				return null;
			}
		}

		@Override
		protected void onCancelled() {
			pending.remove(this);
		}

		@Override
		protected void onPostExecute(ApiResponse<Object> response) {
			pending.remove(this);
			if (failure != null) {
				error.onErrorResponse(failure);
				return;
			}
			if (response.errorCode == 106) { // no valid session
				cookie = null;
				cardId = null;
			}
			else if (response.errorCode == 0 && previous != null) {
				// into the adapter's list; a page going on with the last section adds to its count
				TransactionRecordList page = (TransactionRecordList) response.data;
				previous.records.addAll(page.records);
				int last = previous.sectionTitles.size() - 1;
				// Example: titles [A, B, C] with counts [4, 3, 3] and a page [C, D] with [2, 8]
				// give first 1, counts [4, 3, 5, 8] and titles [A, B, C, D]; both title lists must
				// be non-empty.
				int first = previous.sectionTitles.get(last).equals(page.sectionTitles.get(0)) ? 1 : 0;
				if (first == 1)
					previous.sectionCounts.set(last, previous.sectionCounts.get(last) + page.sectionCounts.get(0));
				previous.sectionTitles.addAll(page.sectionTitles.subList(first, page.sectionTitles.size()));
				previous.sectionCounts.addAll(page.sectionCounts.subList(first, page.sectionCounts.size()));
				previous.nextOffset = page.nextOffset;
				// The listener gets the whole merged list, not the page alone.
				response.data = previous;
			}
			else if (response.errorCode == 0 && newCookie != null) { // a login
				cookie = newCookie;
				cardId = (Long) response.data;
			}
			// Called for every parsed answer, a nonzero errorCode included, so callers check the
			// code themselves.
			listener.onResponse(response);
		}
	}
}
