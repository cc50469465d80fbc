/*
 * One transaction as parsed from JSON; toString joins the three fields with two spaces.
 */
package nl.ralmero.ovchip.pojo;

public class TransactionRecord {
	public String date;
	public String description;
	public String amount;

	// a row's text
	@Override
	public String toString() {
		return date + "  " + description + "  " + amount;
	}
}
