/*
 * Combines two filter subtrees with a logical OR, mirroring the AND node. Statistics add one OR
 * count and then visit op1 and op2. The row test stops once op1 matches, and applyFilter emits
 * op1, then an or() call, then op2.
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.db.ICEWFilterHelper;
import com.cisco.ewapi.sql.db.ICEWRowHelper;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;

public class CEWOrFilterNode implements ICEWFilterNode {

	private final ICEWFilterNode op1;
	private final ICEWFilterNode op2;

	public CEWOrFilterNode(ICEWFilterNode op1, ICEWFilterNode op2) {
		this.op1 = op1;
		this.op2 = op2;
	}

	@Override
	public void populateFilterInfo(Map<String, Integer> cols,
			Map<String, Integer> ops, Map<String, HashSet<String>> compares) {
		Integer count = ops.get(CEWConstants.OR);
		if (null == count) {
			ops.put(CEWConstants.OR, 1);
		} else {
			ops.put(CEWConstants.OR, count + 1);
		}
		op1.populateFilterInfo(cols, ops, compares);
		op2.populateFilterInfo(cols, ops, compares);
	}

	@Override
	public boolean isValidRow(ICEWRowHelper rowHelper) throws SQLException {
		return op1.isValidRow(rowHelper) || op2.isValidRow(rowHelper);
	}

	@Override
	public int getDepth() {
		return Math.max(op1.getDepth(), op2.getDepth()) + 1;
	}

	@Override
	public int getImportanceFilter() {
		// Neither child is consulted, so an importance bound inside either branch is hidden. An
		// AND with this node as op1 then falls through to its other operand.
		return -1;
	}

	@Override
	public void applyFilter(ICEWFilterHelper filter) throws SQLException {
		op1.applyFilter(filter);
		filter.or();
		op2.applyFilter(filter);
	}

}
