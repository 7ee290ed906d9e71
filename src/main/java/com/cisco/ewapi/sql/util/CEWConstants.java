package com.cisco.ewapi.sql.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

//
// this class contains all the constants used by the CiscoEnergyWise driver
//
public final class CEWConstants {

	//
	// class name of the HSQLDB JDBC driver
	//
	public static final String HSQLDB_JDBC_DRIVER 	= "org.hsqldb.jdbc.JDBCDriver";

	//
	// the serveral data types used by the driver and the EnergyWise
	// attrribute types
	//
	public static final String FLOAT_DATA = "float";
	public static final String INTEGER_DATA = "Integer";
	public static final String SHORT_DATA = "short";
	public static final String DOUBLE_DATA = "double";
	public static final String LONG_DATA = "long";
	/**
	 * Upper-case like SQL type names; SqlSchemaTest expects getDataType() to return exactly
	 * "VARCHAR" or "INT".
	 */
	public static final String VARCHAR_DATA = "VARCHAR";
	public static final String INT_DATA = "INT";

	//
	// error strings for know failures within the driver
	//
	public static final String HSQLDB_DRIVER_LOAD_FAILURE = "Failed to load HSQLDB driver";
	public static final String HSQLDB_DATABASE_LOAD_FAILURE = "Unable to load HSQLDB database: ";
	public static final String INVALID_SQL_QUERY_TYPE = "Invalid SQL Query Type: ";
	public static final String ENERGYWISE_SESSION_CREATION_FAILURE = "Unable to create EnergyWise MAPI session";
	public static final String STRING_TO_EWATTRIBUTETYPE_FAILURE = "Unable to determine EWAttributeType instance for: ";
	public static final String COLUMN_NAME_NOT_FOUND = "column name is invalid: ";
	public static final String USAGE_CATEGORY_NOT_FOUND = "Invalid Usage Category value: ";
	public static final String RECURRENCE_COLUMN_NOT_FOUND = "Invalid Recurrence Column: ";
	/**
	 * Unlike the prefix messages, this one is a String.format pattern that takes the column name
	 * for %s.
	 */
	public static final String ATTRIBUTE_COLUMN_NOT_FOUND = "Attribute for column %s not found";
	public static final String INVALID_SQL_QUERY_SYNTAX = "Invalid SQL query specified:\n";
	public static final String EWATTRIBUTE_FOR_COLUMNNAME_FAILURE = "Unable to determine ew_attribute_type_t instance for: ";
	public static final String OPERATOR_NOT_SUPPORTED = "operator not supported for column: ";
	public static final String UPDATE_NOT_ALLOWED = "Can not use executeUpdate() for this query: ";
	

	//
	// error strings returned while using the result set
	//
	public static final String INVALID = "Invalid";
	public static final String VALUE_FOR_COLUMN = "value for column: ";
	/**
	 * Compile-time constant expressions folded into single literals; changing INVALID, a type name
	 * or VALUE_FOR_COLUMN alters all five messages.
	 */
	public static final String INVALID_FLOAT_VALUE_FOR_COLUMN = INVALID + FLOAT_DATA + VALUE_FOR_COLUMN;
	public static final String INVALID_DOUBLE_VALUE_FOR_COLUMN = INVALID + DOUBLE_DATA + VALUE_FOR_COLUMN;
	public static final String INVALID_INTEGER_VALUE_FOR_COLUMN = INVALID + INTEGER_DATA + VALUE_FOR_COLUMN;
	public static final String INVALID_SHORT_VALUE_FOR_COLUMN = INVALID + SHORT_DATA + VALUE_FOR_COLUMN;
	public static final String INVALID_LONG_VALUE_FOR_COLUMN = INVALID + LONG_DATA  + VALUE_FOR_COLUMN;
	public static final String INDEX_OUT_OF_RANGE_FOR_COLUMN = "Column index out of range: ";
	public static final String INVALID_COLUMN_KEY = "Invalid column key: ";
	public static final String SCHEMA_PARSING_FAILURE = "Unable to parse the EnergyWise database schema";
	/**
	 * Names schema.sql literally, so keep it in step with ENERGYWISE_SCHEMA_FILE.
	 */
	public static final String SCHEMA_FILE_PROCESSING_FAILURE = "Unable to process the EnergyWise database schema file, schema.sql";

