package com.cisco.ewapi.sql.schema;

import com.cisco.ewapi.sql.query.CEWFilterTree;
import com.cisco.ewapi.sql.query.CEWSelectQueryInfo;
import com.cisco.ewapi.sql.query.CEWUpdateQueryInfo;
import com.cisco.ewapi.sql.query.ICEWQueryInfo;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/*****************************************************************************
 NAME:               CEWSchema

 DESCRIPTION:        Encapsulates the schema information

 NOTES:             - The schema will be populated by the contents of a map of tables
 ******************************************************************************/
public class CEWSchema {
	/**
	 * Keys are upper-cased table names, which makes every table lookup here case-insensitive.
	 * Column lookups upper-case colName too, so each table's column map must be keyed in upper
	 * case.
	 */
	private final Map <String, CEWTable> tables = new HashMap <String, CEWTable>();

	/****************************************************************************
	 * NAME:        validateAndInitQuery
	 *
	 * DESCRIPTION: Checks for schema validation errors and initializes the query
	 * object
	 *
	 *              Contains logic to validate the query against the schema and if
	 *              all SQL validity checks pass then initialize query specific lists
	 *              of attributes that will be used inside the client API call
	 *
	 * INPUTS: queryInfo (CEWQueryInfo) - Query information to validate and init
	 * connDomain (String) - The specifed connection level domain name
	 *
	 * RETURNS: none
	 *
	 * NOTES: If the query specifies no domain name, the connection domain name is used.
	 *        If no domain is specified either in the connection URL or the query then a SQLException is thrown.
	 ****************************************************************************/
	public void validateAndInitQuery(ICEWQueryInfo queryInfo, String connDomain) throws SQLException {
		
		// Each handler casts to a concrete class. SELECT, COUNT and SUM need a CEWSelectQueryInfo,
		// and UPDATE needs a CEWUpdateQueryInfo, otherwise a ClassCastException is thrown.
		switch(queryInfo.getQueryType()) {
		case QUERY_SELECT:
			validateAndInitSelectQuery(queryInfo, connDomain);
			break;
		case QUERY_UPDATE:
			validateAndInitUpdateQuery(queryInfo, connDomain);
			break;
		case QUERY_COUNT:
			validateAndInitCountQuery(queryInfo, connDomain);
			break;
		case QUERY_SUM:
			validateAndInitSumQuery(queryInfo, connDomain);
			break;
		case QUERY_SELECT_NOW:
			// SELECT_NOW and SHOW_COLUMNS never call setDomainName, so they need no domain and get
			// none filled in.
			validateSelectNowQuery(queryInfo, connDomain);
			break;
		case QUERY_SHOW_COLUMNS:
			validateShowColumnsQuery(queryInfo, connDomain);
			break;
		default:
			throw new SQLException("Invalid query type: " + queryInfo.getQueryType());
		}	
	}

