/*
 * Runs the driver's SQL queries against an in-process HSQLDB database through one shared JDBC
 * connection. getInstance creates a single manager per process. open connects, drops the existing
 * schema and reloads it and its data from two classpath resources, then stores the connection
 * properties. execute dispatches on the query type. Every path first validates the query through
 * CEWSchema with the connection's domain property, then runs SQL and copies the results into a
 * CEWResultSet of string rows keyed by column position. open must precede execute, since the query
 * paths read the properties that close resets to null.
 */
package com.cisco.ewapi.sql.db;

import com.cisco.ewapi.sql.impl.CEWResultSet;
import com.cisco.ewapi.sql.query.CEWFilterTree;
import com.cisco.ewapi.sql.query.CEWSelectQueryInfo;
import com.cisco.ewapi.sql.query.CEWShowColumnsQueryInfo;
import com.cisco.ewapi.sql.query.CEWUpdateQueryInfo;
import com.cisco.ewapi.sql.query.ICEWQueryInfo;
import com.cisco.ewapi.sql.schema.CEWSchema;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Manager providing access to HSQL database.
 */
public class CEWHSQLDbManager implements ICEWDbManager {
    
    /**
     * Process-wide instance, null until the first getInstance call.
     */
    private static ICEWDbManager instance = null;
    
    /**
     * Null whenever the manager is closed; isClosed relies on this alone.
     */
    private Connection connection;
    /**
     * Set by open; each query path reads the domain property from it.
     */
    private Properties properties;
    private CEWSchema cewSchema;
    
    protected CEWHSQLDbManager(CEWSchema schema) throws SQLException {
        this.cewSchema = schema;        
    }
    
    
    /**
     * Builds the manager only on the first call; later calls return that instance and ignore their
     * schema argument.
     */
    public static synchronized ICEWDbManager getInstance(CEWSchema cewSchema) throws SQLException {
        if (null == instance) {
            try {
                // Loading the driver class registers it with DriverManager before open calls
                // getConnection; a missing class becomes an SQLException.
                Class.forName(CEWConstants.HSQLDB_JDBC_DRIVER);
            } catch (ClassNotFoundException e) {
                throw new SQLException(CEWConstants.HSQLDB_DRIVER_LOAD_FAILURE);
            }
            instance = new CEWHSQLDbManager(cewSchema);
        }
        return instance;
    }
    
    
    /**
     * Reads a classpath resource, resolved by Class.getResourceAsStream relative to this class,
     * into one string that initDatabase runs as a single update.
     */
    private String readFileAsString(String file) throws IOException {
        DataInputStream in 
            = new DataInputStream(this.getClass().getResourceAsStream(file));
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String strLine = null;
        StringBuilder sb = new StringBuilder();
        while ((strLine = br.readLine()) != null) {
            // Lines are joined with no separator, so the resource's line breaks disappear; a word
            // ending one line runs straight into the first word of the next.
            sb.append(strLine);
        }
        in.close();
        return sb.toString();
    }
    
    private void initDatabase() throws SQLException {
        try {
            Statement stmt = connection.createStatement();
            // Dropping first makes each open start from the resource contents, discarding changes
            // from an earlier session; the schema must load before the data that fills its tables.
            stmt.executeUpdate(CEWConstants.HSQLDB_DROP_SCHEMA);
            stmt.executeUpdate(readFileAsString(CEWConstants.ENERGYWISE_SCHEMA_FILE));
            stmt.executeUpdate(readFileAsString(CEWConstants.ENERGYWISE_DATA_FILE));
            stmt.close();
        } catch (Exception e) {
            // Any failure, whether a missing resource, an I/O error or a rejected statement,
            // becomes an SQLException carrying the original message.
            throw new SQLException(CEWConstants.HSQLDB_DATABASE_LOAD_FAILURE+e.getMessage());
        }
        
    }

    @Override
    public void open(Properties props) throws SQLException {
        // Closing first means a repeated open shuts down and replaces the previous connection
        // instead of keeping two.
        close();
        this.connection = DriverManager.getConnection(CEWConstants.HSQLDB_CONNECTION_URL);
        initDatabase();
        // Properties are stored only after the database loads, so a failed load leaves them null
        // from the close above.
        this.properties = props;
    }


