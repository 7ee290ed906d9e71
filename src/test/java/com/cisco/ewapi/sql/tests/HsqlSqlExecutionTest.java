/*
 * JUnit 4 tests that drive a JDBC driver, loaded by class name, through SELECT, UPDATE, aggregate
 * and SHOW statements against the members, neighbors and endpoints tables. Class setup reads
 * config.properties, pulls host, port and domain out to build the connection URL, and hands the
 * remaining properties to the driver. Every test opens its own connection in setUp and closes it
 * in tearDown. The first setUp also runs gatherDomainData, which fills the static name, importance
 * and names fields that later tests splice into their SQL. Select tests pass when at least one row
 * comes back, and update tests pass when at least one row changes.
 */
package com.cisco.ewapi.sql.tests;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HsqlSqlExecutionTest {

	/**
	 * After setUpBeforeClass it holds only the keys left once host, port and domain are removed,
	 * and these are passed to the driver as connection info.
	 */
	private static Properties properties;
	private static String domain, host, udpport;
	private Connection connection;
	/**
	 * Both come from the first row of the members query in gatherDomainData, as text from
	 * getString; they stay null until that has run.
	 */
	private static String name, importance;
	/**
	 * Every cewEntName seen by gatherDomainData, already wrapped in single quotes so it can be
	 * dropped straight into an IN list.
	 */
	private static List<String> names = new ArrayList<String>();
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		try {
			// The driver is loaded by name so that DriverManager can find it when setUp asks for a
			// connection; if the class is missing, the whole class fails here.
			Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
		} catch (ClassNotFoundException e) {
			Assert.fail("Failed to load driver: " + e.getMessage());
		}
		
		// The resource must be on the test classpath; if it is absent, getResourceAsStream returns
		// null and load throws a NullPointerException.
		InputStream is = HsqlSqlExecutionTest.class.getClassLoader().getResourceAsStream("config.properties");
		
		properties = new Properties();
		properties.load(is);
		is.close();
		
		host = properties.getProperty("host");
		// Each key is read and then removed so that only driver options are left in properties
		// when it is passed to getConnection.
		properties.remove("host");
		
		udpport = properties.getProperty("port");
		properties.remove("port");
		
		domain = properties.getProperty("domain");
		properties.remove("domain");
	}
	
	@Before
	public void setUp() throws Exception {
		try {
			connection = DriverManager.getConnection(getConnectString(), properties);
			// Assert failures throw AssertionError, not SQLException, so they pass through this
			// catch unchanged.
			Assert.assertTrue("Connection is null", connection != null);
		} catch (SQLException e) {
			Assert.fail("Failed to get a connection: " + e.getMessage());
		}
		// Because name is static, the member data is gathered once and shared by later test
		// instances. If the first row's name is null, it is gathered again on the next setUp.
		if (null == name) {
			gatherDomainData();
		}
	}

	@After
	public void tearDown() throws Exception {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				Assert.fail("Failed to close connection: " + e.getMessage());
			} finally {
				// The finally block clears the field even when close throws and the failing
				// assertion propagates.
				connection = null;
			}
		}		
	}
	
	private String getConnectString() {
		StringBuilder conn = new StringBuilder();
		conn.append("sql:cisco:energywise_test://");
		conn.append(host);
		conn.append(":" + udpport);
		conn.append("/" + domain);
		
		return conn.toString();
	}
	
	/**
	 * Runs the query and walks every row, joining each row's values with ", " and ending the row
	 * at its last column with a newline; a row of a and b becomes "a, b\n". The only outcome
	 * checked is that at least one row was read.
	 */
	private void executeSelectQuery(String sql) {
		ResultSet rs = null;
		Statement stmt = null;
		
		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);
			
			Assert.assertTrue("ResultSet is null", rs != null);
		} catch (SQLException e) {
			e.printStackTrace();
			// Assert.fail throws, so the second try block is never reached with a null rs.
			Assert.fail("Failed to execute query: " + e.getMessage());
		}
		
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			
			int colCount = rsmd.getColumnCount();
			String colName = null;
			
			StringBuffer values = new StringBuffer();
			StringBuffer columns = new StringBuffer();
			
			int rowCount = 0;
			while (rs.next()) {
				for (int i = 1; i <= colCount; i++) {
					// isFirst is true only on the first row, so the column names are gathered
					// exactly once.
					if (rs.isFirst()) {
						colName = rsmd.getColumnName(i);
						if (i == colCount) { columns.append(colName.toLowerCase() + "\n"); }
						else { columns.append(colName.toLowerCase() + ", "); }
					}
					
					if (i == colCount) { values.append(rs.getString(i) + "\n"); }
					else { values.append(rs.getString(i) + ", "); }
				}
				
				if (rs.isFirst()) {
				}
				
				rowCount += 1;
			}
			
			Assert.assertTrue("No Results Were Returned from, " + sql, rowCount > 0);
			stmt.close();
		} catch (SQLException e) {
			Assert.fail("Error while iterating resultset: " + e.getMessage());
		}
	}
	
	/**
	 * Fails unless executeUpdate reports one or more changed rows, so an update whose WHERE
	 * matches nothing counts as a failure.
	 */
	public void executeUpdateQuery(String sql) {
		int updateCount = 0;
		Statement stmt = null;
		
		try {
			stmt = connection.createStatement();
			updateCount = stmt.executeUpdate(sql);
			Assert.assertTrue("No rows were updated", updateCount > 0);
			
			stmt.close();
		} catch (SQLException e) {
			Assert.fail("Failed to execute update query: " + e.getMessage());
		}
	}
	
	@Test
	public void gatherDomainData()
	{
		ResultSet rs = null;
		Statement stmt = null;
		String sql = "select cewEntName, cewEntEnergyImportance from members";
		
		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);
			
			Assert.assertTrue("ResultSet is null", rs != null);
		}
		catch (SQLException e) {
			e.printStackTrace();
			Assert.fail("Failed to execute query: " + e.getMessage());
		}
		
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			
			int colCount = rsmd.getColumnCount();
			
			int rowCount = 0;
			while (rs.next()) {
				for (int i = 1; i <= colCount; i++) {
					// Column order is found by matching names case-insensitively, so the loop
					// works whatever order the driver returns the two columns in.
					if (rs.isFirst()) {
						if (rsmd.getColumnName(i).equalsIgnoreCase("cewEntName")) {
							name = rs.getString(i);
							names.add("'" + name + "'");
						}
						else if (rsmd.getColumnName(i).equalsIgnoreCase("cewEntEnergyImportance")) {
							importance = rs.getString(i);
						}
					}
					else {
						// Rows after the first only add to names; name and importance keep the
						// first row's values.
						if (rsmd.getColumnName(i).equalsIgnoreCase("cewEntName")) {
							names.add("'" + rs.getString(i) + "'");
						}
					}
				}
				
				rowCount += 1;
			}
			
			Assert.assertTrue("No Results Were Returned from, " + sql, rowCount > 0);
			stmt.close();
		}
		catch (SQLException e) {
			Assert.fail("Error while iterating resultset: " + e.getMessage());
		}
	}
	
	@Test
	public void caseTest1() {
		executeSelectQuery("select CEWENTENERGYUSAGE FROM members");
	}
	
	@Test
	public void caseTest2() {
		executeSelectQuery("SELECT CEWENTENERGYUSAGE FROM members");
	}
	
	@Test
	public void caseTest3() {
		executeSelectQuery("SELECT CEWENTENERGYUSAGE FROM MEMBERS");
	}
	
	@Test
	public void caseTest6() {
		executeSelectQuery("select cewENTenergyUsage from members");
	}
	
	@Test 
	public void caseTest7() {
		executeSelectQuery("select cewentenergyUsage from members");
	}
	
	@Test
	public void caseTest8() {
		executeSelectQuery("SELECT CEWENTENERGYUSAGE FROM MEMBERS");
	}
	
	@Test
	public void selectAllMembers() {
		executeSelectQuery("select * from members");
	}
	
	@Test
	public void selectAllMembersWhere6() {
		// Here importance is quoted as a string literal, while the ImportanceEQ to GTEQ tests
		// below splice it in bare, so the two forms test different comparison paths.
		executeSelectQuery("SELECT * from MEMBERS where CEWENTENERGYIMPORTANCE < '" + importance + "'");
	}
	
	@Test
	public void updateImportance8() {
		// name and importance are static and set by gatherDomainData, which setUp runs before the
		// first test.
		executeUpdateQuery("UPDATE MEMBERS set cewEntEnergyImportance=70 where cewentname='" + name + "'");
	}
	
	@Test
	public void updateImportance9() {
		executeUpdateQuery("UPDATE MEMBERS set cewEntEnergyImportance='70' where cewentname='" + name + "'");
	}
	
	@Test
	public void updateImportance10() {
		executeUpdateQuery("UPDATE MEMBERS set cewEntEnergyImportance='70' where cewentname='" + name + "'");
	}
	
	@Test
	public void updateRole12() {
		executeUpdateQuery("UPDATE MEMBERS set CEWENTROLE='update_role' where cewentname='" + name + "'");
	}
	
	@Test
	public void selectImportanceLevelFromMembers() {
		executeSelectQuery("select cewEntEnergyImportance, cewEntEnergyLevel from members");
	}
	
	@Test
	public void selectRecurrenceFromMembers() {
		executeSelectQuery("select cewEntRecurrenceTime, cewEntRecurrenceLevel, cewEntRecurrenceImportance from members");
	}
	
	@Test
	public void selectUsageVectorFromMembers() {
		executeSelectQuery("select cewEntEnergyUsageVector from members");
	}
	
	@Test
	public void selectEntRoleFromMembers() {
		executeSelectQuery("select cewEntRole from members");
	}
	
	@Test
	public void selectEntNameFromMembers() {
		executeSelectQuery("select cewEntName from members");
	}
	
	@Test
	public void selectEntKeywordsFromMembers() {
		executeSelectQuery("select cewEntKeywords from members");
	}
	
	@Test
	public void selectEntEnergyUnitsFromMembers() {
		executeSelectQuery("select cewEntEnergyUnits from members");
	}
	
	@Test
	public void selectUsageFromMembers() {
		executeSelectQuery("select cewEntEnergyUsage from members");
	}
	
	@Test
	public void selectLevelFromMembers() {
		executeSelectQuery("select cewEntEnergyLevel from members");
	}
	
	@Test
	public void selectImportanceFromMembers() {
		executeSelectQuery("select cewEntEnergyImportance from members");
	}
	
	@Test
	public void selectDeviceTypeFromMembers() {
		executeSelectQuery("select cewDeviceType from members");
	}
	
	@Test
	public void selectUsageCategoryFromMembers() {
		executeSelectQuery("select cewUsageCategory from members");
	}
	
	@Test
	public void selectEndpointCacheFromMembers() {
		executeSelectQuery("select cewEndpointCache from members");
	}
	
	@Test
	public void selectDeltaVectorFromMembers() {
		executeSelectQuery("select cewEntEnergyDeltaVector from members");
	}
	
	@Test
	public void selectCountMembers() {
		executeSelectQuery("select count(*) from members");
	}
	
	@Test
	public void selectCountMembersAs() {
		executeSelectQuery("select count(*) as count_column from members");
	}
	
	@Test
	public void selectCountDistinct() {
		executeSelectQuery("select count(distinct cewEntName) from members");
	}
	
	@Test
	public void selectAllMembersWhereImportanceEQ() {
		// With the first member's own importance, EQ, LTEQ and GTEQ always have at least that row
		// to match, but LT and GT pass only if some other member's importance is strictly lower or
		// higher.
		executeSelectQuery("SELECT * from MEMBERS where CEWENTENERGYIMPORTANCE = " + importance);
	}
	
	@Test
	public void selectAllMembersWhereImportanceLT() {
		executeSelectQuery("SELECT * from MEMBERS where CEWENTENERGYIMPORTANCE < " + importance);
	}

	@Test
	public void selectAllMembersWhereImportanceGT() {
		executeSelectQuery("SELECT * from MEMBERS where CEWENTENERGYIMPORTANCE > " + importance);
	}
	
	@Test
	public void selectAllMembersWhereImportanceLTEQ() {
		executeSelectQuery("SELECT * from MEMBERS where CEWENTENERGYIMPORTANCE <= " + importance);
	}
	
	@Test
	public void selectAllMembersWhereImportanceGTEQ() {
		executeSelectQuery("SELECT * from MEMBERS where CEWENTENERGYIMPORTANCE >= " + importance);
	}
	
	@Test
	public void selectUsageVectorWhereUsage() {
		executeSelectQuery("select CEWENTENERGYUSAGEVECTOR from members where CEWENTENERGYUSAGE > 10");
	}
	
	@Test
	public void selectMembersIn() {
		StringBuilder inClause = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			if (i == 4) {
				inClause.append(names.get(i));
			}
			else {
				inClause.append(names.get(i) + ", ");
			}
		}
		
		executeSelectQuery("select * from members where cewEntName in (" + inClause.toString() + ")");
	}
	
	@Test
	public void selectSumUsage() {
		executeSelectQuery("select sum(cewEntEnergyUsage) from members");
	}
	
	@Test
	public void showMembersColumns() {
		executeSelectQuery("show columns from members");
	}
	
	@Test
	public void testSelectNow() {
		executeSelectQuery("select now() from members");
	}
	
	@Test
	public void updateKeywords() {
		// A fresh eight-letter value is used on each run so the keyword column gets a new value
		// each time.
		String random = generateString(new Random(), "abcdefhijklmnopqrstuvwxyz", 8);
		executeUpdateQuery("update members set cewEntKeywords='" + random + "' where cewEntName='" + name + "'");
	}
	
	@Test
	public void updateRole() {
		executeUpdateQuery("UPDATE MEMBERS set CEWENTROLE='update_role' where cewentname='" + name + "'");
	}
	
	@Test
	public void updateLevel() {
		executeUpdateQuery("UPDATE MEMBERS set cewEntEnergyLevel=2 where cewentname='" + name + "'");
	}
	
	@Test
	public void updateImportance() {
		executeUpdateQuery("UPDATE MEMBERS set cewEntEnergyImportance='70' where cewentname='" + name + "'");
	}
	
	@Test
	public void updateEndpointCache() {
		executeUpdateQuery("UPDATE MEMBERS set cewEndpointCache='0' where cewentname='" + name + "'");
	}
	
	@Test
	public void updateName() {
		// This rewrites the stored name of the member chosen in gatherDomainData, and the static
		// name field is not changed to match.
		executeUpdateQuery("UPDATE MEMBERS set cewEntName='newname1.0' where cewentname='" + name + "'");
	}
	
	@Test
	public void selectAllNeighbors() {
		executeSelectQuery("select * from neighbors");
	}
	
	@Test
	public void selectCountAllNeighbors() {
		executeSelectQuery("select count(*) from neighbors");
	}
	
	@Test
	public void selectNeighborDeviceIdFromNeighbors() {
		executeSelectQuery("select cewNeighborDeviceId from neighbors");
	}
	
	@Test
	public void selectNeighborNameFromNeighbors() {
		executeSelectQuery("select cewNeighborName from neighbors");
	}
	
	@Test
	public void selectNeighborAddressFromNeighbors() {
		executeSelectQuery("select cewNeighborAddress from neighbors");
	}
	
	@Test
	public void selectNeighborMacAddressFromNeighbors() {
		executeSelectQuery("select cewNeighborMacAddress from neighbors");
	}
	
	@Test
	public void selectNeighborConnectedInterfaceNameFromNeighbors() {
		executeSelectQuery("select cewNeighborConnectedInterfaceName from neighbors");
	}
	
	@Test
	public void selectNeighborCapabilityCodeFromNeighbors() {
		executeSelectQuery("select cewNeighborCapabilityCode from neighbors");
	}
	
	@Test
	public void selectCountEndpointQuery() {
		executeSelectQuery("select count(*) from endpoints");
	}
	
	/**
	 * Each position gets one character chosen with nextInt over the length of characters, so every
	 * character is equally likely to be picked. A length of 0 returns an empty string, and an
	 * empty characters string makes nextInt throw IllegalArgumentException.
	 */
	private static String generateString(Random rng, String characters, int length)
	{
	    char[] text = new char[length];
	    for (int i = 0; i < length; i++)
	    {
	        text[i] = characters.charAt(rng.nextInt(characters.length()));
	    }
	    return new String(text);
	}
}