	//
	// error strings used when attempting to execute a query
	//
	public static final String MISSING_DOMAIN_NAME = "Domain name not specified at connection or query level";
	public static final String INVALID_TABLE_NAME = "Invalid Table name used in query: ";
	public static final String INVALID_OR_UNREADABLE_COLUMN = "Column doesn't exist in the schema or is not readable: ";
	public static final String INVALID_OR_NONWHERE_COLUMN = "Column doesn't exist in the schema or can't be included in the SQL WHERE clause: ";
	public static final String UPDATE_FOR_NONUPDATEABLE_TABLE = "SQL statement attempted to update a read-only table: ";
	public static final String INVALID_MAPI_WHERE_CLAUSE = "SQL WHERE clause is not supported by MAPI: ";
	public static final String INVALID_MAPI_WHERE_CLAUSE_COLUMN = "Invalid column used in the SQL WHERE clause: ";
	/**
	 * Starts with a space because the column name is written before it.
	 */
	public static final String INVALID_MAPI_WHERE_CLAUSE_COLUMN_OPERATION = " column used in the SQL WHERE clause can not be combined with the operator: ";
	public static final String INVALID_OR_NONSUM_COLUMN = "Column doesn't exist in the schema or can't be included in the SQL SUM function: ";

	//
	// various SQL query operators used when getting PreparedStatements
	// for creating EnergyWise queries
	//
	public static final String NOT_EQUALTO = "!=";
	public static final String LESSTHAN_EQUALTO = "<=";
	public static final String GREATERTHAN = ">";
	public static final String GREATERTHAN_EQUALTO = ">=";
	public static final String LESSTHAN = "<";
	public static final String AND = "AND";
	public static final String OR = "OR";
	public static final String EQUAL = "=";

	//
	// schema and data file used to populate the HSQLDB database
	//
	public static final String ENERGYWISE_SCHEMA_FILE 	= "/schema.sql";
	public static final String ENERGYWISE_DATA_FILE 	= "/test_data.sql";

	//
	// description strings for each of the path components of a
	// connection string or for the properties of the connection string
	//
	public static final String ENERGYWISE_SWITCH_ADDRESS_DESC	 	= "Address of EnergyWise management switch";
	public static final String ENERGYWISE_SWITCH_PORT_DESC	 		= "Port number of EnergyWise management switch";
	public static final String ENERGYWISE_SWITCH_DOMAIN_DESC 		= "EnergyWise domain name";
	public static final String ENERGYWISE_SWITCH_SECRET_DESC 		= "EnergyWise management secret";
	public static final String ENERGYWISE_QUERY_TIMEOUT_DESC 		= "Query timeout";
	public static final String ENERGYWISE_MANAGEMENT_STATION_DESC	= "Address of management station";

	//
	// strings used for various regular expressions
	//
	public static final String URL_PROD_PREFIX = "sql:cisco:energywise";
	/**
	 * Begins with URL_PROD_PREFIX, so a startsWith test for the production prefix also accepts
	 * test URLs; check the test prefix first to tell them apart.
	 */
	public static final String URL_TEST_PREFIX = "sql:cisco:energywise_test";
	/**
	 * Groups: 1 host (word characters and dots), 2 optional port with its leading ':', 3 domain
	 * path, possibly empty, 4 optional query with its leading '?'.
	 * "://sw1.lab:43440/dom?timeout=6" gives "sw1.lab", ":43440", "dom", "?timeout=6".
	 */
	public static final String EW_REGEX_URL = "://([\\w\\.]+)(:\\d+)?/([\\w\\.]*)(\\?.+)?";
	/**
	 * Each match is one pair: group 1 the key, group 2 the value up to the next '&'. The '&' is
	 * optional so the last pair still matches; "timeout=6&domain=dom" yields (timeout, 6) and
	 * (domain, dom).
	 */
	public static final String	EW_REGEX_URL_PARAMS = "(\\w+)=([^&]+)&?";

	//
	// the major and minor versions of the driver
	//
	public static final int DRIVER_MAJORVERSION = 1;
	public static final int DRIVER_MINORVERSION = 0;

	//
	// here're the default values set for the UDP port number, query
	// timeout and importance
	//
	public static final Integer EW_DEFAULT_UDPPORT = 43440;
	public static final Integer EW_DEFAULT_TIMEOUT = 6;
	public static final short ENERGYWISE_IMPORTANCE_DEFAULT = 100;