    @Override
    public void close() throws SQLException {
        if (null != connection) {
            // The compact shutdown statement runs before the JDBC close; a second close does
            // nothing because connection is then null.
            connection.createStatement().executeUpdate(CEWConstants.HSQLDB_COMPACT_SHUTDOWN);
            connection.close();
            connection = null;
            properties = null;
        }
    }
    
    @Override
    public boolean isClosed() {
        return null == connection;
    }


    @Override
    public CEWResultSet execute(ICEWQueryInfo queryInfo, int queryTimeout) throws SQLException {
        
        CEWResultSet rs = null;
        
        // Each query type maps to one private method; SELECT, COUNT, SUM and SELECT NOW are cast
        // to CEWSelectQueryInfo there, so the query info's class must match its reported type or a
        // ClassCastException results.
        switch (queryInfo.getQueryType()) {
        
        case QUERY_SELECT:
            rs = executeSelectQuery(queryInfo, queryTimeout);
            break;
            
        case QUERY_UPDATE:
            rs = executeUpdateQuery(queryInfo, queryTimeout);
            break;
            
        case QUERY_SUM:
            rs = executeSumQuery(queryInfo, queryTimeout);
            break;
            
        case QUERY_COUNT:
            rs = executeCountQuery(queryInfo, queryTimeout);
            break;
            
        case QUERY_SELECT_NOW:
            rs = executeSelectNowQuery(queryInfo, queryTimeout);
            break;
        
        case QUERY_SHOW_COLUMNS:
            rs = executeShowColumnsQuery(queryInfo, queryTimeout);
            break;
            
        default: 
            throw new SQLException(CEWConstants.INVALID_SQL_QUERY_TYPE+queryInfo.getQueryType());
        }
        return rs;
    }


    /**
     * Fetches rows with a plain SELECT of the needed columns and no WHERE clause, then applies the
     * filter, the limit and DISTINCT in Java.
     */
    private CEWResultSet executeSelectQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException {

        CEWSelectQueryInfo queryInfo = (CEWSelectQueryInfo) info;

        String connDomain = properties.getProperty(CEWConstants.PROPERTY_DOMAIN);

        CEWFilterTree filter = queryInfo.getFilterTree();
        String tableName = queryInfo.getTableName();
        StringBuilder sql =  null;

        cewSchema.validateAndInitQuery(queryInfo, connDomain);

        // Requested columns come first, in query order, separated by commas.
        for (String colName : queryInfo.getColumns()) {
            if (sql==null) {
                sql = new StringBuilder();
            }
            else {
                sql.append(",");
            }        
            sql.append(colName);
        }

        // Columns referenced only by the filter are fetched too, since rows are filtered below
        if (filter != null) {        
            for (String colName : filter.getColumnCounts().keySet()) {
                if (null==sql) {
                    sql = new StringBuilder();
                    sql.append(colName);
                } else if (!queryInfo.getColumns().contains(colName.toUpperCase())) {
                    sql.append(",");
                    sql.append(colName);
                }
            }
        }

        sql.append(" FROM " + tableName);

        Statement st = connection.createStatement();

        ResultSet resultset = st.executeQuery("SELECT " + sql.toString());
        int ndx = 1;
        Map<String, Integer> columns = new HashMap<String, Integer>();
        // Positions are 1-based and cover only the requested columns, matching the rows built
        // below; columns fetched just for the filter are read but not returned.
        for (String colName : queryInfo.getColumns()) {
            columns.put(colName, ndx);
            ndx++;
        }
        List<List<String>> rows = new ArrayList<List<String>>();
        while (resultset.next()) {
            CEWHsqlRowHelper rowHelper = new CEWHsqlRowHelper(resultset);

            // isValidRow is evaluated against the live cursor row, before any values are copied
            // out.
            if (filter == null || filter.isValidRow(rowHelper)) {
                List<String> row = new ArrayList<String>();
                for (String colName : queryInfo.getColumns()) {
                    row.add(rowHelper.getValue(colName));
                }
                rows.add(row);
                // Terminate on row limit
                if ((queryInfo.getLimit() > 0) && (rows.size() == queryInfo.getLimit())) {
                    // A limit of 0 or less means no limit; with a limit of 2, reading stops after
                    // the second row that passes the filter.
                    break;
                }
            }
        }
        // If distinct is specified, remove rows containing dups.
        if (queryInfo.isDistinct()) {
            // DISTINCT runs after the limit, so LIMIT 3 over rows x, x, y returns only x and y;
            // LinkedHashSet keeps the first occurrence of each row in order and compares rows
            // element by element.
            Set<List<String>> set = new LinkedHashSet<List<String>>();
            set.addAll(rows);
            rows.clear();
            rows.addAll(set);
        }
        st.close();
        return new CEWResultSet(columns, rows);
    }
    
