/*
 * Splits a table reference such as "dom.members" at the dots: the first part becomes the domain
 * and the second the table. Any further parts are dropped, and a name with no dot leaves the
 * domain null.
 */
package com.cisco.ewapi.sql.query;

public class CEWTableFilter {

	private final String table;
	private String domain;

	public CEWTableFilter(String tbl) {
		String[] temp = tbl.split("\\.");
		if (temp.length > 1) {
			domain = temp[0];
			table = temp[1];
		} else {
			domain = null;
			table = tbl;
		}
	}

	public String getDomain() {
		return domain;
	}
	
	public void setDomain(String dom) {
		domain = dom;
	}

	public String getTable() {
		return table;
	}
}