	/****************************************************************************
	 * NAME:        validateAndInitSelectQuery
	 *
	 * DESCRIPTION: Contains the SELECT query validation and initialization logic
	 *
	 *              Populates the columns list with all of the readable columns in the table
	 *              if the select query was for "*"
	 *
	 *              All of the columns referenced in the query are validated for existence in
	 *              their corresponding table, and readability permissions
	 *
	 * INPUTS: queryInfo (CEWQueryInfo) - Query information to validate and init
	 *
	 * RETURNS: none
	 *
	 * NOTES: none
	 ****************************************************************************/
	private void validateAndInitSelectQuery(ICEWQueryInfo info, String connDomain) throws SQLException {		
		CEWSelectQueryInfo queryInfo	= (CEWSelectQueryInfo)info;
		CEWFilterTree      filter		= null;			
		String 			   colName		= null;
		String			   tableName	= queryInfo.getTableName();
		// The domain is checked before the table, so a query missing both a domain and a valid
		// table reports the domain error.
		setDomainName(info, connDomain);
		
		// Must come before getTable below, which returns null for an unknown table and would fail
		// on getReadableColumns.
		if (!isValidTable(tableName)) {
			throw new SQLException(CEWConstants.INVALID_TABLE_NAME + tableName);
		}
		
		// A "*" anywhere in the list replaces the whole list with the table's readable columns.
		// Any names listed next to it are therefore dropped unchecked.
		if (queryInfo.getColumns().contains(CEWConstants.SELECT_ALL)) {
			CEWTable table = getTable(tableName);
			queryInfo.setColumns(table.getReadableColumns());
		} else {
			Iterator <String> colIt = queryInfo.getColumns().iterator();
			
			while (colIt.hasNext()) {
				colName = colIt.next();
				
				if (!isValidReadColumn(tableName, colName)) {
					throw new SQLException(CEWConstants.INVALID_OR_UNREADABLE_COLUMN + tableName + CEWConstants.PERIOD + colName);
				}
			}
		}
		
		// SELECT filter columns only need to be filterable (no 'x'), not readable. Operators are
		// not checked here.
		if (null != (filter = queryInfo.getFilterTree())) {
			Map<String, Integer> countMap = filter.getColumnCounts();
			Iterator <String> it = countMap.keySet().iterator();
			
			while (it.hasNext()) {
				colName = it.next();
				if (!isValidWhereClauseColumn(tableName, colName)) {
					throw new SQLException(CEWConstants.INVALID_OR_NONWHERE_COLUMN + tableName + CEWConstants.PERIOD + colName);
				}
			}
		}
	}
	
	/****************************************************************************
     * NAME:        validateAndInitUpdateQuery
     *
     * DESCRIPTION: Contains the Update query validation and initialization logic.
     * Verify the filter query is valid before generating the query.
     * 
     * INPUTS: queryInfo (CEWQueryInfo) - Query information to validate and init
     * 
     * RETURNS: none
     * 
     * NOTES: Only the MEMBERS table can be updated
     ****************************************************************************/
	private void validateAndInitUpdateQuery(ICEWQueryInfo info, String connDomain) throws SQLException {		
	    CEWUpdateQueryInfo queryInfo = (CEWUpdateQueryInfo)info;
	    CEWFilterTree filter	    = null;				    
	    String tableName		    = queryInfo.getTableName();
	    setDomainName(info, connDomain);
	    if (!isValidTable(tableName)) {
	        throw new SQLException(CEWConstants.INVALID_TABLE_NAME + tableName);
	    }
	    
	    // Runs after the existence check, so an unknown table reports "Invalid Table" rather than
	    // read-only. The name match ignores case.
	    if ( !tableName.equalsIgnoreCase(CEWConstants.MEMBERS_TABLE)) {
	        throw new SQLException(CEWConstants.UPDATE_FOR_NONUPDATEABLE_TABLE + tableName);
	    }
	    
	    // Each SET column must carry 'w'. The assigned values are not checked here.
	    Iterator <String> colIt = queryInfo.getUpdates().keySet().iterator();
	    
        while (colIt.hasNext()) {
            String colName = colIt.next();
            
            if (!isValidWriteColumn(tableName, colName)) {
                throw new SQLException(CEWConstants.INVALID_OR_UNREADABLE_COLUMN + tableName + CEWConstants.PERIOD + colName);
            }
	    }

        // The filter shape is checked before any filter column, so a badly shaped WHERE clause is
        // reported first.
        if (!isMapiSupportedQuery(queryInfo)) {
            throw new SQLException(CEWConstants.INVALID_MAPI_WHERE_CLAUSE + queryInfo.getQueryString());
        }
        
        filter = queryInfo.getFilterTree();
        
        if (null != filter) {
            Map <String, Integer>  countMap    = filter.getColumnCounts();
            Iterator <String>      it          = countMap.keySet().iterator();
            
            while (it.hasNext()) {
                String colName = it.next();
                
                // UPDATE filter columns must be readable, which is stricter than the filterable
                // test SELECT uses.
                if (!isValidReadColumn(tableName, colName)) {
                    throw new SQLException(CEWConstants.INVALID_OR_UNREADABLE_COLUMN + tableName + CEWConstants.PERIOD + colName);
                }
                
                String mapiOp = null;
                
                // Reached only after isValidReadColumn has shown the attribute exists, since
                // getSupportedMapiOp fails on a missing column. A column defined with the
                // two-token permissions form yields null here and is rejected.
                if (null == (mapiOp = getSupportedMapiOp(tableName, colName))) {
                    throw new SQLException(CEWConstants.INVALID_MAPI_WHERE_CLAUSE_COLUMN + tableName + CEWConstants.PERIOD + colName);
                }
                
                // Every operator used on the column must equal its one MAPI operator exactly,
                // including case. For example, "=" on a column whose operator is "=" passes, but
                // "<" fails.
                Iterator <String> operationIt = filter.getComparisons().get(colName).iterator();
                
                while (operationIt.hasNext()) {
                    String op = operationIt.next();
                    
                    if (!op.equals(mapiOp)) {
                        throw new SQLException(colName + CEWConstants.INVALID_MAPI_WHERE_CLAUSE_COLUMN_OPERATION + op);
                    }
                }
            }
        }
    }