    /**
     * Builds UPDATE table SET col = 'value', ... with an optional WHERE from the filter tree, and
     * returns only the affected-row count.
     */
    private CEWResultSet executeUpdateQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException {
        
        CEWUpdateQueryInfo queryInfo = (CEWUpdateQueryInfo)info;
        
        String connDomain = properties.getProperty(CEWConstants.PROPERTY_DOMAIN);
        
        String                  tableName   = queryInfo.getTableName();
        CEWFilterTree           filterTree  = queryInfo.getFilterTree();
        
        cewSchema.validateAndInitQuery(queryInfo, connDomain);
        
        StringBuilder sql   = null;
        
        for (Map.Entry<String, String> pair : queryInfo.getUpdates().entrySet()) {
            if (null==sql) {
                sql = new StringBuilder();
            } else {
                sql.append(", ");
            }
            // Every value is written as a quoted string with embedded quotes doubled, e.g. O'Brien
            // becomes 'O''Brien'; a null value becomes the text 'null' through String.valueOf.
            sql.append(pair.getKey() + " = '" + String.valueOf(pair.getValue()).replace("'", "''")+"'");
        }
        

        if (filterTree != null) {
            sql.append(" WHERE (");
            // The filter helper appends its conditions directly to this same builder, after "
            // WHERE (".
            filterTree.applyFilter(new CEWHsqlFilterHelper(sql));
            sql.append(")");
        }
        
        Statement st = connection.createStatement();
        
        // Without a filter tree the update applies to every row of the table.
        int updateCount = st.executeUpdate( "UPDATE "+tableName+" SET " + sql.toString());
        st.close();
        
        return new CEWResultSet(updateCount);
    }
    
    /**
     * Runs the query's own text as given, so the counting is done by HSQLDB.
     */
    private CEWResultSet executeCountQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException {
        
        CEWSelectQueryInfo queryInfo = (CEWSelectQueryInfo) info;
        
        String connDomain = properties.getProperty(CEWConstants.PROPERTY_DOMAIN);

        cewSchema.validateAndInitQuery(queryInfo, connDomain);
        
        Statement st = connection.createStatement();
        
        ResultSet resultset = st.executeQuery(queryInfo.getQueryString());
        Map<String, Integer> columns = new HashMap<String, Integer>();
        
        ResultSetMetaData rsmd = resultset.getMetaData();       
        int colCount = rsmd.getColumnCount();
        
        // Ends as the name of the last result column; each returned row holds only that column's
        // value, while the column map lists every column.
        String countColumnName=null;
        for (int ndx=1; ndx<=colCount; ndx++) {           
            countColumnName = rsmd.getColumnName(ndx);
            columns.put(countColumnName, ndx);
        }
        
        List<List<String>> rows = new ArrayList<List<String>>();
        while (resultset.next()) {
            CEWHsqlRowHelper rowHelper = new CEWHsqlRowHelper(resultset);
            List<String> row = new ArrayList<String>();    
            row.add(rowHelper.getValue(countColumnName));            
            rows.add(row);                
        }
        st.close();
        return new CEWResultSet(columns, rows);
    }
    
    /**
     * Follows the same steps as executeCountQuery: the query text runs as given and only the last
     * result column's value is kept per row.
     */
    private CEWResultSet executeSumQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException {
        
        CEWSelectQueryInfo queryInfo = (CEWSelectQueryInfo) info;
        
        String connDomain = properties.getProperty(CEWConstants.PROPERTY_DOMAIN);
        
        cewSchema.validateAndInitQuery(queryInfo, connDomain);
        
        Statement st = connection.createStatement();
        ResultSet resultset = st.executeQuery(queryInfo.getQueryString());
        Map<String, Integer> columns = new HashMap<String, Integer>();
        
        ResultSetMetaData rsmd = resultset.getMetaData();       
        int colCount = rsmd.getColumnCount();
        
        String countColumnName=null;
        for (int ndx=1; ndx<=colCount; ndx++) {           
            countColumnName = rsmd.getColumnName(ndx);
            columns.put(countColumnName, ndx);
        }
        
        List<List<String>> rows = new ArrayList<List<String>>();
        while (resultset.next()) {
            CEWHsqlRowHelper rowHelper = new CEWHsqlRowHelper(resultset);
            List<String> row = new ArrayList<String>();
            row.add(rowHelper.getValue(countColumnName));            
            rows.add(row);                
        }
        st.close();
        return new CEWResultSet(columns, rows);

    }
    
