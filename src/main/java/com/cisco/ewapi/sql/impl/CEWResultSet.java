/*
 * Serves a query's answer through the JDBC ResultSet interface, holding every value in memory as a
 * string. One constructor takes a map from column name to position plus the row lists; the other
 * holds only an update count and has no columns or rows. A cursor index starts before the first
 * row. The next, previous, first and last methods move it and cache the selected row. Each
 * supported typed getter goes through getString on that cached row, then parses the text, and
 * getString records wasNull. Name-based getters first turn the name into a 1-based position with
 * findColumn. Most other interface methods throw an unchecked exception instead of acting.
 */
package com.cisco.ewapi.sql.impl;

import com.cisco.ewapi.sql.util.CEWConstants;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CEWResultSet implements ResultSet {
	/**
	 * Maps column names to 1-based positions, and columns.size() is the upper bound for every
	 * index check. findColumn upper-cases its argument before the lookup, so a name stored here
	 * with lower-case letters cannot be matched by name.
	 */
	private Map<String, Integer> columns;
	/**
	 * Position of the cursor in resultSetRows; -1 means before the first row. It is moved only by
	 * next, previous, first and last, and close sets it back to -1.
	 */
	private int currentRowIdx;
	/**
	 * All rows in order. Each inner list holds one string per column in position order, so column
	 * n is element n-1. close sets this to null, and isClosed tests for that.
	 */
	private List<List<String>> resultSetRows;
	/**
	 * Row at currentRowIdx, cached by the navigation methods. It stays null until one of them
	 * selects a row, so the getters need a successful next, first or last beforehand.
	 */
	private List<String> currentRow;
	/**
	 * Rows affected, as given to the count constructor; instances built from rows report 0.
	 */
	private int updateCount;
	/**
	 * Each getString call sets this, including calls made by the numeric getters and getBytes. It
	 * is true when the raw cell was null and stays false until the first read.
	 */
	private boolean wasNull;

	/**
	 * Builds a result that holds rows. The map and list are stored as given, not copied, so later
	 * changes by the caller show through and close empties the caller's own list.
	 */
	public CEWResultSet(Map<String, Integer> cols, List<List<String>> rows) {
		currentRowIdx = -1;
		columns = cols;
		updateCount = 0;
		resultSetRows = rows;
	}

	/**
	 * Builds a result that carries only an update count. The column map and row list are empty, so
	 * next, first and last return false, and every getString index check fails because
	 * columns.size() is 0.
	 */
	public CEWResultSet(int count) {
		currentRowIdx = -1;

		columns = new HashMap<String, Integer>();
		updateCount = count;
		resultSetRows = new ArrayList<List<String>>();
	}

	/**
	 * Returns the count passed to the second constructor; instances built from rows return 0.
	 */
	protected int getUpdateCount() {
		return updateCount;
	}

	// Looks up the column name mapped to the given 1-based index.
	private String getColumnName(int ndx) throws SQLException {
		if (ndx < 1 || ndx > columns.size())
			throw new SQLException(CEWConstants.INDEX_OUT_OF_RANGE_FOR_COLUMN + columns.size());
		else {
			// Reverse lookup by a linear scan of the map's keys, comparing each mapped position
			// with ndx and stopping at the first match. For example, with {ID=1, NAME=2} and ndx 2
			// it yields NAME. It is used only to name the column in messages when a numeric parse
			// fails.
			Iterator<String> iter = columns.keySet().iterator();
			String name = null;
			while ((name = iter.next()) != null) {
				if (columns.get(name).intValue() == (ndx))
					break;
			}
			if (null == name)
				throw new SQLException(CEWConstants.COLUMN_NAME_NOT_FOUND);
			return new String(name);
		}
	}

	/**
	 * Turns a column name into its 1-based position. The key is upper-cased first, so "name",
	 * "Name" and "NAME" all resolve to the entry stored as "NAME". A name missing from the map
	 * gives an SQLException whose message includes the key as the caller wrote it.
	 */
	public int findColumn(String key) throws SQLException {
		Integer ndx = columns.get(key.toUpperCase());
		if (null == ndx)
			throw new SQLException(CEWConstants.INVALID_COLUMN_KEY + key);
		else
			return (ndx.intValue());
	}

	/**
	 * Advances one row, and the bound check comes before the increment so the cursor never runs
	 * past the end. With 2 rows, the first two calls move -1→0 and 0→1 and return true. The third
	 * call returns false and leaves the cursor and cached row on the last row.
	 */
	public boolean next() throws SQLException {
		if (currentRowIdx + 1 >= resultSetRows.size())
			return false;
		currentRowIdx++;
		currentRow = resultSetRows.get(currentRowIdx);
		return true;
	}

	/**
	 * Steps back one row but never below index 0. On the first row, or before any row (-1, where
	 * -2 < 0), it returns false and changes nothing, so the cursor can never return to the
	 * before-first position.
	 */
	public boolean previous() throws SQLException {
		if (currentRowIdx - 1 < 0)
			return false;
		currentRowIdx--;
		currentRow = resultSetRows.get(currentRowIdx);
		return true;
	}

	/**
	 * Empties the row list, drops it and resets the cursor. Because the list was taken without
	 * copying, clear() also empties the list the caller passed in and the one shared with any
	 * metadata object from getMetaData. The null check turns a second close into a no-op.
	 */
	public void close() throws SQLException {
		if (resultSetRows != null) {
			resultSetRows.clear();
			resultSetRows = null;
			currentRowIdx = -1;
			currentRow = null;
		}
	}

	/**
	 * Reports whether the last value read was null, whether it was read through getString directly
	 * or through a numeric getter or getBytes.
	 */
	public boolean wasNull() throws SQLException {
		return wasNull;
	}

	/**
	 * Reads the cell at 1-based ndx from the cached row. The range check is against the column
	 * count, not the length of the row, and position 1 maps to list element 0.
	 */
	public String getString(int ndx) throws SQLException {
		String val = null;
		if (ndx < 1 || ndx > columns.size())
			throw new SQLException(CEWConstants.INDEX_OUT_OF_RANGE_FOR_COLUMN + columns.size());
		val = currentRow.get(ndx - 1);
		// The null state is recorded before returning so that wasNull describes this read. An
		// empty string counts as not null.
		if (null == val)
			wasNull = true;
		else
			wasNull = false;
		if (wasNull)
			return null;
		else
			return (new String(val));
	}

	/**
	 * Resolves the name with findColumn, then reads by position, so an unknown name fails before
	 * any cell is touched.
	 */
	public String getString(String key) throws SQLException {
		return (getString(findColumn(key)));
	}

	/**
	 * Converts the cell text to a short. A null cell and an empty cell both give 0, but only the
	 * null cell sets wasNull, so after reading "" wasNull is false. Text that Short.parseShort
	 * rejects, such as "40000" (above 32767) or "1.5", becomes an SQLException that names the
	 * column through getColumnName.
	 */
	public short getShort(int ndx) throws SQLException {
		String val = getString(ndx);
		if (null == val)
			return 0;
		if (val.length() == 0)
			return 0;
		try {
			return (Short.parseShort(val));
		} catch (NumberFormatException e) {
			throw new SQLException(CEWConstants.INVALID_SHORT_VALUE_FOR_COLUMN + getColumnName(ndx));
		}
	}

	/**
	 * Name-based form: findColumn, then the positional getShort.
	 */
	public short getShort(String key) throws SQLException {
		return (getShort(findColumn(key)));
	}

	/**
	 * Same pattern as getShort, but for int. "42" gives 42, while " 42" with a leading space is
	 * rejected by Integer.parseInt and turned into an SQLException naming the column. Null and
	 * empty cells give 0.
	 */
	public int getInt(int ndx) throws SQLException {
		String val = getString(ndx);
		if (null == val)
			return 0;
		if (val.length() == 0)
			return 0;
		try {
			return (Integer.parseInt(val));
		} catch (NumberFormatException e) {
			throw new SQLException(CEWConstants.INVALID_INTEGER_VALUE_FOR_COLUMN + getColumnName(ndx));
		}
	}

	/**
	 * Name-based form of getInt, resolved through findColumn.
	 */
	public int getInt(String key) throws SQLException {
		return (getInt(findColumn(key)));
	}

	/**
	 * Same pattern, but for long. "9000000000" parses here even though getInt would reject it as
	 * beyond the int range.
	 */
	public long getLong(int ndx) throws SQLException {
		String val = getString(ndx);
		if (null == val)
			return 0;
		if (val.length() == 0)
			return 0;
		try {
			return (Long.parseLong(val));
		} catch (NumberFormatException e) {
			throw new SQLException(CEWConstants.INVALID_LONG_VALUE_FOR_COLUMN + getColumnName(ndx));
		}
	}

	/**
	 * Name-based form of getLong, resolved through findColumn.
	 */
	public long getLong(String key) throws SQLException {
		return (getLong(findColumn(key)));
	}

	/**
	 * Float.valueOf accepts text the integer parsers reject, such as "1.5", "1e3" or text with
	 * surrounding whitespace. The boxed result is unboxed on return. Null and empty cells still
	 * give 0, and rejected text becomes an SQLException naming the column.
	 */
	public float getFloat(int ndx) throws SQLException {
		String val = getString(ndx);
		if (null == val)
			return 0;
		if (val.length() == 0)
			return 0;
		try {
			return (Float.valueOf(val));
		} catch (NumberFormatException e) {
			throw new SQLException(CEWConstants.INVALID_FLOAT_VALUE_FOR_COLUMN + getColumnName(ndx));
		}
	}

	/**
	 * Name-based form of getFloat, resolved through findColumn.
	 */
	public float getFloat(String key) throws SQLException {
		return (getFloat(findColumn(key)));
	}

	/**
	 * Works like getFloat but with double precision, so "0.1" keeps more significant digits than
	 * it would as a float.
	 */
	public double getDouble(int ndx) throws SQLException {
		String val = getString(ndx);
		if (null == val)
			return 0;
		if (val.length() == 0)
			return 0;
		try {
			return (Double.valueOf(val));
		} catch (NumberFormatException e) {
			throw new SQLException(CEWConstants.INVALID_DOUBLE_VALUE_FOR_COLUMN + getColumnName(ndx));
		}
	}

	/**
	 * Name-based form of getDouble, resolved through findColumn.
	 */
	public double getDouble(String key) throws SQLException {
		return (getDouble(findColumn(key)));
	}

	/**
	 * Returns the bytes of the text in the platform default charset, not a decoded binary value.
	 * Null and empty cells both give null rather than an empty array.
	 */
	public byte[] getBytes(int ndx) throws SQLException {
		String val = getString(ndx);
		if (null == val)
			return null;
		if (val.length() == 0)
			return null;
		return (val.getBytes());
	}

	/**
	 * Name-based form of getBytes, resolved through findColumn.
	 */
	public byte[] getBytes(String key) throws SQLException {
		return (getBytes(findColumn(key)));
	}

	/**
	 * Moves to index 0 when there is at least one row. On an empty result it returns false and
	 * leaves the cursor and cached row where they were.
	 */
	public boolean first() throws SQLException {
		if (resultSetRows.size() >= 1) {
			currentRowIdx = 0;
			currentRow = resultSetRows.get(currentRowIdx);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Jumps to index size-1, for example index 4 when there are 5 rows. On an empty result it
	 * returns false and leaves the cursor unchanged.
	 */
	public boolean last() throws SQLException {
		if (resultSetRows.size() >= 1) {
			currentRowIdx = resultSetRows.size() - 1;
			currentRow = resultSetRows.get(currentRowIdx);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only after close has set the row list to null.
	 */
	public boolean isClosed() throws SQLException {
		return null == resultSetRows;
	}

	/**
	 * Compares the index only. It is true after first() or after a single next() on a non-empty
	 * result, and false before any move.
	 */
	public boolean isFirst() throws SQLException {
		return (currentRowIdx == 0);
	}

	/**
	 * On an empty result, size-1 would be -1, so the guard returns false instead of comparing.
	 */
	public boolean isLast() throws SQLException {
		if (resultSetRows.size() >= 1) {
			return currentRowIdx == resultSetRows.size() - 1;
		} else {
			return false;
		}
	}

	/**
	 * Hands the live column map and row list to the metadata object, so a later close also empties
	 * the rows it sees.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		return new CEWResultSetMetaData(this.columns, this.resultSetRows);
	}

	/**
	 * From here on the interface methods are unsupported. Each throws a RuntimeException rather
	 * than an SQLException, so a caller that catches only SQLException will not intercept it.
	 */
	@Override
	public boolean isAfterLast() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isBeforeFirst() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Random positioning is unavailable; only next, previous, first and last move the cursor.
	 */
	@Override
	public boolean absolute(int row) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void afterLast() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void beforeFirst() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void cancelRowUpdates() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Warning handling is unsupported, so this cannot be called as a harmless reset.
	 */
	@Override
	public void clearWarnings() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Rows cannot be changed here: deleteRow, insertRow, updateRow and every updateX method throw.
	 */
	@Override
	public void deleteRow() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Array getArray(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Array getArray(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Blob getBlob(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Blob getBlob(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Only getString, the numeric getters and getBytes read cells. Boolean, byte, date, time,
	 * object and stream getters throw even when the cell holds suitable text.
	 */
	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean getBoolean(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Clob getClob(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Clob getClob(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getConcurrency() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getCursorName() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Date values can be reached only as raw text through getString.
	 */
	@Override
	public Date getDate(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Date getDate(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getFetchDirection() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getFetchSize() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getHoldability() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Object access is unsupported; read values as text with getString or parse them with the
	 * numeric getters.
	 */
	@Override
	public Object getObject(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Ref getRef(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * The cursor position is not exposed. Among the position tests, only isFirst and isLast work,
	 * because isBeforeFirst and isAfterLast throw as well.
	 */
	@Override
	public int getRow() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * No link to a statement is held, and this method throws instead of returning null.
	 */
	@Override
	public Statement getStatement() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Time getTime(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public int getType() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public URL getURL(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Both getWarnings and clearWarnings throw, so neither can be used as a no-op.
	 */
	@Override
	public SQLWarning getWarnings() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void insertRow() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void moveToCurrentRow() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void moveToInsertRow() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void refreshRow() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean relative(int rows) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean rowInserted() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public boolean rowUpdated() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Fetch tuning is unsupported; all rows are already held in resultSetRows.
	 */
	@Override
	public void setFetchDirection(int direction) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * The update family begins here; every overload, whether by index or by label, throws.
	 */
	@Override
	public void updateArray(int columnIndex, Array array) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateArray(String columnLabel, Array array) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream, int length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream, int length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream, int length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream, int length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBlob(int columnIndex, Blob blob) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBlob(String columnLabel, Blob blob) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBoolean(int columnIndex, boolean value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBoolean(String columnLabel, boolean value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateByte(int columnIndex, byte value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateByte(String columnLabel, byte value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBytes(int columnIndex, byte[] value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateBytes(String columnLabel, byte[] value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader, int length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateClob(int columnIndex, Clob clob) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateClob(String columnLabel, Clob clob) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateClob(int columnIndex, Reader reader) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateClob(String columnLabel, Reader reader) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateDate(int columnIndex, Date value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateDate(String columnLabel, Date value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateDouble(int columnIndex, double value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateDouble(String columnLabel, double value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateFloat(int columnIndex, float value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateFloat(String columnLabel, float value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateInt(int columnIndex, int value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateInt(String columnLabel, int value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateLong(int columnIndex, long value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateLong(String columnLabel, long value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNString(int columnIndex, String value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNString(String columnLabel, String value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Setting a column to null is unsupported as well. Null cells exist only when they were
	 * present in the rows given to the constructor.
	 */
	@Override
	public void updateNull(int columnIndex) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateNull(String columnLabel) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateObject(int columnIndex, Object value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateObject(String columnLabel, Object value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateObject(int columnIndex, Object value, int scaleOrLength) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateObject(String columnLabel, Object value, int scaleOrLength) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateRef(int columnIndex, Ref ref) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateRef(String columnLabel, Ref ref) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * There is no pending-change state in this class, so applying updates to a row throws like the
	 * other update methods.
	 */
	@Override
	public void updateRow() throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateRowId(int columnIndex, RowId rowId) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateRowId(String columnLabel, RowId rowId) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML sqlxml) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML sqlxml) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateShort(int columnIndex, short value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateShort(String columnLabel, short value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateString(int columnIndex, String value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateString(String columnLabel, String value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateTime(int columnIndex, Time value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateTime(String columnLabel, Time value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp value) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	/**
	 * Typed object conversion throws as well; convert from getString or use the numeric getters
	 * instead.
	 */
	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
	}

}
