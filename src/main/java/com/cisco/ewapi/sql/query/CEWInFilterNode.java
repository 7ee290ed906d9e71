/*
 * Leaf filter for column IN (list): a row matches when its column value is one of the listed
 * strings. On the SQL side it becomes a chain of eq calls joined by or(). Statistics mark the
 * column with EQUAL, the same mark an equality node uses, so IN and = look alike there.
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.db.ICEWFilterHelper;
import com.cisco.ewapi.sql.db.ICEWRowHelper;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CEWInFilterNode implements ICEWFilterNode {

	private final String column;
	private final List<String> values;
	
	public CEWInFilterNode(String column, List<String> values) {
		this.column = column;
		this.values = values;
	}

	@Override
	public void populateFilterInfo(Map<String, Integer> cols, Map<String, Integer> ops, Map<String, HashSet<String>> compares) {
		// Counts once per IN clause whatever the list length, so "a IN (1,2,3)" adds 1 to a.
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
		// List.contains compares with equals, so matching is exact and case-sensitive, and an
		// empty list matches no row.
		return values.contains(rowHelper.getValue(column));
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
		// One eq call per value, in list order, with or() between them. An empty list makes no call.
		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				filter.or();
			}
			filter.eq(column, values.get(i));
		}
	}

}
