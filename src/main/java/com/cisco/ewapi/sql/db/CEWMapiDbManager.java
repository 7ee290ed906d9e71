/*
 * Turns parsed SQL query descriptions into calls on the native Energywise API over one session,
 * and turns the native results into in-memory result sets. A single shared instance loads the JNI
 * library on first request, and open must run before execute because the query paths read the
 * session and connection properties it sets. execute dispatches by query type: select, count and
 * sum build a native query with get-attributes and filters, run it, and walk its rows through
 * generateMembersRows or generateNeighborRows; update builds a set query and reports an
 * acknowledgement count. The current-time and show-columns paths never touch the native session.
 * Each native query and result handle is released in a finally block, whether the query succeeds
 * or throws.
 */
package com.cisco.ewapi.sql.db;

import com.cisco.ewapi.jni.EWAttributeType;
import com.cisco.ewapi.jni.EWID;
import com.cisco.ewapi.jni.EWNeighbor;
import com.cisco.ewapi.jni.Energywise;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_query;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_result_row_t;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_resultset;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_session;
import com.cisco.ewapi.sql.impl.CEWResultSet;
import com.cisco.ewapi.sql.query.CEWFilterTree;
import com.cisco.ewapi.sql.query.CEWSelectQueryInfo;
import com.cisco.ewapi.sql.query.CEWUpdateQueryInfo;
import com.cisco.ewapi.sql.query.ICEWQueryInfo;
import com.cisco.ewapi.sql.schema.CEWAttribute;
import com.cisco.ewapi.sql.schema.CEWSchema;
import com.cisco.ewapi.sql.schema.CEWTable;
import com.cisco.ewapi.sql.util.CEWConstants;
import com.cisco.ewapi.sql.util.CEWUtilities;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

/**
 * 
 * Wrapper layer around the EnergyWise MAPI APIs. This allows the
 * JDBC driver to communicate with the EnergyWise MAPI.
 * 
 * This class is implemented as a Singleton.
 *
 */
public class CEWMapiDbManager implements ICEWDbManager
{
	/**
	 * Shared instance, created once by getInstance. Later callers receive it whatever schema they
	 * pass.
	 */
	private static ICEWDbManager instance = null;
	/**
	 * Native session handle. A null value means closed, which is what isClosed reports and what
	 * close checks before releasing it.
	 */
	private SWIGTYPE_p_enw_session session;
	
	/**
	 * Connection properties stored by open and cleared by close. Query methods read the domain
	 * from them, so calling execute before open throws a NullPointerException.
	 */
	private Properties properties;
	private CEWSchema cewSchema;
	
	/**
	 * Synchronized so the native library is loaded and the instance built at most once, even under
	 * concurrent first calls. The schema argument is only used on the call that creates the
	 * instance.
	 */
	public static synchronized ICEWDbManager getInstance(CEWSchema schema)
	{
		if (null == instance)
		{
			// Loading the library before construction makes the native methods of Energywise
			// resolvable before any session or query call.
			System.loadLibrary(CEWConstants.ENERGYWISES_JNI_LIBRARY);
			instance = new CEWMapiDbManager(schema);
		}
		return instance;
	}
	
	protected CEWMapiDbManager(CEWSchema cewSchema)
	{
		this.cewSchema = cewSchema;
	}
	
	public void open(Properties properties) throws SQLException
	{
		// Close abnormally open connection
		close();
		this.session = createSession(properties);
		this.properties = properties;
	}

	/**
	 * Safe to call repeatedly: the second call finds session null and does nothing.
	 */
	public void close() throws SQLException
	{
		if (this.session != null)
		{
			Energywise.energywise_closeSession(session);
			session = null;
			properties = null;
		}
	}
	
