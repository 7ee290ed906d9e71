/*
 * Checks that CEWDbSchemaFactory builds a CEWSchema from the classpath resource "/schema.sql" and
 * that the schema answers lookups correctly. Each test loads the schema itself, so no state is
 * shared and order does not matter. Table lookups go through isValidTable, and column lookups
 * through getAttribute, which the tests expect to return null for unknown columns.
 */
package com.cisco.ewapi.sql.tests;

import com.cisco.ewapi.sql.schema.CEWAttribute;
import com.cisco.ewapi.sql.schema.CEWDbSchemaFactory;
import com.cisco.ewapi.sql.schema.CEWSchema;

import java.sql.SQLException;

import org.junit.Assert;
import org.junit.Test;

public class SqlSchemaTest {
	private static final String[] VALID_TABLES = {"MEMBERS", "ENDPOINTS", "NEIGHBORS"};
	private static final String[] INVALID_TABLES = {"FOO", "BAR", "BADTABLE"};
	
	/**
	 * Each entry is "table:column:dataType:size:attributeType", split on colons by the column
	 * test; INT columns are expected to report size 0.
	 */
	private static final String[] VALID_COLUMNS = {
		"MEMBERS:cewEntKeywords:VARCHAR:256:EW_ATTRIBUTE_TYPE_KEYWORDS",
		"MEMBERS:cewEntEnergyLevel:INT:0:EW_ATTRIBUTE_TYPE_LEVEL",
		"MEMBERS:cewEntEnergyDeltaVector:VARCHAR:256:EW_ATTRIBUTE_TYPE_DELTA_VECTOR",
		"ENDPOINTS:cewEndpointConnectedInterfaceName:VARCHAR:256:EW_ATTRIBUTE_TYPE_NEIGHBOR",
		"NEIGHBORS:cewNeighborDeviceId:VARCHAR:256:EW_ATTRIBUTE_TYPE_NEIGHBOR"};
	
	/**
	 * Only table and column are given, and "ENTITIES" is not a valid table, so an unknown table
	 * must also make getAttribute return null rather than throw.
	 */
	private static final String[] INVALID_COLUMNS = {
		"MEMBERS:foo",
		"ENTITIES:bar",
		"NEIGHBORS:badcolumn"};
	
	@Test
	public void testProperlyLoadsSchemaFile() {
		CEWSchema schema = null;
		try {
			// Leading slash marks a resource path from the classpath root, matching
			// CEWConstants.ENERGYWISE_SCHEMA_FILE.
			schema = CEWDbSchemaFactory.getInstance().getDbSchemaFromFile("/schema.sql");
			Assert.assertTrue("SchemaFactory returned null schema object",(schema != null));
		} catch (SQLException e) {
			Assert.fail(e.getMessage());
		}
	}
	
	@Test
	public void testMissingSchemaFileIsAnSQLException() {
		try {
			CEWDbSchemaFactory.getInstance().getDbSchemaFromFile("/no-such-schema.sql");
			Assert.fail("missing schema file accepted");
		} catch (SQLException e) {
			// The message must end with the requested path followed by " not found", so its
			// wording is part of the tested contract.
			Assert.assertTrue(e.getMessage(), e.getMessage().endsWith("/no-such-schema.sql not found"));
		}
	}

	@Test
	public void testProperlyHandlesLookupsOfValidTables() {
		CEWSchema schema = null;
		try {
			schema = CEWDbSchemaFactory.getInstance().getDbSchemaFromFile("/schema.sql");
		} catch (SQLException e) {
			// Assert.fail throws, so the loop below never runs with a null schema.
			Assert.fail(e.getMessage());
		}
		
		for (String tableName : VALID_TABLES) {
			Assert.assertTrue("Schema didn't contain table: " + tableName, schema.isValidTable(tableName));
		}
	}
	
	@Test
	public void testProperlyHandlesLookupsOfInvalidTable() {
		CEWSchema schema = null;
		try {
			schema = CEWDbSchemaFactory.getInstance().getDbSchemaFromFile("/schema.sql");
		} catch (SQLException e) {
			Assert.fail(e.getMessage());
		}
		
		for (String tableName : INVALID_TABLES) {
			Assert.assertFalse("Schema contains invalid table: " + tableName, schema.isValidTable(tableName));
		}
	}
	
	@Test
	public void testProperlyHandlesLookupsOfValidColumns() {
		CEWSchema schema = null;
		CEWAttribute attr = null;
		String colName = null;
		String tableName = null;
		String dataType = null;
		int dataSize = -1;
		String attrType = null;
		
		try {
			schema = CEWDbSchemaFactory.getInstance().getDbSchemaFromFile("/schema.sql");
		} catch (SQLException e) {
			Assert.fail(e.getMessage());
		}
		
		for (String col : VALID_COLUMNS) {
			// "MEMBERS:cewEntEnergyLevel:INT:0:EW_ATTRIBUTE_TYPE_LEVEL" gives table MEMBERS,
			// column cewEntEnergyLevel, type INT, size 0 and attribute type
			// EW_ATTRIBUTE_TYPE_LEVEL.
			String[] colInfo = col.split(":");
			tableName = colInfo[0];
			colName = colInfo[1];
			dataType = colInfo[2];
			dataSize = Integer.parseInt(colInfo[3]);
			attrType = colInfo[4];
			
			attr = schema.getAttribute(tableName, colName);
			
			// Null is checked first so a missing column fails with a clear message instead of a
			// NullPointerException below.
			Assert.assertTrue("Schema doesn't contain column: " + colName, (attr != null));
			Assert.assertEquals("Schema has invalid data type for column: " + colName, dataType, attr.getDataType());
			Assert.assertEquals("Schema has invalid data size for column: " + colName, dataSize, attr.getSize());
			// The attribute type is compared as its text name, not as an EWAttributeType value.
			Assert.assertEquals("Schema has invalid EW attribute for column: " + colName, attrType, attr.getAttrType());
		}
	}
	
	@Test
	public void testProperlyHandlesLookupsOfInvalidColumns() {
		CEWSchema schema = null;
		CEWAttribute attr = null;
		String colName = null;
		String tableName = null;
		
		try {
			schema = CEWDbSchemaFactory.getInstance().getDbSchemaFromFile("/schema.sql");
		} catch (SQLException e) {
			Assert.fail(e.getMessage());
		}
		
		for (String col : INVALID_COLUMNS) {
			String[] colInfo = col.split(":");
			tableName = colInfo[0];
			colName = colInfo[1];
			
			attr = schema.getAttribute(tableName, colName);
			Assert.assertFalse("Schema contains invalid column: " + colName, (attr != null));
		}
	}
}
