/*
 * Query info for an UPDATE. It holds the column-to-value assignments, the table reference and an
 * optional filter, which is wrapped in a CEWFilterTree or is null when absent. Its type is fixed
 * as QUERY_UPDATE, and the query string stays null until it is set.
 */
package com.cisco.ewapi.sql.query;

import java.util.Map;

public class CEWUpdateQueryInfo implements ICEWQueryInfo {

	private Map<String, String> updates;
	private final CEWTableFilter table;
	private final CEWFilterTree filterTree;
	private String queryString;

	public CEWUpdateQueryInfo(CEWTableFilter table,
			Map<String, String> updates, ICEWFilterNode filterTree) {
		this.updates = updates;
		this.table = table;

		if (null != filterTree) {
			this.filterTree = new CEWFilterTree(filterTree);
		} else {
			this.filterTree = null;
		}
	}

	/**
	 * Returns the very map given to the constructor, not a copy.
	 */
	public Map<String, String> getUpdates() {
		return updates;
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

	public void setDomainName(String domain) {
		table.setDomain(domain);
	}
	
	public ICEWQueryInfo.QueryType getQueryType() {
		return QueryType.QUERY_UPDATE;
	}
}