	public boolean isClosed()
	{
		return (null == this.session);
	}
	
	
	/**
	 * Only the select, update, sum and count paths receive queryTimeout, since they are the only
	 * ones that issue native queries.
	 */
	public CEWResultSet execute(ICEWQueryInfo queryInfo, int queryTimeout) throws SQLException
	{
		CEWResultSet resultSet = null;		
		switch (queryInfo.getQueryType())
		{
			case QUERY_SELECT:
			{
				resultSet = executeSelectQuery(queryInfo, queryTimeout);
				break;
			}
			case QUERY_UPDATE:
			{
				resultSet = executeUpdateQuery(queryInfo, queryTimeout);
				break;
			}
			case QUERY_SUM:
			{
				resultSet = executeSumQuery(queryInfo, queryTimeout);
				break;
			}
			case QUERY_COUNT:
			{
				resultSet = executeCountQuery(queryInfo, queryTimeout);
				break;
			}
			case QUERY_SELECT_NOW:
			{
				resultSet = executeSelectNowQuery(queryInfo);
				break;
			}
			case QUERY_SHOW_COLUMNS:
			{
				resultSet = executeShowColumnsQuery(queryInfo);
				break;
			}
			default:
			{
				throw new SQLException("Invalid query type: " + queryInfo.getQueryType());
			}
		}
		return resultSet;
	}
	
	/**
	 * Builds a collect query that asks for every selected column plus any filter column. It runs
	 * the query, filters and limits the rows on the client side, and optionally removes
	 * duplicates. The result maps each selected column name to its 1-based position.
	 */
	private CEWResultSet executeSelectQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException
	{
		CEWResultSet resultSet = null;
		CEWSelectQueryInfo queryInfo = (CEWSelectQueryInfo) info;
		SWIGTYPE_p_enw_query query = null;
		SWIGTYPE_p_enw_resultset resultset = null;
		CEWAttribute attr;
		
		CEWFilterTree filterTree = queryInfo.getFilterTree();
		String tableName = queryInfo.getTableName();
		
		// Validate and get the domain name.
		String connDomain = this.properties.getProperty(CEWConstants.PROPERTY_DOMAIN);
		// The domain is read from queryInfo only after validateAndInitQuery has been given the
		// connection's domain property.
		this.cewSchema.validateAndInitQuery(queryInfo, connDomain);
		String domainName = queryInfo.getDomainName();

		try 
		{
			// The filter tree supplies the importance filter. Without a filter the default
			// importance is used.
			query = Energywise.energywise_createCollectQuery(domainName, (null != filterTree) ? 
					filterTree.getImportanceFilter() : CEWConstants.ENERGYWISE_IMPORTANCE_DEFAULT);
			if (null == query)
			{
				throw new SQLException (CEWConstants.ENERGYWISE_QUERY_CREATION_FAILURE);
			}
			
			// If default timeout has not changed, no need to explicitly set the query timeout.
			if (getTimeout(queryTimeout) != CEWConstants.EW_DEFAULT_TIMEOUT.intValue())
			{
	    		int ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, getTimeout(queryTimeout));
	    		checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_TIMEOUT_FAILURE);
			}
						
