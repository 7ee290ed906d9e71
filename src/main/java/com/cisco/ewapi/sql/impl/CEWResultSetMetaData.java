/*
 * Answers column count and column names for a CEWResultSet from a map of column name to 1-based
 * position. Both supported lookups read only that map. Every other ResultSetMetaData method throws
 * an unchecked RuntimeException with the not-supported message, so a caller that catches only
 * SQLException does not see it.
 */
package com.cisco.ewapi.sql.impl;

import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Metadata of a CEWResultSet: its column-name-to-1-based-index map and its rows.
 */
public class CEWResultSetMetaData implements ResultSetMetaData {
	/**
	 * Column name to 1-based position. With {cewEntName=1, cewEntEnergyLevel=2}, getColumnCount
	 * returns 2, and getColumnName accepts 1 and 2.
	 */
	private final Map<String, Integer> columns;
	private final List<List<String>> rows;

	/**
	 * Both references are kept as given, not copied, so later changes the caller makes to the map
	 * or the list show here.
	 */
	public CEWResultSetMetaData(Map<String, Integer> columns, List<List<String>> rows) {
		this.columns = columns;
		this.rows = rows;
	}

	@Override
	public int getColumnCount() throws SQLException {
		// The entry count; it matches the highest index only while positions run from 1 without
		// gaps.
		return columns.size();
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		// Reverse lookup by linear scan, so printing a header costs one scan per column. If two
		// names held the same position, the name reached first in the map's iteration order would
		// win.
		for (Map.Entry<String, Integer> entry : columns.entrySet()) {
			if (entry.getValue().intValue() == column) {
				return entry.getKey();
			}
		}
		// A position that no entry holds, such as 0 or count+1, gives an SQLException with the
		// index appended to the message.
		throw new SQLException(CEWConstants.INDEX_OUT_OF_RANGE_FOR_COLUMN + column);
	}

	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		// Every column-property query from here down fails the same way, so a client can ask only
		// for the count and the names.
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isCaseSensitive(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isSearchable(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isCurrency(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int isNullable(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isSigned(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getColumnLabel(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getSchemaName(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getScale(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getTableName(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getCatalogName(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isReadOnly(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isWritable(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getColumnClassName(int column) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Wrapper access is not supported either; callers cannot unwrap this to the implementation
	 * class.
	 */
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}
}
