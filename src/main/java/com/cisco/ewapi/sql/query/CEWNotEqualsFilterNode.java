/*
 * Leaf filter for column != value. It matches any row whose column string differs from the literal
 * and emits one ne call. Statistics record NOT_EQUALTO for the column, and the node has depth 0
 * and no importance bound.
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.db.ICEWFilterHelper;
import com.cisco.ewapi.sql.db.ICEWRowHelper;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;

public class CEWNotEqualsFilterNode implements ICEWFilterNode {

	private final String column;
	private final String value;
	
	public CEWNotEqualsFilterNode(String column, String value) {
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
		compares.get(column).add(CEWConstants.NOT_EQUALTO);
	}
	
	@Override
	public boolean isValidRow(ICEWRowHelper rowHelper) throws SQLException {
		// The comparison is exact and case-sensitive. With value on the left, a null row value
		// counts as different, so that row matches.
		return !value.equals(rowHelper.getValue(column));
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
		filter.ne(column, value);
	}
}
