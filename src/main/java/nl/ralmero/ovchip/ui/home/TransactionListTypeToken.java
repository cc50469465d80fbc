/*
 * Gson TypeToken subclass whose getType() yields TransactionRecordList; TransactionsFragment uses
 * it to parse the JSON it saves in its instance state.
 */
package nl.ralmero.ovchip.ui.home;

import com.google.gson.reflect.TypeToken;

import nl.ralmero.ovchip.pojo.TransactionRecordList;

// carries the generic type for deserialization
class TransactionListTypeToken extends TypeToken<TransactionRecordList> {

	final TransactionsFragment fragment;

	TransactionListTypeToken(TransactionsFragment fragment) {
		this.fragment = fragment;
	}

}