	/****************************************************************************
	 * NAME:        validateAndInitCountQuery
	 *
	 * DESCRIPTION: Contains the COUNT query validation and initialization logic
	 *
	 *              All columns referenced in the SELECT list are validated for existence in
	 *              their corresponding table, and readability permissions.
	 *
	 * INPUTS: queryInfo (CEWQueryInfo) - Query information to validate and init
	 *
	 * RETURNS: none
	 *
	 * NOTES: none
	 ****************************************************************************/
	private void validateAndInitCountQuery(ICEWQueryInfo info, String connDomain) throws SQLException {	
		CEWSelectQueryInfo queryInfo	= (CEWSelectQueryInfo)info;
		CEWFilterTree      filter		= null;				    
		String 			   colName		= null;
		String			   tableName	= queryInfo.getTableName();
		setDomainName(info, connDomain);

		if (!isValidTable(tableName)) {
			throw new SQLException(CEWConstants.INVALID_TABLE_NAME + tableName);
		}

		// COUNT expands "*" like SELECT. Its filter columns, however, must be readable rather than
		// filterable.
		if (queryInfo.getColumns().contains(CEWConstants.SELECT_ALL)) {
			CEWTable table = getTable(tableName);
			queryInfo.setColumns(table.getReadableColumns());
		} else {
			Iterator <String> colIt = queryInfo.getColumns().iterator();
			
			while (colIt.hasNext()) {
				colName = colIt.next();
				
				if (!isValidReadColumn(tableName, colName)) {
					throw new SQLException(CEWConstants.INVALID_OR_UNREADABLE_COLUMN + tableName + CEWConstants.PERIOD + colName);
				}
			}
		}
		
		if (null != (filter = queryInfo.getFilterTree())) {
			Map<String, Integer> countMap = filter.getColumnCounts();
			Iterator <String> it = countMap.keySet().iterator();
					
			while (it.hasNext()) {
				colName = it.next();
				if (!isValidReadColumn(tableName, colName)) {
					throw new SQLException(CEWConstants.INVALID_OR_UNREADABLE_COLUMN + tableName + CEWConstants.PERIOD + colName);
				}
			}
		}
	}
	