			// Specify what attributes to get from query
			Map<String, Integer> columnNdxs = new HashMap<String, Integer>();
			// Indexes start at 1 to match JDBC column numbering: SELECT a, b maps a to 1 and b to
			// 2.
			int ndx = 1;
			for (String colName : queryInfo.getColumns())
			{ 	
				columnNdxs.put(colName, ndx);
				ndx++;
				
				attr = this.cewSchema.getAttribute(tableName, colName);
				if (null == attr)
				{
					throw new SQLException(colName + CEWConstants.DNE_IN_TABLE + tableName);
				}
				int ret = Energywise.energywise_addGetAttribute(query, 
												     CEWUtilities.stringToEWAttribute(attr.getAttrType()));
				checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_GETATTRIBUTE_FAILURE);
			}
			
			// Specify what attributes to filter in the query
			if (filterTree != null)
			{
				// Filter columns are fetched too, so the row helpers can read their values when
				// filter.isValidRow tests each returned row in the row generators.
				for (String colName : filterTree.getColumnCounts().keySet())
				{
					
					attr = this.cewSchema.getAttribute(tableName, colName);
					if (null == attr)
					{
						throw new SQLException(colName + CEWConstants.DNE_IN_TABLE + tableName);
					}
					// If the filter column is not part of the select columns, then add it
					// as part of get attribute
					if (!columnNdxs.containsKey(colName.toUpperCase()))
					{
						int ret = Energywise.energywise_addGetAttribute(query, 
								 							 CEWUtilities.stringToEWAttribute(attr.getAttrType()));
						checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_GETATTRIBUTE_FAILURE);
					}
				}
				// Apply the filter to the query.
				filterTree.applyFilter(new CEWMapiFilterHelper(query));
			}

			// Run the query and get the results
			int ret = Energywise.energywise_execQuery(session, query);
			checkEnergyWiseAPIReturn(ret, CEWConstants.ENERGYWISE_QUERY_EXECUTION_FAILURE);
			resultset = Energywise.energywise_queryResults(session, query);
			if (resultset == null)
			{
				throw new SQLException(CEWConstants.ENERGYWISE_QUERY_RESULTS_FAILURE);
			}

			// Fetch the query response
			List<List<String>> rows;
			// The members table is read one native row per output row. Every other table is
			// treated as a neighbor view.
			if (tableName.equalsIgnoreCase(CEWConstants.MEMBERS_TABLE))
			{
				rows = generateMembersRows(queryInfo, resultset);
			}
			else
			{
				rows = generateNeighborRows(queryInfo, resultset);
			}
			// LinkedHashSet keeps the first occurrence of each row in order, and List equality
			// compares the values element by element, so [x,1],[y,2],[x,1] becomes [x,1],[y,2].
			// The row limit was already applied during generation, so a DISTINCT query with a
			// limit can return fewer rows than the limit.
			if (queryInfo.isDistinct())
			{
				Set<List<String>> set = new LinkedHashSet<List<String>>();
				set.addAll(rows);
				rows.clear();
				rows.addAll(set);
			}
			resultSet = new CEWResultSet(columnNdxs, rows);
		}
		finally
		{
			// Release query and result set resources.
			if (resultset != null)
			{
				Energywise.energywise_releaseResult(resultset);
			}
			if (query != null)
			{
				Energywise.energywise_releaseQuery(query);
			}
		}
		
		return resultSet;
	}

	/**
	 * Builds a set query in which each entry of the update map becomes a string-valued
	 * set-attribute, with the filter pushed into the native query. The returned result set carries
	 * only the acknowledgement count as its update count.
	 */
	private CEWResultSet executeUpdateQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException
	{
		CEWUpdateQueryInfo queryInfo = (CEWUpdateQueryInfo) info;
		SWIGTYPE_p_enw_query query = null;
		SWIGTYPE_p_enw_resultset resultset = null;
		CEWAttribute attr = null;
		CEWResultSet resultSet = null;
		int ret = 0;
		int updateCount = 0;

		CEWFilterTree filterTree = queryInfo.getFilterTree();
		String tableName = queryInfo.getTableName();
		String domainName = null;
		
		// Validate and get the domain name.
		String connDomain = this.properties.getProperty(CEWConstants.PROPERTY_DOMAIN);
		this.cewSchema.validateAndInitQuery(queryInfo, connDomain);
		domainName = queryInfo.getDomainName();
		
        try
        {
    		query = Energywise.energywise_createSetQuery(domainName, (null != filterTree) ? 
    										filterTree.getImportanceFilter() : CEWConstants.ENERGYWISE_IMPORTANCE_DEFAULT);
    		if (null == query)
    		{
    			throw new SQLException (CEWConstants.ENERGYWISE_QUERY_CREATION_FAILURE);
    		}
    		
			// If default timeout has not changed, no need to explicitly set the query timeout.
			if (getTimeout(queryTimeout) != CEWConstants.EW_DEFAULT_TIMEOUT.intValue())
			{
	    		ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, getTimeout(queryTimeout));
	    		checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_TIMEOUT_FAILURE);
			}
    		
            // Populate the query and set values for attributes being updated
			Iterator<Map.Entry<String, String>> it = queryInfo.getUpdates().entrySet().iterator();
			Entry<String, String> pair;
			while (it.hasNext()) 
			{
				pair = it.next();
				attr = this.cewSchema.getAttribute(tableName, pair.getKey());
				if (null == attr)
				{
					throw new SQLException(pair.getKey() + CEWConstants.DNE_IN_TABLE + tableName);
				}
			
				ret = Energywise.energywise_addSetAttributeAsString(query, 
																	CEWUtilities.stringToEWAttribute(attr.getAttrType()), 
																	pair.getValue());
				checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_SET_ATTRIBUTE_FAILURE);
			}

			// Apply any filter rules to the query
			if (filterTree != null)
			{
				// Unlike select, no get-attributes are added for filter columns, because no rows
				// are read back locally.
				filterTree.applyFilter(new CEWMapiFilterHelper(query));
			}
			
			// Run the query and get the results
			ret = Energywise.energywise_execQuery(session, query);
			checkEnergyWiseAPIReturn(ret, CEWConstants.ENERGYWISE_QUERY_EXECUTION_FAILURE);
			resultset = Energywise.energywise_queryResults(session, query);
			if (resultset == null)
			{
				throw new SQLException(CEWConstants.ENERGYWISE_QUERY_RESULTS_FAILURE);
			}

			// Fetch the results of the query. Get the number of updates.
			updateCount = Energywise.energywise_getAckCount(resultset);
			resultSet = new CEWResultSet(updateCount);
		}
		finally
		{
			// Release query and result set resources.
			if (resultset != null)
			{
				Energywise.energywise_releaseResult(resultset);
			}
			if (query != null)
			{
				Energywise.energywise_releaseQuery(query);
			}
		}
        return resultSet;
	}
	
	/**
	 * Fetches the named columns and filter columns with a collect query, generates and filters
	 * rows exactly as a select does, removes duplicates if asked, and then returns a single row
	 * with a single column holding the count.
	 */
	private CEWResultSet executeCountQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException 
	{
		CEWSelectQueryInfo queryInfo = (CEWSelectQueryInfo) info;
		SWIGTYPE_p_enw_query query = null;
		SWIGTYPE_p_enw_resultset resultset = null;
		CEWAttribute attr;
		CEWResultSet resultSet = null;
		
		CEWFilterTree filterTree = queryInfo.getFilterTree();
		String tableName = queryInfo.getTableName();
		String domainName = null;
		
		// Validate and get the domain name.
		String connDomain = this.properties.getProperty(CEWConstants.PROPERTY_DOMAIN);
		this.cewSchema.validateAndInitQuery(queryInfo, connDomain);
		domainName = queryInfo.getDomainName();
		
        try 
        {
    		query = Energywise.energywise_createCollectQuery(domainName, (null != filterTree) ? 
    										filterTree.getImportanceFilter() : CEWConstants.ENERGYWISE_IMPORTANCE_DEFAULT);
    		if (null == query)
    		{
    			throw new SQLException (CEWConstants.ENERGYWISE_QUERY_CREATION_FAILURE);
    		}
			
			// If default timeout has not changed, no need to explicitly set the query timeout.
			if (getTimeout(queryTimeout) != CEWConstants.EW_DEFAULT_TIMEOUT.intValue())
			{
	    		int ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, getTimeout(queryTimeout));
	    		checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_TIMEOUT_FAILURE);
			}
            		
			// Specify what attributes to get from query
			Map<String, Integer> columnNdxs = new HashMap<String, Integer>();
			int ndx = 1;
			for (String colName : queryInfo.getColumns())
			{ 	
				// Matching ignores case. The first COUNT_ALL column and every column after it get
				// neither an index nor a get-attribute.
				if (colName.equalsIgnoreCase(CEWConstants.COUNT_ALL))
				{
					// No named columns from COUNT(*) onwards; break out.
					break;
				}
				columnNdxs.put(colName, ndx);
				ndx++;
				
				attr = this.cewSchema.getAttribute(tableName, colName);
				if (null == attr)
				{
					throw new SQLException(colName + CEWConstants.DNE_IN_TABLE);
				}
				int ret = Energywise.energywise_addGetAttribute(query, 
												     CEWUtilities.stringToEWAttribute(attr.getAttrType()));
				checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_GETATTRIBUTE_FAILURE);
			}
			
			// Specify what attributes to filter
			if (filterTree != null)
			{
				for (String colName : filterTree.getColumnCounts().keySet())
				{
					attr = cewSchema.getAttribute(tableName, colName);
					if (null == attr)
					{
						throw new SQLException(colName + CEWConstants.DNE_IN_TABLE);
					}
					int ret = Energywise.energywise_addGetAttribute(query, 
							 							 CEWUtilities.stringToEWAttribute(attr.getAttrType()));
					checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_GETATTRIBUTE_FAILURE);
				}
			}
			
			// Run the query and get the results
			int ret = Energywise.energywise_execQuery(session, query);
			checkEnergyWiseAPIReturn(ret, CEWConstants.ENERGYWISE_QUERY_EXECUTION_FAILURE);
			resultset = Energywise.energywise_queryResults(session, query);
			if (resultset == null)
			{
				throw new SQLException(CEWConstants.ENERGYWISE_QUERY_RESULTS_FAILURE);
			}

			List<List<String>> rows;
			if (tableName.equalsIgnoreCase(CEWConstants.MEMBERS_TABLE))
			{
				rows = generateMembersRows(queryInfo, resultset);
			}
			else
			{
				rows = generateNeighborRows(queryInfo, resultset);
			}
			
			List<List<String>> rowsFinal = new ArrayList<List<String>>();
			List<String> row = new ArrayList<String>();
			Map<String, Integer> cols = new HashMap<String, Integer>();
			// The single output column is named by the AS alias when one was given, otherwise by
			// the default count column name.
			if (null == queryInfo.getAsColumn())
			{
				cols.put(CEWConstants.COUNT_QUERY_DEFAULT_COLUMNNAME, 1);
			}
			else
			{
				cols.put(queryInfo.getAsColumn(), 1);
			}
			
			// If distinct is specified, remove rows containing dups.
			if (queryInfo.isDistinct())
			{
				Set<List<String>> set = new LinkedHashSet<List<String>>();
				set.addAll(rows);
				rows.clear();
				rows.addAll(set);
			}
			
			int count = 0;
			// If only a single named column, count only values returned, i.e., non-zero length strings.
			if (queryInfo.getColumns().size() == 1)
			{
				for (List<String> r : rows)
				{
					for (String val : r)
					{
						if (null != val && !val.isEmpty())
						{
							count++;
						}
					}
				}
			}
			else
			{
				count = rows.size();
			}
			// The count is stored as a decimal string, like every other value in these result
			// sets.
			row.add(Integer.toString(count));
			rowsFinal.add(row);
			
			// create a result set
			resultSet = new CEWResultSet(cols, rowsFinal);
		}
		finally
		{
			// Release query and result set resources.
			if (resultset != null)
			{
				Energywise.energywise_releaseResult(resultset);
			}
			if (query != null)
			{
				Energywise.energywise_releaseQuery(query);
			}
			
		}
		return resultSet;
	}
	
	/**
	 * Builds a native sum query over the selected columns, with the filter both fetched and pushed
	 * into the native query. The rows are then copied into a result set whose only column is named
	 * by the alias or the default sum name.
	 */
	private CEWResultSet executeSumQuery(ICEWQueryInfo info, int queryTimeout) throws SQLException 
	{
		CEWSelectQueryInfo queryInfo = (CEWSelectQueryInfo) info;
		SWIGTYPE_p_enw_query query = null;
		SWIGTYPE_p_enw_resultset resultset = null;
		CEWAttribute attr;
		int ret = 0;
		int ndx = 0;
		CEWResultSet resultSet = null;		
		
		CEWFilterTree filterTree = queryInfo.getFilterTree();
		String tableName = queryInfo.getTableName();

		// Validate and get the domain name.
		String connDomain = this.properties.getProperty(CEWConstants.PROPERTY_DOMAIN);
		this.cewSchema.validateAndInitQuery(queryInfo, connDomain);
		String domainName = queryInfo.getDomainName();
		
        try 
        {
    		query = Energywise.energywise_createSumQuery(domainName, (null != filterTree) ? 
    										filterTree.getImportanceFilter() : CEWConstants.ENERGYWISE_IMPORTANCE_DEFAULT);
    		if (null == query)
    		{
    			throw new SQLException (CEWConstants.ENERGYWISE_QUERY_CREATION_FAILURE);
    		}
    		// If default timeout has not changed, no need to explicitly set the query timeout.
    		if (getTimeout(queryTimeout) != CEWConstants.EW_DEFAULT_TIMEOUT.intValue())
    		{
    			ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, getTimeout(queryTimeout));
    			checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_TIMEOUT_FAILURE);
    		}
            		
			// Specify what attributes to get
			Map<String, Integer> columnNdxs = new HashMap<String, Integer>();
			ndx = 1;
			for (String colName : queryInfo.getColumns())
			{ 	
				columnNdxs.put(colName, ndx);
				ndx++;
				
				attr = cewSchema.getAttribute(tableName, colName);
				if (null == attr)
				{
					throw new SQLException(colName + CEWConstants.DNE_IN_TABLE);
				}
				ret = Energywise.energywise_addGetAttribute(query, 
												     CEWUtilities.stringToEWAttribute(attr.getAttrType()));
				checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_GETATTRIBUTE_FAILURE);
			}
			
			// Specify what attributes to filter
			if (filterTree != null)
			{
				for (String colName : filterTree.getColumnCounts().keySet())
				{
					attr = cewSchema.getAttribute(tableName, colName);
					if (null == attr)
					{
						throw new SQLException(colName + CEWConstants.DNE_IN_TABLE);
					}
					ret = Energywise.energywise_addGetAttribute(query, 
							 							 CEWUtilities.stringToEWAttribute(attr.getAttrType()));
					checkEnergyWiseAPIReturn (ret, CEWConstants.ENERGYWISE_QUERY_GETATTRIBUTE_FAILURE);
				}
				// The sum is taken over the members that the filter qualifies.
				filterTree.applyFilter(new CEWMapiFilterHelper(query));
			}
			
			// Run the query and get the results for the sum
			ret = Energywise.energywise_execQuery(session, query);
			checkEnergyWiseAPIReturn(ret, CEWConstants.ENERGYWISE_QUERY_EXECUTION_FAILURE);
			resultset = Energywise.energywise_queryResults(session, query);
			if (null == resultset)
			{
				throw new SQLException(CEWConstants.ENERGYWISE_QUERY_RESULTS_FAILURE);
			}

			// Sum results are always read as member rows, whatever the table name.
			List<List<String>> rows = generateMembersRows(queryInfo, resultset);
			resultSet = new CEWResultSet(columnNdxs, rows);
			// The intermediate result set is used only to learn the column count and to read
			// values by 1-based index.
			ResultSetMetaData rsmd = resultSet.getMetaData();
			int colCount = rsmd.getColumnCount();

			List<List<String>> rowsFinal = new ArrayList<List<String>>();
			List<String> row = new ArrayList<String>();
			Map<String, Integer> cols = new HashMap<String, Integer>();
			if (null == queryInfo.getAsColumn())
			{
				cols.put(CEWConstants.SUM_QUERY_DEFAULT_COLUMNNAME, 1);
			}
			else
			{
				cols.put(queryInfo.getAsColumn(), 1);
			}
			
			// Copy the column values of each result row into the final row
			while(resultSet.next()) 
			{
				for (int idx = 1; idx <= colCount; idx++)
				{
					row.add(resultSet.getString(idx));
				}
				rowsFinal.add(row);
			}
			resultSet = new CEWResultSet(cols, rowsFinal);
		}
		finally
		{
			// Release query and result set resources.
			if (resultset != null)
			{
				Energywise.energywise_releaseResult(resultset);
			}
			if (query != null)
			{
				Energywise.energywise_releaseQuery(query);
			}
		}
		return resultSet;
	}

    /**
     * Validates the query against the schema but never queries the network. It returns one row
     * holding the current time from Date.toString, which is formatted in the JVM's default time
     * zone.
     */
    private CEWResultSet executeSelectNowQuery(ICEWQueryInfo info) throws SQLException
	{
		// Validation
		CEWSelectQueryInfo queryInfo = (CEWSelectQueryInfo) info;
		String connDomain = this.properties.getProperty(CEWConstants.PROPERTY_DOMAIN);
		this.cewSchema.validateAndInitQuery(queryInfo, connDomain);
		
		Map<String, Integer> columns = new HashMap<String, Integer>();
		columns.put(CEWConstants.SELECT_NOW_QUERY_DEFAULT_COLUMNNAME, 1);
		
		List<List<String>> rows = new ArrayList<List<String>>();
		List<String> row = new ArrayList<String>();
		row.add(new Date().toString());
		rows.add(row);
		
		return new CEWResultSet(columns, rows);
	}

    /**
     * Describes a schema table with no native call: one row per column, in the map's iteration
     * order. Each row holds the name, data type, size, attribute type and five YES/NO capability
     * flags, under the SHOW_COLUMNS header map.
     */
    private CEWResultSet executeShowColumnsQuery(ICEWQueryInfo info) throws SQLException
	{
		CEWTable table = this.cewSchema.getTable(info.getTableName());
		Map<String, CEWAttribute> tableInfo = table.getColumns();
		
		List<List<String>> rows = new ArrayList<List<String>>();
		
		for (Map.Entry<String, CEWAttribute> entry : tableInfo.entrySet()) 
		{
		    List<String> row = new ArrayList<String>();
		    String key = entry.getKey();
		    CEWAttribute attribute = entry.getValue();
		    row.add(key);
		    row.add(attribute.getDataType());
		    row.add(Integer.toString(attribute.getSize()));
		    row.add(attribute.getAttrType());
		    row.add(attribute.canBeRead() ? CEWConstants.YES : CEWConstants.NO);
		    row.add(attribute.canBeWritten() ? CEWConstants.YES : CEWConstants.NO);
		    row.add(attribute.canBeSummed() ? CEWConstants.YES : CEWConstants.NO);
		    row.add(attribute.canBeQualified() ? CEWConstants.YES : CEWConstants.NO);
		    row.add(attribute.canBeFiltered() ? CEWConstants.YES : CEWConstants.NO);
		    rows.add(row);
		}
		return new CEWResultSet(CEWConstants.SHOW_COLUMNS, rows);
	}
    
    /**
     * A native row can carry several neighbors, and each one becomes a candidate output row. The
     * view name and filter decide which candidates are kept, and the limit stops both loops.
     */
    private List<List<String>> generateNeighborRows(CEWSelectQueryInfo queryInfo, SWIGTYPE_p_enw_resultset resultset) throws SQLException
    {
    	// One-element array handed to each getNeighborFromRow call, which can write into it. Its
    	// value is not read here.
    	int[] length = new int[1];
    	SWIGTYPE_p_enw_result_row_t result_row;
        CEWMapiNeighborsRowHelper rowHelper;
    	CEWFilterTree filter = queryInfo.getFilterTree(); 	
    	String tableName = queryInfo.getTableName();
    	
		List<List<String>> rows = new ArrayList<List<String>>();
		int rowCount = 0;
		
		nativeRows:
		while ((result_row = Energywise.energywise_getNextRow(resultset)) != null)
		{
			EWNeighbor neighbor;
			while ((neighbor = Energywise.energywise_getNeighborFromRow(result_row, length)) != null)
			{
				List<String> row = null;
				// The helper is built before the filter test because isValidRow reads column
				// values through it.
				rowHelper = new CEWMapiNeighborsRowHelper(result_row, neighbor, tableName, cewSchema);
				
				// Filtering out rows that should not be selected when selecting from a view. The rules are as follows:
				// 1. If a view called neighbors is specified, then ignore all endpoint rows.
				// 2. If a view called endpoints is specified, then ignore all rows that are not endpoint rows.
				// 3. If a filter is specified, then ignore any row that does not pass the filter test.
				//
				if ((tableName.equalsIgnoreCase(CEWConstants.NEIGHBORS_TABLE) && isEndpointRow(neighbor)) ||
			        (tableName.equalsIgnoreCase(CEWConstants.ENDPOINTS_TABLE) && !isEndpointRow(neighbor)) ||
					((null != filter) && !filter.isValidRow(rowHelper)))
				{
					continue;
				}
				row = new ArrayList<String>();
				
				for (String colName : queryInfo.getColumns())
				{
					String valueStr = rowHelper.getValue(colName);
					row.add(valueStr);
				}
				rows.add(row);
				rowCount++;
				// Terminate on row limit
				if ((queryInfo.getLimit() > 0) && (rowCount == queryInfo.getLimit()))
				{
					// The labeled break leaves the outer loop as well. A plain break would only
					// end this native row's neighbors and carry on with the next native row.
					break nativeRows;
				}
			}
		}
    	return rows;
    }

    /**
     * Produces one candidate row per native row, applies the filter locally through the members
     * row helper, and stops at the limit. Limit values of 0 or less fetch every row.
     */
    private List<List<String>> generateMembersRows(CEWSelectQueryInfo queryInfo, SWIGTYPE_p_enw_resultset resultset) throws SQLException
    {
    	List<String> row = null;
    	SWIGTYPE_p_enw_result_row_t result_row = null;
    	CEWMapiMembersRowHelper rowHelper = null;
        CEWFilterTree filter = queryInfo.getFilterTree();

		List<List<String>> rows = new ArrayList<List<String>>();
		int rowCount = 0;
		while ((result_row = Energywise.energywise_getNextRow(resultset)) != null)
		{
			rowHelper = new CEWMapiMembersRowHelper(this.cewSchema, result_row);

			// if there is a filter specified, and this row is not valid, then
			if ((filter != null) && (!filter.isValidRow(rowHelper)))
			{
				// Skip this row.
				continue;
			}
			row = new ArrayList<String>();
			
			for (String colName : queryInfo.getColumns())
			{
				String valueStr = rowHelper.getValue(colName);
				row.add(valueStr);
			}
			rows.add(row);
			rowCount++;
			// Terminate on row limit
			if ((queryInfo.getLimit() > 0) && (rowCount == queryInfo.getLimit()))
			{
				break;
			}
		}
    	return rows;
    }
    
	/**
	 * Generates a fresh UUID as the sender id, then derives a key from the shared secret and that
	 * id, and opens the native session to the configured host and UDP port with the
	 * return-to-caller address. The session field is assigned here directly, and the same handle
	 * is returned.
	 */
	private SWIGTYPE_p_enw_session createSession(Properties props) throws SQLException
	{
		EWID senderId = new EWID();

		// Fixed 20-element buffer that composeKey fills. Its length is passed along to both native
		// calls.
		short[] key = new short[20];
		
		Energywise.energywise_utl_createUuid(senderId);
		
		String secret = props.getProperty(CEWConstants.PROPERTY_SECRET);
		String host = props.getProperty(CEWConstants.PROPERTY_HOST);
		String localhost = props.getProperty(CEWConstants.PROPERTY_RETURN_TO_CALLER);
		
		int udpport = CEWUtilities.stringToInt(props.getProperty(CEWConstants.PROPERTY_PORT));
		
	    // The secret's length is measured in bytes of the platform default charset, which can
	    // differ from its character count for non-ASCII secrets. A missing secret property makes
	    // this line throw a NullPointerException.
	    Energywise.energywise_utl_composeKey(secret, secret.getBytes().length, senderId, key, key.length);
	    
	    session = Energywise.energywise_createSession(host, udpport, localhost, senderId, key, key.length);
	    
	    if (session == null)
		{
	    	throw new SQLException (CEWConstants.ENERGYWISE_SESSION_CREATION_FAILURE);
		}
	    
	    return session;
	}
	
	/**
	 * Any non-zero native return code becomes an SQLException whose message is the given text with
	 * the code appended, for example a return of -3 yields the text followed by "-3".
	 */
	private void checkEnergyWiseAPIReturn (int ret, String exc) throws SQLException
	{
		if (ret != 0)
		{
			throw new SQLException (exc + ret);
		}
	}
	
	/**
	 * Positive timeouts pass through unchanged. Zero or negative values, such as -5, become the
	 * default timeout.
	 */
	private int getTimeout(int timeout)
	{
		return ((timeout > 0) ? timeout : CEWConstants.EW_DEFAULT_TIMEOUT.intValue());
	}
	
	/**
	 * The neighbors view drops rows this method marks as endpoints, and the endpoints view keeps
	 * only those rows.
	 */
	private boolean isEndpointRow(EWNeighbor neighbor)
	{
		// A set "is child" flag marks an endpoint row
		return (neighbor.getIs_child() != 0);
	}
}
