package com.cisco.ewapi.sql.db;

import com.cisco.ewapi.sql.impl.CEWResultSet;
import com.cisco.ewapi.sql.query.ICEWQueryInfo;

import java.sql.SQLException;
import java.util.Properties;

/**
 * 
 * ICEWDbManager is an interface uses to interact with different databases. (i.e. MAPI, HSQL).
 *
 */
public interface ICEWDbManager {

	/**
	 * CEWConnection calls open from its constructor and close from its own close.
	 */
	public void open(Properties props) throws SQLException;
	
	public void close() throws SQLException;
	
	public boolean isClosed();
	
	public CEWResultSet execute(ICEWQueryInfo executionInfo, int maxRows) throws SQLException;
	
}