	/****************************************************************************
     * NAME:        validateAndInitSumQuery
     *
     * DESCRIPTION: Contains the SUM query validation and initialization logic
     *
     *              All columns referenced in the SELECT list are validated for existence in
     *              their corresponding table, and permission to be included as part of a SUM query.
     *
     * INPUTS: queryInfo (CEWQueryInfo) - Query information to validate and init
     *
     * RETURNS: none
     *
     * NOTES: none
     ****************************************************************************/
    private void validateAndInitSumQuery(ICEWQueryInfo info, String connDomain) throws SQLException {   
        CEWSelectQueryInfo queryInfo    = (CEWSelectQueryInfo)info;
        CEWFilterTree      filter       = null;                 
        String             colName      = null;
        String             tableName    = queryInfo.getTableName();
        setDomainName(info, connDomain);
        if (!isValidTable(tableName)) {
            throw new SQLException(CEWConstants.INVALID_TABLE_NAME + tableName);
        }
        
        // SUM does not expand "*". A "*" is looked up as a column name, finds no attribute and is
        // rejected. Every listed column needs 's'.
        Iterator <String> colIt = queryInfo.getColumns().iterator();
            
            while (colIt.hasNext()) {
                colName = colIt.next();
                
                if (!isValidSumColumn(tableName, colName)) {
                    throw new SQLException(CEWConstants.INVALID_OR_NONSUM_COLUMN + tableName + CEWConstants.PERIOD + colName);
                }
            }
        
        filter = queryInfo.getFilterTree();
        
        if (null != filter) {
            Map<String, Integer> countMap = filter.getColumnCounts();
            Iterator <String> it = countMap.keySet().iterator();
                    
            while (it.hasNext()) {
                colName = it.next();
                // SUM filter columns must be readable, as for COUNT.
                if (!isValidReadColumn(tableName, colName)) {
                    throw new SQLException(CEWConstants.INVALID_OR_UNREADABLE_COLUMN + tableName + CEWConstants.PERIOD + colName);
                }
            }
        }
    }
    
    /****************************************************************************
     * NAME:        validateSelectNowQuery
     *
     * DESCRIPTION: Contains the SELECT_NOW query validation logic
     *
     * INPUTS: queryInfo (CEWQueryInfo) - Query information to validate
     *
     * RETURNS: none
     *
     * NOTES: none
     ****************************************************************************/
    private void validateSelectNowQuery(ICEWQueryInfo queryInfo, String connDomain) throws SQLException {
    	
    	// Only table existence is checked. Columns and domain are not.
    	String tableName = queryInfo.getTableName();
    	
    	if (!isValidTable(tableName)) {
			throw new SQLException(CEWConstants.INVALID_TABLE_NAME + tableName);
		}
    }
    
    /****************************************************************************
     * NAME:        validateShowColumnsQuery
     *
     * DESCRIPTION: Contains the SHOW_COLUMNS query validation logic
     *
     * INPUTS: queryInfo (CEWQueryInfo) - Query information to validate
     *
     * RETURNS: none
     *
     * NOTES: none
     ****************************************************************************/
    private void validateShowColumnsQuery(ICEWQueryInfo queryInfo, String connDomain) throws SQLException {
    	
    	String tableName = queryInfo.getTableName();
    	
    	if (!isValidTable(tableName)) {
			throw new SQLException(CEWConstants.INVALID_TABLE_NAME + tableName);
		}
    }
    
    /****************************************************************************
     * NAME:        setDomainName
     *
     * DESCRIPTION: Sets the connection domain name on the query if the query
     * does not specify a domain name
     * 
     * INPUTS: info (ICEWQueryInfo) - Query information
     *         connDomain (String)  - The domain specified at connection time
     * 
     * RETURNS: the updated query information
     * 
     * NOTES: none
     ****************************************************************************/
    private ICEWQueryInfo setDomainName(ICEWQueryInfo info, String connDomain) throws SQLException{
        // Check if domain is set. 
        if(null == info.getDomainName() || info.getDomainName().isEmpty()) {
            // Fall back to the domain given in the connection string.
            // The query's own domain wins. The connection domain is used only when the query's is
            // null or empty, for example a query domain of "" with connection "d1" gives "d1". The
            // method throws only when both are missing. Callers ignore the returned object.
            if(null == connDomain || connDomain.isEmpty())
            	throw new SQLException(CEWConstants.MISSING_DOMAIN_NAME);	
            
        	info.setDomainName(connDomain);
        }
        
        return info;
    }

