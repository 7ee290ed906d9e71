/*
 * Holds the parsed parts of a SELECT-style query: the column list, the table and domain, an
 * optional filter tree, the AS column, the DISTINCT flag and the limit. A non-null filter root is
 * wrapped in a CEWFilterTree; otherwise getFilterTree returns null. For plain selects on the
 * members table, the constructor may add a column to the caller's list.
 */
package com.cisco.ewapi.sql.query;

import com.cisco.ewapi.sql.util.CEWConstants;

import java.util.List;

public class CEWSelectQueryInfo implements ICEWQueryInfo {

	private List<String> columns;
	private QueryType queryType;
	private final CEWTableFilter table;
	private final CEWFilterTree filterTree;
	private final String asColumn;
	private final boolean isDistinct;
	private final int limit;
	private String queryString;

	public CEWSelectQueryInfo(QueryType queryType, List<String> columns,
			CEWTableFilter table, ICEWFilterNode filterTree, String asColumn,
			boolean isDistinct, int limit) {
		this.columns = columns;
		this.table = table;
		this.queryType = queryType;
		this.asColumn = asColumn;
		this.isDistinct = isDistinct;
		this.limit = limit;

		if (null != filterTree) {
			this.filterTree = new CEWFilterTree(filterTree);
		} else {
			this.filterTree = null;
		}

		// Runs only for QUERY_SELECT with a non-null column list. In that case table must not be
		// null, since its name is read. The members-table name match ignores case.
		if (queryType == QueryType.QUERY_SELECT
				&& null != columns
				&& table.getTable().equalsIgnoreCase(CEWConstants.MEMBERS_TABLE)) {
			String colName = null;
			boolean hasBasicAttributeOnly = true;
			// If every column is the attribute-ID constant or "cewDomainName" (case-insensitive),
			// the attribute-name column is appended to the same list the caller passed in. So [id]
			// becomes [id, name], and [id, cewDomainName] also gains name, while [id, x] is left
			// as is. An empty list skips the loop and also gets the name column.
			for (int i = 0; i < columns.size(); i++) {
				colName = columns.get(i);
				if (!colName.equalsIgnoreCase(CEWConstants.ENERGYWISE_ATTRIBUTE_ID)
						&& !colName.equalsIgnoreCase("cewDomainName")) {
					hasBasicAttributeOnly = false;
					break;
				}
			}

			if (hasBasicAttributeOnly) {
				columns.add(CEWConstants.ENERGYWISE_ATTRIBUTE_NAME);
			}
		}
	}

	public List<String> getColumns() {
		return columns;
	}

	/**
	 * A list set here never gets the attribute-name check that the constructor runs.
	 */
	public void setColumns(List<String> cols) {
		columns = cols;
	}

	public String getTableName() {
		return table.getTable();
	}

	public String getDomainName() {
		return table.getDomain();
	}

	public CEWFilterTree getFilterTree() {
		return filterTree;
	}

	public void setQueryString(String sql) {
		queryString = sql;
	}

	public String getQueryString() {
		return queryString;
	}

	/**
	 * Writes through to the shared table filter, so getDomainName reflects the change at once.
	 */
	public void setDomainName(String domain) {
		table.setDomain(domain);
	}
	
	public ICEWQueryInfo.QueryType getQueryType() {
		return queryType;
	}

	public String getAsColumn() {
		return asColumn;
	}

	public boolean isDistinct() {
		return isDistinct;
	}
	
	public int getLimit() {
		return limit;
	}
}
