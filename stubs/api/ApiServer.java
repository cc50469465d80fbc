package api;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import nl.ralmero.ovchip.pojo.*;

import static java.nio.charset.StandardCharsets.UTF_8;

// Stand-in for the card API, answering from a data file: POST /login opens a session (else 101);
// GET /transactions gives its card 10 records a page, a section a month (else 106).
public class ApiServer implements HttpHandler {

	static class Account extends TransactionRecordList {
		String email;
		String password;
		long cardId;
	}

	private final Account[] accounts;
	private final Map<String, Account> sessions = new HashMap<String, Account>();
	private final HttpServer server;

	public ApiServer(int port, String dataFile) throws IOException {
		accounts = new Gson().fromJson(Files.readString(Paths.get(dataFile)), Account[].class);
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		ApiResponse<Object> answer = new ApiResponse<Object>();
		if (exchange.getRequestURI().getPath().equals("/login")) {
			answer.errorCode = 101;
			String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			for (Account account : accounts) {
				if (form.equals("email=" + URLEncoder.encode(account.email, UTF_8) + "&password="
						+ URLEncoder.encode(account.password, UTF_8))) {
					String cookie = "session=" + UUID.randomUUID();
					sessions.put(cookie, account);
					exchange.getResponseHeaders().add("Set-Cookie", cookie);
					answer.errorCode = 0;
					answer.data = account.cardId;
				}
			}
		}
		else {
			// cardid=<id>&offset=<n>
			String[] query = exchange.getRequestURI().getQuery().split("[=&]");
			Account account = sessions.get(exchange.getRequestHeaders().getFirst("Cookie"));
			if (account == null || !query[1].equals("" + account.cardId))
				answer.errorCode = 106;
			else
				answer.data = page(account, Integer.parseInt(query[3]));
		}
		byte[] body = new Gson().toJson(answer).getBytes(UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static TransactionRecordList page(Account account, int offset) {
		TransactionRecordList page = new TransactionRecordList();
		int end = Math.min(offset + 10, account.records.size());
		page.records = account.records.subList(offset, end);
		page.sectionTitles = new ArrayList<String>();
		page.sectionCounts = new ArrayList<Integer>();
		for (TransactionRecord record : page.records) {
			String month = record.date.substring(0, 7);
			if (!page.sectionTitles.contains(month)) {
				page.sectionTitles.add(month);
				page.sectionCounts.add(0);
			}
			int section = page.sectionTitles.indexOf(month);
			page.sectionCounts.set(section, page.sectionCounts.get(section) + 1);
		}
		page.transactionsRestricted = account.transactionsRestricted;
		page.nextOffset = end < account.records.size() ? end : null;
		return page;
	}
}