	/****************************************************************************
	 * NAME:        addTable
	 *
	 * DESCRIPTION: Add a table to the schema's table map
	 *
	 * INPUTS: name (String) - the table name
	 *         table (CEWTable) - the table object
	 *
	 * RETURNS: none
	 *
	 * NOTES: - The table key is the uppercase version of the table name
	 ****************************************************************************/
	public void addTable(String name, CEWTable table) {
		// Names differing only in case share one key, so adding "members" after "MEMBERS" replaces
		// the earlier table.
		tables.put(name.toUpperCase(), table);
	}

	/****************************************************************************
	 * NAME:        getTable
	 *
	 * DESCRIPTION: Retrieves a table object from the schema's table map
	 * 
	 * INPUTS: name (String) - The table name
	 * 
	 * RETURNS: the table object
	 * 
	 * NOTES: - The table key is the uppercase version of the table name
	 ****************************************************************************/
	public CEWTable getTable(String name) { return tables.get(name.toUpperCase()); }

	/****************************************************************************
	 * NAME:        getAttribute
	 *
	 * DESCRIPTION: Retrieves an attribute from a table
	 * 
	 * INPUTS: tableName (String) - The name of the table
	 * 		colName   (String) - The name of the column which is an attribute
	 * 
	 * RETURNS: the attribute object
	 * 
	 * NOTES: - Table key is the uppercase version of the table name
	 *        - Column name is the uppercase version of the column name
	 ****************************************************************************/
	public CEWAttribute getAttribute(String tableName, String colName) {
		// Returns null both for an unknown table and for a missing column. A null tableName or
		// colName throws NullPointerException.
		CEWTable table = tables.get(tableName.toUpperCase());
		if (null == table) {
			return null;
		} else {
			return table.getColumns().get(colName.toUpperCase());	
		}
	}
	
    /****************************************************************************
     * NAME:        getSupportedMapiOp
     *
     * DESCRIPTION: Retrieves an MAPI operation for a given table/column combination
     * 
     * INPUTS: tableName (String) - The name of the table
     *         colName   (String) - The name of the column which is an attribute
     * 
     * RETURNS: the MAPI operation
     * 
     * NOTES: - Table key is the uppercase version of the table name
     *        - Column name is the uppercase version of the column name
     ****************************************************************************/	
	public String getSupportedMapiOp(String tableName, String colName) {
		CEWAttribute attr = getAttribute(tableName, colName);
		// The attribute must exist, because getAttribute returns null for an unknown column and
		// this line then throws NullPointerException.
		return attr.getSupportedMapiOp();
	}

	/****************************************************************************
	 * NAME:        isValidTable
	 *
	 * DESCRIPTION: Checks if the specified table exists in the schema
	 *
	 * INPUTS: tableName (String) - The name of the table
	 *
	 * RETURNS: boolean
	 *
	 * NOTES: - The table key is the uppercase version of the table name
	 ****************************************************************************/
	public boolean isValidTable(String tableName) {
		// The match ignores case, for example "members" matches a table added as "MEMBERS".
		return tables.containsKey(tableName.toUpperCase());
	}

	/****************************************************************************
	 * NAME:        isValidReadColumn
	 *
	 * DESCRIPTION: Checks if the specified column exists in the schema and can
	 * be read
	 * 
	 * INPUTS: tableName   (String) - The table name
	 *      colName (String) - The column name
	 * 
	 * RETURNS: boolean
	 * 
	 * NOTES: - The table key is the uppercase version of the table name
	 * 		  - The column key is the uppercase version of the column name
	 ****************************************************************************/
	public boolean isValidReadColumn(String tableName, String colName) {
		CEWAttribute attr = getAttribute(tableName, colName);        
		// An unknown column and an unreadable column both give false, so callers cannot tell the
		// two apart.
		return null != attr && attr.canBeRead();
	}

