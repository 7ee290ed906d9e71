/*
 * Leaf filter that matches a column against one literal by exact string equality and turns itself
 * into a single eq call on the filter helper. It has depth 0 and reports no importance bound (-1).
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.db.ICEWFilterHelper;
import com.cisco.ewapi.sql.db.ICEWRowHelper;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CEWEqualsFilterNode implements ICEWFilterNode {

	private final String column;
	private final String value;
	
	public CEWEqualsFilterNode(String column, String value) {
		this.column = column;
		this.value = value;
	}

	@Override
	public void populateFilterInfo(Map<String, Integer> cols, Map<String, Integer> ops, Map<String, HashSet<String>> compares) {
		// Each appearance of the column is counted, so "a = 1 AND a = 2" maps a to 2, while the
		// set under a keeps one EQUAL entry.
		Integer count = cols.get(column);
		if (null == count) {
			cols.put(column, 1);
		} else {
			cols.put(column, count + 1);
		}
		
		if (!compares.containsKey(column)) {
			compares.put(column, new HashSet<String>());
		}
		compares.get(column).add(CEWConstants.EQUAL);
	}

	@Override
	public boolean isValidRow(ICEWRowHelper rowHelper) throws SQLException {
		// Because equals is called on the stored value, a null row value gives false without
		// throwing, as long as value itself is not null.
		return value.equals(rowHelper.getValue(column));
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
		filter.eq(column, value);
	}
	
	/**
	 * Builds a new one-element list on each call, so changing it does not touch this node.
	 */
	public List<String> getValues() {
		List<String> values = new ArrayList<String>();
		values.add(value);
		return values;
	}
}
