/*
 * Common interface of the parsed query objects: the query kind, the table, a settable domain, an
 * optional filter tree and the stored SQL text.
 */
package com.cisco.ewapi.sql.query;

public interface ICEWQueryInfo {

	public QueryType getQueryType();
	
	public String getTableName();

	public String getDomainName();

	public void setDomainName(String domain);

	public CEWFilterTree getFilterTree();

	public String getQueryString();

	public void setQueryString(String sql);
	
	public enum QueryType {
		QUERY_SELECT, QUERY_SUM, QUERY_COUNT, QUERY_UPDATE, QUERY_SELECT_NOW, QUERY_SHOW_COLUMNS
	}
}
