/*
 * Combines two filter subtrees with a logical AND. Every method works on op1 and then op2. The row
 * test stops once op1 fails. applyFilter emits op1, then an and() call, then op2.
 * populateFilterInfo adds one AND count before visiting both children, so the counts cover the
 * whole tree.
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.db.ICEWFilterHelper;
import com.cisco.ewapi.sql.db.ICEWRowHelper;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;

public class CEWAndFilterNode implements ICEWFilterNode {

	private final ICEWFilterNode op1;
	private final ICEWFilterNode op2;

	public CEWAndFilterNode(ICEWFilterNode op1, ICEWFilterNode op2) {
		this.op1 = op1;
		this.op2 = op2;
	}

	@Override
	public void populateFilterInfo(Map<String, Integer> cols,
			Map<String, Integer> ops, Map<String, HashSet<String>> compares) {
		Integer count = ops.get(CEWConstants.AND);
		if (null == count) {
			ops.put(CEWConstants.AND, 1);
		} else {
			ops.put(CEWConstants.AND, count + 1);
		}
		op1.populateFilterInfo(cols, ops, compares);
		op2.populateFilterInfo(cols, ops, compares);
	}

	@Override
	public boolean isValidRow(ICEWRowHelper rowHelper) throws SQLException {
		return op1.isValidRow(rowHelper) && op2.isValidRow(rowHelper);
	}

	@Override
	public int getDepth() {
		// Leaves report 0, so (a AND b) gives 1 and ((a AND b) AND c) gives max(1,0)+1 = 2.
		return Math.max(op1.getDepth(), op2.getDepth()) + 1;
	}

	@Override
	public int getImportanceFilter() {
		// Both children are always asked, and a positive op1 value wins: (5, 3) yields 5. When op1
		// is 0 or negative, op2's value is returned unchanged, so (-1, 3) yields 3 and (-1, -1)
		// yields -1.
		int i1 = op1.getImportanceFilter();
		int i2 = op2.getImportanceFilter();
		if (i1 > 0) {
			return i1;
		}
		
		return i2;
	}

	@Override
	public void applyFilter(ICEWFilterHelper filter) throws SQLException {
		op1.applyFilter(filter);
		filter.and();
		op2.applyFilter(filter);
	}
	
}
