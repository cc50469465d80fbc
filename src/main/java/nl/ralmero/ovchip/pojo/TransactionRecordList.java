package nl.ralmero.ovchip.pojo;

import java.util.*;

// nextOffset is null on the last page
public class TransactionRecordList {
	public List<TransactionRecord> records;
	public List<String> sectionTitles;
	/**
	 * Parallel to sectionTitles; the counts must add up to records.size().
	 */
	public List<Integer> sectionCounts;
	public boolean transactionsRestricted;
	public Integer nextOffset;
}
