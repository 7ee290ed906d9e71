/*
 * Implements a JDBC Statement over a CEWConnection. executeQuery and executeUpdate both parse the
 * SQL into an ICEWQueryInfo with the connection's factory. They then share run, which stores the
 * text on that info and hands it to the connection's database manager. executeUpdate first refuses
 * anything not parsed as an update. The statement keeps no result or cursor state; only the closed
 * flag changes. All other methods throw an unchecked RuntimeException, which a catch of
 * SQLException alone does not handle.
 */
package com.cisco.ewapi.sql.impl;

import com.cisco.ewapi.sql.query.ICEWQueryInfo;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * 
 * CEWStatement is an implementation of Java's Statement interface. It parses
 * each query with the connection's query info factory and runs it through the
 * connection's database manager.
 * 
 * Methods that are not needed to communicate with the databases throw a
 * RuntimeException.
 * 
 */
public class CEWStatement implements Statement {
    /**
     * All parsing, execution and timeout settings come from this connection; the statement has
     * none of its own.
     */
    private final CEWConnection connection;
    /**
     * Set by close and reported by isClosed; no other method reads it.
     */
    private boolean closed = false;

    public CEWStatement(CEWConnection connection) {
        this.connection = connection;
    }

    /**
     * The connection's query timeout goes to the manager, which reads it as the timeout.
     */
    private CEWResultSet run(ICEWQueryInfo queryInfo, String sql) throws SQLException {
        // The text is stored on the parsed info before execution, so the manager receives the
        // parse result and the original SQL in one object.
        queryInfo.setQueryString(sql);
        // The timeout is read anew on every call, so a change on the connection applies to the
        // next statement run.
        return connection.getDbManager().execute(queryInfo, connection.getQueryTimeout());
    }

    @Override
    public ResultSet executeQuery(String sql) throws SQLException {
        // No query-type check here: whatever the factory parses is passed to the manager, and the
        // CEWResultSet it returns is handed back as a plain ResultSet.
        return run(connection.getQueryInfoFactory().extractQueryInfo(sql), sql);
    }

    @Override
    public int executeUpdate(String sql) throws SQLException {
        ICEWQueryInfo queryInfo = connection.getQueryInfoFactory().extractQueryInfo(sql);
        // Parsing comes first, so a parse error is raised before this type check. Only
        // QUERY_UPDATE passes; "select * from members" fails with "Can not use executeUpdate() for
        // this query: select * from members".
        if (queryInfo.getQueryType() != ICEWQueryInfo.QueryType.QUERY_UPDATE) {
            throw new SQLException(CEWConstants.UPDATE_NOT_ALLOWED + sql);
        }
        // The count comes from the result the manager returns. An update matching one member gives
        // 1; an IN list naming two members gives 2.
        return run(queryInfo, sql).getUpdateCount();
    }

    @Override
    public void close() throws SQLException {
        // Only sets the flag; it releases nothing held by the connection.
        closed = true;
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    @Override
    public Connection getConnection() throws SQLException {
        // The CEWConnection given to the constructor, returned through the Connection interface.
        return connection;
    }

    @Override
    public int getMaxFieldSize() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void setMaxFieldSize(int max) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int getMaxRows() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void setMaxRows(int max) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void setEscapeProcessing(boolean enable) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int getQueryTimeout() throws SQLException {
        // There is no timeout per statement; run reads it from the connection instead.
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void setQueryTimeout(int seconds) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void cancel() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void clearWarnings() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void setCursorName(String name) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean execute(String sql) throws SQLException {
        // There is no general execute, so callers must pick executeQuery or executeUpdate
        // themselves, as the example does by the statement's UPDATE prefix.
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public ResultSet getResultSet() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int getUpdateCount() throws SQLException {
        // An update count is available only as the return value of executeUpdate.
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean getMoreResults() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int getFetchDirection() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void setFetchSize(int rows) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int getFetchSize() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int getResultSetConcurrency() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int getResultSetType() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void addBatch(String sql) throws SQLException {
        // No batching; each statement has to be run on its own.
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void clearBatch() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int[] executeBatch() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean getMoreResults(int current) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        // Only the plain executeUpdate(String) works; these key-returning overloads all throw.
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean execute(String sql, String[] columnNames) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void setPoolable(boolean poolable) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean isPoolable() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public void closeOnCompletion() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Wrapper access is not supported, so callers cannot unwrap this to CEWStatement.
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }
}