	/****************************************************************************
	 * NAME:        isValidWriteColumn
	 *
	 * DESCRIPTION: Can the column be included in the SET list of an UPDATE 
     * statement?
	 *              
	 * INPUTS: tableName (String) - The table name
	 *         colName   (String) - The column name
	 *
	 * RETURNS: boolean
	 * 
	 * NOTES: none
	 ****************************************************************************/
	public boolean isValidWriteColumn(String tableName, String colName) {
		CEWAttribute attr = getAttribute(tableName, colName);
		return null != attr && attr.canBeWritten();
	}


	/****************************************************************************
	 * NAME:        isValidSumColumn
	 *
	 * DESCRIPTION: Can the column be used in a SUM. 
	 * 
	 * INPUTS: tableName (String) - The table name
	 *         colName (String) - The column name
	 * 
	 * RETURNS: boolean
	 * 
	 * NOTES: none
	 ****************************************************************************/
	public boolean isValidSumColumn(String tableName, String colName) {
		CEWAttribute attr = getAttribute(tableName, colName);
		return null != attr && attr.canBeSummed();
	}

	/****************************************************************************
	 * NAME:        isValidWhereClauseColumn
	 *
	 * DESCRIPTION: Can the column be included in the SQL WHERE clause as the target of
     * a filter expression
	 * 
	 * INPUTS: tableName (String) - The table name
	 *         colName (String) - The column name
	 * 
	 * RETURNS: boolean
	 * 
	 * NOTES: none
	 ****************************************************************************/
	public boolean isValidWhereClauseColumn(String tableName, String colName) {
		CEWAttribute attr = getAttribute(tableName, colName);
		return null != attr && attr.canBeFiltered();
	}

	/****************************************************************************
	 * NAME:        isMapiSupportedQuery
	 *
	 * DESCRIPTION: Checks if the filter expression can be supported using MAPI
	 * 
	 * INPUTS: queryInfo (ICEWQueryInfo) - the query information object
	 * 
	 * RETURNS: boolean
	 * 
	 * NOTES: Filters with a depth greater than one are not supported
	 *        Filters that contain a mix of OR'ed and AND'ed terms are not supported
	 *        AND'ed filters may reference each column only once
	 *        OR'ed filters may reference only one column
	 ****************************************************************************/
	private boolean isMapiSupportedQuery(ICEWQueryInfo queryInfo) {
		
		// Worked cases: "A=1" passes. "A=1 AND B=2" passes. "A=1 AND A=2" fails. "A=1 OR A=2"
		// passes. "A=1 OR B=2" fails. "(A=1 AND B=2) OR C=3" fails on depth.
		Map <String, Integer> colCounts = null;
		Map <String, Integer> opCounts = null;
		
		CEWFilterTree  filterTree = queryInfo.getFilterTree();
		
		if (null == filterTree) {
			return true;
		}
        
        if (filterTree.getDepth() > 1) {
            return false;
        }            
        
        opCounts = filterTree.getOperationCounts();
        colCounts = filterTree.getColumnCounts();
        
        // a filter without any logical operators
        if (opCounts.size() == 0) {
            // A single comparison with no logical operator is always supported.
            return true;
        }
        
        // check for filters with a mix of AND and OR operators
        if (opCounts.size() > 1) {
            // Both AND and OR appear, which is a mix this check does not allow.
            return false;
        }
        
        // The key must be exactly "AND". Any other single operator key takes the else branch,
        // which allows only one distinct column.
        if (opCounts.containsKey(CEWConstants.AND)) {
            // Does the filter involve any duplicate AND'ed terms?
            Iterator <Entry<String, Integer>> it = colCounts.entrySet().iterator();
            
            while (it.hasNext()) {
                Entry <String, Integer> pair = it.next();
                
                if (pair.getValue() > 1) {
                    return false;
                }
            }
        } else if (colCounts.size() > 1) {
            // If it's an OR case, then make sure that only one column is referenced in the filter tree.
            return false;
        }
        // Reached by an AND filter with every column used once, or a single-operator non-AND
        // filter over one column.
        return true;
	}
}