    /**
     * Validates the query, then ignores its text and asks HSQLDB for current_timestamp.
     */
    private CEWResultSet executeSelectNowQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException {
        
        CEWSelectQueryInfo queryInfo = (CEWSelectQueryInfo) info;
        
        String connDomain = properties.getProperty(CEWConstants.PROPERTY_DOMAIN);

        StringBuilder sql = new StringBuilder();
        
        cewSchema.validateAndInitQuery(queryInfo, connDomain);
        
        sql.append("CALL current_timestamp");
        
        Statement st = connection.createStatement();
        
        ResultSet resultset = st.executeQuery(sql.toString());
        
        ResultSetMetaData rsmd = resultset.getMetaData();       
        int colCount = rsmd.getColumnCount();
        
        Map<String, Integer> columns = new HashMap<String, Integer>();
        
        for (int ndx=1; ndx<=colCount; ndx++) {           
            columns.put(rsmd.getColumnName(ndx),ndx);
        }
        
        // Takes whichever key the HashMap iterates last; when the result has a single column, as
        // one CALL value does, that is the only choice.
        String countColumnName=null;
        for (Map.Entry<String, Integer> entry : columns.entrySet()) {
            countColumnName = entry.getKey();
        }
        // A result with no columns leaves the name null, reported as an SQLException instead of
        // being read.
        if (null==countColumnName) {
            throw new SQLException("HSQLDB issue returning row count");
        }
        
        List<List<String>> rows = new ArrayList<List<String>>();
        while (resultset.next()) {
            CEWHsqlRowHelper rowHelper = new CEWHsqlRowHelper(resultset);
            List<String> row = new ArrayList<String>();    
            row.add(rowHelper.getValue(countColumnName));            
            rows.add(row);                
        }
        st.close();
        return new CEWResultSet(columns, rows);
    }
    
    
    
    /**
     * Lists a table's columns from HSQLDB's INFORMATION_SCHEMA, not from CEWSchema.
     */
    private CEWResultSet executeShowColumnsQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException {
        
        CEWShowColumnsQueryInfo queryInfo = (CEWShowColumnsQueryInfo) info;
        
        
        String connDomain = properties.getProperty(CEWConstants.PROPERTY_DOMAIN);
        String tableName = queryInfo.getTableName();
        StringBuilder sql = new StringBuilder();
        
        cewSchema.validateAndInitQuery(queryInfo, connDomain);
        
        sql.append("SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS");
        // The name is upper-cased because HSQLDB stores unquoted identifiers in upper case, so a
        // mixed-case table name still finds its rows.
        sql.append(" WHERE TABLE_NAME='"+tableName.toUpperCase()+"'");
        
        Statement st = connection.createStatement();
        
        ResultSet resultset = st.executeQuery(sql.toString());
        
        ResultSetMetaData rsmd = resultset.getMetaData();       
        int colCount = rsmd.getColumnCount();
        
        Map<String, Integer> columns = new HashMap<String, Integer>();
        
        for (int ndx=1; ndx<=colCount; ndx++) {           
            columns.put(rsmd.getColumnName(ndx), ndx);
        }

        List<List<String>> rows = new ArrayList<List<String>>();
        while (resultset.next()) {
            CEWHsqlRowHelper rowHelper = new CEWHsqlRowHelper(resultset);
            List<String> row = new ArrayList<String>(); 
            // Every result column is copied, so each row is COLUMN_NAME then DATA_TYPE.
            for (int ndx=1; ndx<=colCount; ndx++) {
                row.add(rowHelper.getValue(rsmd.getColumnName(ndx))); 
            }
            rows.add(row);                
        }
        st.close();
        return new CEWResultSet(columns, rows);
    }
    
}