	//
	// property string constants used for the connection properties
	//
	public static final String PROPERTY_DOMAIN 				= "domain";
	public static final String PROPERTY_HOST 				= "host";
	public static final String PROPERTY_PORT 				= "port";
	/**
	 * PROPERTY_RETURN_ADDRESS below has the same value, so both constants name one property key.
	 */
	public static final String PROPERTY_RETURN_TO_CALLER 	= "return_to_caller_address";
	public static final String PROPERTY_SECRET 				= "secret";
	public static final String PROPERTY_TIMEOUT 			= "timeout";
	public static final String PROPERTY_RETURN_ADDRESS 		= "return_to_caller_address";
	public static final String PROPERTY_DRIVER_TYPE 		= "__driver_type__";

	//
	// following are the constants used by EnergyWise, both for construction of the
	// HSQLDB database as well as executing EnergyWise queries
	//
	public static final String HSQLDB_DROP_SCHEMA 			= "DROP SCHEMA PUBLIC CASCADE";
	/**
	 * HSQLDB closes the database and rewrites its files compacted; the connection can't be used
	 * afterwards.
	 */
	public static final String HSQLDB_COMPACT_SHUTDOWN 		= "SHUTDOWN COMPACT";
	/**
	 * No mem: or res: part, so HSQLDB opens a file database at db/energywise relative to the
	 * process working directory.
	 */
	public static final String HSQLDB_CONNECTION_URL 		= "jdbc:hsqldb:db/energywise";

	public static final String SELECT 						= "SELECT";
	public static final String FROM 						= "FROM";
	public static final String SPACE 						= " ";
	public static final String PERIOD 						= ".";
	public static final String WHERE						= "WHERE";
	public static final String COUNT_ALL 					= "COUNT(*)";
	/**
	 * Same value as COUNT_COLUMN_NAME; changing one without the other gives two different count
	 * column names.
	 */
	public static final String COUNT_QUERY_DEFAULT_COLUMNNAME 	= "COUNT_COLUMN";

	//
	// constants used in the SUM() function implementation
	//
	public static final String SUM_QUERY_DEFAULT_COLUMNNAME = "SUM_COLUMN";
	public static final String SELECT_NOW_QUERY_DEFAULT_COLUMNNAME = "SELECT_NOW";
	public static final String YES							= "Y";
	public static final String NO							= "N";
	public static final String SELECT_ALL					= "*";

	public static final String COUNT_COLUMN_NAME			= "COUNT_COLUMN";

	//
	// constants used in some of the overridden driver methods
	//
	public static final String METHOD_NOT_SUPPORTED			= "Method not supported.";
	public static final String DNE_IN_TABLE					= " does not exist in table:";

	//
	// constants used to reference the names of the two EnergyWise libraries
	// the C EnergyWise MAPI wrapper library
	// the Java Native Interface library
	//

	public static final String ENERGYWISE_MAPI_LIBRARY = "CiscoEnergyWiseApi";
	public static final String ENERGYWISES_JNI_LIBRARY = "CiscoEnergyWiseJni";


	//
	// strings used in the various EnergyWise error conditions
	//
	public static final String ENERGYWISE_QUERY_CREATION_FAILURE = "Failed to create EnergyWise query";
	public static final String ENERGYWISE_QUERY_TIMEOUT_FAILURE = "Failed to set EnergyWise query timeout with a value: ";
	public static final String ENERGYWISE_QUERY_GETATTRIBUTE_FAILURE = "Call to energywise_addGetAttribute() failed for attribute:";
	public static final String ENERGYWISE_QUERY_EXECUTION_FAILURE = "execution of EnergyWise query failed with a value: ";
	public static final String ENERGYWISE_QUERY_RESULTS_FAILURE = "Call to energywise_queryResults() failed with a value: ";
	public static final String ENERGYWISE_QUERY_SET_ATTRIBUTE_FAILURE = "Call to energywise_addSetAttributeAsString failed with a value: ";
	public static final String ENERGYWISE_QUERY_QUALIFER_FAILURE = "Failed to filter EnergyWise query for: ";

	//
	// constants to define the EnergyWise attribute names that are used when
	// constructing EnergyWise queries
	//
	public static final String ENERGYWISE_ATTRIBUTE_NAME = "cewEntName";
	/**
	 * Mixed case as in the schema; SqlSchemaTest looks up cewEntKeywords in exactly this form.
	 */
	public static final String ENERGYWISE_ATTRIBUTE_KEYWORDS = "cewEntKeywords";
	public static final String ENERGYWISE_ATTRIBUTE_ROLE = "cewEntRole";
	public static final String ENERGYWISE_ATTRIBUTE_ID = "cewDeviceId";
	public static final String ENERGYWISE_ATTRIBUTE_CATEGORY = "cewUsageCategory";

