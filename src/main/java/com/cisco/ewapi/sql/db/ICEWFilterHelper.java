/*
 * Receives a query's filter conditions one call at a time. Comparisons take a column name and a
 * string value, and and/or mark how conditions join; each implementation decides which of these it
 * honours.
 */
package com.cisco.ewapi.sql.db;

import java.sql.SQLException;

/**
 * 
 * ICEWFilterHelper is an interface used for filtering on different databases. 
 * 
 */
public interface ICEWFilterHelper {

	public void eq(String col, String val) throws SQLException;
	public void ne(String col, String val) throws SQLException;
	
	public void gt(String col, String val) throws SQLException;
	public void ge(String col, String val) throws SQLException;
	
	public void lt(String col, String val) throws SQLException;
	public void le(String col, String val) throws SQLException;
	
	public void and() throws SQLException;
	public void or() throws SQLException;
}
