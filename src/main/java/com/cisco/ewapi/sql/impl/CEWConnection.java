/*
 * Gives JDBC callers a connection backed by a database manager, a query-info factory, the parsed
 * connection properties and a query timeout, all fixed at construction. The constructor opens the
 * manager at once, so a connection object exists only after a successful open. createStatement
 * hands this connection to a new CEWStatement, and the getters expose the manager, factory and
 * timeout. close and isClosed defer to the manager. Every other Connection method throws an
 * unchecked RuntimeException, which a catch of SQLException does not intercept.
 */
package com.cisco.ewapi.sql.impl;

import com.cisco.ewapi.sql.db.ICEWDbManager;
import com.cisco.ewapi.sql.query.CEWQueryInfoFactory;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * 
 * CEWConnection is an implementation of Java's Connection interface.
 * 
 * Methods that are not needed to communicate with the databases throw a
 * RuntimeException.
 * 
 */
public class CEWConnection implements Connection {
    /**
     * Parsed URL and caller properties, passed to the manager's open and returned by
     * getProperties.
     */
    private Properties properties;
    private ICEWDbManager dbManager;
    private CEWQueryInfoFactory queryInfoFactory;
    /**
     * Set only at construction and never changed, so each connection keeps the timeout it was
     * created with.
     */
    private int queryTimeout;
    
    /**
     * Private so that creation goes through getInstance.
     */
    private CEWConnection(Properties properties, int queryTimeout, ICEWDbManager dbManager, CEWQueryInfoFactory queryInfoFactory) throws SQLException {
    	this.dbManager = dbManager;
        this.properties = properties;
        this.queryTimeout = queryTimeout;
        this.queryInfoFactory = queryInfoFactory;
        // Opening last means every field is set before the manager can fail; a failing open throws
        // out of the constructor and no connection is returned.
        dbManager.open(properties);
    }
    
    /**
     * Creates and opens a new connection on each call; nothing is cached here, though the manager
     * passed in may be shared.
     */
    public static CEWConnection getInstance(Properties props, int queryTimeout, ICEWDbManager dbManager, CEWQueryInfoFactory queryInfoFactory) throws SQLException {
    	return new CEWConnection(props, queryTimeout, dbManager, queryInfoFactory);
    }
    
    public int getQueryTimeout() {
        return queryTimeout;
    }
    
    public ICEWDbManager getDbManager() {
    	return dbManager;
    }
    
    public CEWQueryInfoFactory getQueryInfoFactory() {
    	return queryInfoFactory;
    }

    /**
     * Returns the stored object itself, so changes a caller makes to it are seen by this
     * connection.
     */
    public Properties getProperties() {
        return properties;
    }

    @Override
    public void close() throws SQLException {
    	// No closed state is kept here, so each close call goes to the manager.
    	if(dbManager != null) {
    		dbManager.close();
    	}
    }

    @Override
    public Statement createStatement() throws SQLException {
        // Only this no-argument form is supported; the overloads taking result-set type,
        // concurrency or holdability throw.
        return new CEWStatement(this);
    }

    @Override
    public boolean isClosed() throws SQLException {
    	// Closed state lives in the manager, so this reports true after close only if the manager
    	// does.
    	if(dbManager != null) {
    		return dbManager.isClosed();
    	}
        // Without a manager the connection counts as closed.
        return true;
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Unsupported methods throw RuntimeException rather than SQLException or
        // SQLFeatureNotSupportedException, so callers must catch RuntimeException to survive them.
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
	public void clearWarnings() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void commit() throws SQLException {
		// No transactions: commit, rollback, savepoints, auto-commit and isolation settings all
		// throw.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Array createArrayOf(String typeName, Object[] elements)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Blob createBlob() throws SQLException {
		// None of the large-object or structured-type factories are available.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Clob createClob() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public NClob createNClob() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public SQLXML createSQLXML() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Statement createStatement(int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Struct createStruct(String typeName, Object[] attributes)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public boolean getAutoCommit() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public String getCatalog() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Properties getClientInfo() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public String getClientInfo(String name) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public int getHoldability() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public DatabaseMetaData getMetaData() throws SQLException {
		// Tools that read connection metadata get an unchecked exception here instead of a
		// DatabaseMetaData.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public int getTransactionIsolation() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public SQLWarning getWarnings() throws SQLException {
		// Warnings can be neither read nor cleared.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public boolean isReadOnly() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public boolean isValid(int timeout) throws SQLException {
		// A validity probe throws instead of returning a boolean; isClosed is the working way to
		// check state.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public String nativeSQL(String sql) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public CallableStatement prepareCall(String sql) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		// Prepared and callable statements are not available; queries go through createStatement
		// only.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void rollback() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void rollback(Savepoint savepoint) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setCatalog(String catalog) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setClientInfo(Properties properties)
			throws SQLClientInfoException {
		// The declared SQLClientInfoException is never thrown; the RuntimeException takes its
		// place.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setClientInfo(String name, String value)
			throws SQLClientInfoException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setHoldability(int holdability) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Savepoint setSavepoint() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public Savepoint setSavepoint(String name) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setTransactionIsolation(int level) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setSchema(String schema) throws SQLException {
		// Schema selection is not exposed on the connection.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public String getSchema() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void abort(Executor executor) throws SQLException {
		// abort throws, so close is the only way to release the manager.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		// Network timeouts can be neither set nor read; the only timeout is the query timeout from
		// construction.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

    @Override
	public int getNetworkTimeout() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}
}