	//
	// other information needed in the HSQLDB database to support EnergyWise queries
	//
	public static final String RECURRENCE 				= "RECURRENCE";
	public static final String NEIGHBOR 				= "NEIGHBOR";
	public static final String ENDPOINT 				= "ENDPOINT";
	/**
	 * Matches the EnergyWiseQualifer constant CEWMEMBERDEVICEID letter for letter.
	 */
	public static final String NEIGHBOR_MEMBER_ID 		= "CEWMEMBERDEVICEID";
	public static final String NEIGHBOR_ENDPT_DEVICEID 	= "DEVICEID";
	public static final String NEIGHBOR_ENDPT_CONN_INTERFACE_NAME = "CONNECTEDINTERFACENAME";
	public static final String NEIGHBOR_ENDPT_NAME 		= "NAME";
	public static final String NEIGHBOR_ENDPT_MACADDRESS = "MACADDRESS";
	public static final String NEIGHBOR_ENDPT_ADDRESS 	= "ADDRESS";
	public static final String NEIGHBOR_ENDPT_CAPABILITYCODE = "CAPABILITYCODE";

	//
	// constants to help us review the usage category when attempting to process a SUM()
	// query. this will allow us to convert to units of work
	//
	public static final String USAGE_CATEGORY_PRODUCER	= "producer";
	public static final String USAGE_CATEGORY_METER		= "meter";
	public static final String USAGE_CATEGORY_CONSUMER	= "consumer";

	//
	// define a static map and helper constants for the SHOW
	// command
	//
	public static final Map<String, Integer> SHOW_COLUMNS;
	static
	{
		Map<String, Integer> cols  = new HashMap<String, Integer>();

		cols.put("COLUMN_NAME", 1);
		cols.put("DATA_TYPE", 2);
		cols.put("DATA_SIZE", 3);
		cols.put("ENERGYWISE_ATTRIBUTE_TYPE", 4);
		cols.put("READ", 5);
		cols.put("WRITE", 6);
		cols.put("SUM", 7);

		cols.put("QUALIFY", 8);
		cols.put("FILTER", 9);

		SHOW_COLUMNS = Collections.unmodifiableMap(cols);
	}

	/**
	 * Upper-case names that SqlSchemaTest expects isValidTable to accept.
	 */
	public static final String MEMBERS_TABLE = "MEMBERS";
	public static final String NEIGHBORS_TABLE = "NEIGHBORS";
	public static final String ENDPOINTS_TABLE = "ENDPOINTS";


	//
	// define an enum to list the common energywise qualifiers
	//
	public enum EnergyWiseQualifer {
		CEWENTNAME,
		CEWENTROLE,
		CEWDOMAINNAME,
		CEWENTKEYWORDS,
		CEWDEVICEID,
		CEWDEVICETYPE,
		CEWUSAGECATEGORY,

		/* EW Energy units */
		CEWENTENERGYUNITS,
		CEWENTENERGYUSAGE,
		CEWENTENERGYLEVEL,
		CEWENTENERGYIMPORTANCE,
		CEWENTENERGYDELTAVECTOR,
		CEWENTENERGYUSAGECALIBER,
		CEWENTENERGYUSAGEVECTOR,

		CEWENTRECURRENCELEVEL,
		CEWENTRECURRENCETIME,
		CEWENTRECURRENCEIMPORTANCE,

		CEWENDPOINTCACHE,
		CEWVARIABLEBINARYDATA,

		CEWMEMBERDEVICEID,

		CEWNEIGHBORDEVICEID,
		CEWNEIGHBORCONNECTEDINTERFACENAME,
		CEWNEIGHBORNAME,
		CEWNEIGHBORADDRESS,
		CEWNEIGHBORMACADDRESS,
		CEWNEIGHBORCAPABILITYCODE,

		CEWENDPOINTDEVICEID,
		CEWENDPOINTCONNECTEDINTERFACENAME,
		CEWENDPOINTNAME,
		CEWENDPOINTADDRESS,
		CEWENDPOINTMACADDRESS,
		CEWENDPOINTCAPABILITYCODE
	}
}
