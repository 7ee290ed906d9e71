/*
 * Leaf filter for a strict column < value test. It records LESSTHAN for the column and passes the
 * pair to the helper's lt call. It has depth 0 and reports no importance bound.
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.db.ICEWFilterHelper;
import com.cisco.ewapi.sql.db.ICEWRowHelper;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;

public class CEWLessThanFilterNode implements ICEWFilterNode {

	private final String column;
	private final String value;
	
	public CEWLessThanFilterNode(String column, String value) {
		this.column = column;
		this.value = value;
	}

	@Override
	public void populateFilterInfo(Map<String, Integer> cols, Map<String, Integer> ops, Map<String, HashSet<String>> compares) {
		Integer count = cols.get(column);
		if (null == count) {
			cols.put(column, 1);
		} else {
			cols.put(column, count + 1);
		}
		
		if (!compares.containsKey(column)) {
			compares.put(column, new HashSet<String>());
		}
		compares.get(column).add(CEWConstants.LESSTHAN);
	}
	
	@Override
	public boolean isValidRow(ICEWRowHelper rowHelper) throws SQLException {
		String colVal = rowHelper.getValue(column);
		// The numeric comparison applies only when both sides parse as int, and then "9" < "10" is
		// true. Otherwise String.compareTo decides, and "9" < "10" is false because '9' sorts
		// after '1'.
		try {
			int numColVal = Integer.parseInt(colVal);
			int numVal = Integer.parseInt(value);
			return numColVal < numVal;
		} catch (NumberFormatException nfe) {
			return (colVal.compareTo(value) < 0);
		}
	}

	@Override
	public int getDepth() {
		return 0;
	}

	@Override
	public int getImportanceFilter() {
		return -1;
	}

	@Override
	public void applyFilter(ICEWFilterHelper filter) throws SQLException {
		filter.lt(column, value);
	}

}
