/*
 * Wraps the root of a parsed filter expression and treats a null root as no filter: every row is
 * valid, depth is 0, nothing is applied and the statistic maps stay null. The three statistic maps
 * are filled together by one recursive populateFilterInfo pass. That pass runs the first time any
 * of their getters is called.
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.db.ICEWFilterHelper;
import com.cisco.ewapi.sql.db.ICEWRowHelper;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class CEWFilterTree {

	private final ICEWFilterNode filterTree;
	private Map<String, Integer> colCounts;
	private Map<String, Integer> opCounts;
	private Map<String, HashSet<String>> comparisons;

	public CEWFilterTree(ICEWFilterNode filterTree) {
		this.filterTree = filterTree;
	}

	private void init() {
		// A non-null colCounts marks the maps as already filled, so later calls skip the walk. All
		// three maps exist before the walk starts.
		if (null != filterTree && null == colCounts) {
			colCounts = new HashMap<String, Integer>();
			opCounts = new HashMap<String, Integer>();
			comparisons = new HashMap<String, HashSet<String>>();

			filterTree.populateFilterInfo(colCounts, opCounts, comparisons);
		}
	}

	/**
	 * Returns the cached map itself, so changes a caller makes show up in later calls.
	 */
	public Map<String, Integer> getColumnCounts() {
		init();
		return colCounts;
	}

	public Map<String, Integer> getOperationCounts() {
		init();
		return opCounts;
	}

	public Map<String, HashSet<String>> getComparisons() {
		init();
		return comparisons;
	}

	public int getDepth() {
		if (null != filterTree) {
			return filterTree.getDepth();
		}
		return 0;
	}

	public short getImportanceFilter() {
		// The node's int is narrowed to short, so a value outside the short range does not come
		// back unchanged.
		return (null != filterTree ? (short) filterTree.getImportanceFilter() : CEWConstants.ENERGYWISE_IMPORTANCE_DEFAULT);
	}

	public boolean isValidRow(ICEWRowHelper rowHelper) throws SQLException {
		return (null != filterTree ? filterTree.isValidRow(rowHelper) : true);
	}
	
	public void applyFilter(ICEWFilterHelper filter) throws SQLException {
		if (null != filterTree) {
			filterTree.applyFilter(filter);
		}
	}
}
