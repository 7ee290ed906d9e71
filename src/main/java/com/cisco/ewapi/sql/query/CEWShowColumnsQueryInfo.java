/*
 * Query info for a show-columns statement. It keeps only the table reference and an optional
 * filter, wrapped in a CEWFilterTree when present and null otherwise. The query string stays null
 * until setQueryString is called, and the type is always QUERY_SHOW_COLUMNS.
 */
package com.cisco.ewapi.sql.query;

public class CEWShowColumnsQueryInfo implements ICEWQueryInfo {

	private final CEWTableFilter table;
	private final CEWFilterTree filterTree;
	private String queryString;

	public CEWShowColumnsQueryInfo(CEWTableFilter table,
			ICEWFilterNode filterTree) {
		this.table = table;

		if (null != filterTree) {
			this.filterTree = new CEWFilterTree(filterTree);
		} else {
			this.filterTree = null;
		}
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
	 * Changes the domain on the table filter object that this query holds.
	 */
	public void setDomainName(String domain) {
		table.setDomain(domain);
	}
	
	public ICEWQueryInfo.QueryType getQueryType() {
		return QueryType.QUERY_SHOW_COLUMNS;
	}
}
