package com.cisco.ewapi.sql.db;

import java.sql.SQLException;

/**
 * 
 * ICEWRowHelper is an interface used interacting with different databases' rows.
 *
 */
public interface ICEWRowHelper {

	/**
	 * Both implementations upper-case colName, so the lookup ignores case.
	 */
	public String getValue(String colName) throws SQLException;
}
