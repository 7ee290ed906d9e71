package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.db.ICEWFilterHelper;
import com.cisco.ewapi.sql.db.ICEWRowHelper;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;

public interface ICEWFilterNode {

	/**
	 * @param cols: store column names and their number of occurrences
	 * @param ops: store logical operation names and their number of occurrences
	 * @param compares: store column names and the comparison operations (=, !=, <, <= and so on) associated with them
	 */
	public void populateFilterInfo(Map<String, Integer> cols, Map<String, Integer> ops, Map<String, HashSet<String>> compares);
	
	/**
	 * Row-side check of the same condition that applyFilter hands to the filter helper.
	 */
	public boolean isValidRow(ICEWRowHelper rowHelper) throws SQLException;
	
	/**
	 * Leaves return 0. Each AND or OR adds one above its deeper operand.
	 */
	public int getDepth();
	
	/**
	 * Leaves return -1 unless they carry a bound. CEWAndFilterNode treats only positive values as
	 * set.
	 */
	public int getImportanceFilter();
	
	public void applyFilter(ICEWFilterHelper filter) throws SQLException;
}
