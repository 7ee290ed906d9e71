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

/**
 * Performs SQL API calls. The {@link SQLException} is checked when executing a query or update statement.
 * Assertions are made to ensure that the statements returned the expected responses.
 * 
 */
public class MapiSqlExecutionTest
{

    /** The Properties for the config file */
    private static Properties   properties;

    /** The ewapi domain */
    private static String       domain;

    /** The ewapi host */
    private static String       host;

    /** The ewapi udpport */
    private static String       udpport;

    /** The name retrieved from the members table */
    private static String       name;

    /** The importance retrieved from the members table */
    private static String       importance;

    /** List of names retrieved from the members table */
    private static List<String> names;

    /** The active database connection */
    private Connection          connection = null;

    /**
     * Loads the CEWDriver, and gathers the properties from the config.properties file which contains login information
     * for the domain that the queries will be tested on.
     * 
     * @throws Exception
     *             The test failed to complete as a result of unexpected behavior
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception
    {
        // Load the driver
        try
        {
            // Loading the class by name runs the driver's static initializer, which is where a
            // JDBC driver registers itself with DriverManager; if it fails, every test in the
            // class is skipped.
            Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
        }
        catch (ClassNotFoundException e)
        {
            Assert.fail("Failed to load driver: " + e.getMessage());
        }

        // Read the properties from the configuration file
        InputStream is = MapiSqlExecutionTest.class.getClassLoader().getResourceAsStream("config.properties");
        // A missing config.properties leaves the stream null, and load then throws, which aborts
        // the whole class.
        properties = new Properties();
        properties.load(is);
        is.close();

        // Retrieve the testing domain credentials from the properties
        host = properties.getProperty("host");
        // host, port and domain go into the connect string. They are removed so that the only
        // properties handed to getConnection are the remaining login entries. Each value is read
        // before its key is removed.
        properties.remove("host");
        udpport = properties.getProperty("port");
        properties.remove("port");
        domain = properties.getProperty("domain");
        properties.remove("domain");
    }

    /**
     * Establishes the connection to the ewapi domain.
     */
    @Before
    public void setUp() throws Exception
    {
        // Get a connection
        try
        {
            // The properties passed here hold whatever config.properties contained apart from
            // host, port and domain.
            connection = DriverManager.getConnection(getConnectString(), properties);
            Assert.assertTrue("Connection is null", (connection != null));
        }
        catch (SQLException e)
        {
            Assert.fail("Failed to get a connection: " + e.getMessage());
        }
        if (null == names)
        {
            gatherDomainData();
        }
    }

    /**
     * Closes the connection to the ewapi domain if it is not null.
     */
    @After
    public void tearDown() throws Exception
    {
        // Close the connection
        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch (SQLException e)
            {
                Assert.fail("Failed to close connection: " + e.getMessage());
            }
            finally
            {
                // The field is cleared even when close throws, so a later tearDown call on this
                // instance never closes the same connection twice.
                connection = null;
            }
        }
    }

    /**
     * Returns the EWAPI connection string.
     * 
     * @return
     *         The connection string
     */
    private String getConnectString()
    {
        StringBuilder conn = new StringBuilder();
        conn.append("sql:cisco:energywise://");
        conn.append(host);
        conn.append(":" + udpport);
        conn.append("/" + domain);
        return conn.toString();
    }

    /**
     * Executes a query and iterates through the result set to ensure that rows were returned for the query.
     * 
     * @param sql
     *            The query to execute
     */
    private void executeSelectQuery(String sql)
    {
        // Runs a query and fails the test if it throws or returns no rows. Each cell is read
        // through getString, so every column type must be readable as a string.
        ResultSet rs = null;
        Statement stmt = null;

        // Execute query and store results into result set
        try
        {
            stmt = this.connection.createStatement();
            rs = stmt.executeQuery(sql);
            Assert.assertTrue("ResultSet is null", (rs != null));
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Assert.fail("Failed to execute query: " + e.getMessage());
        }

        // Iterate through the result set and assert that rows were returned.
        try
        {
            // Assert.fail throws, so rs is never null once execution reaches this point.
            ResultSetMetaData rsmd = rs.getMetaData();
            int colCount = rsmd.getColumnCount();
            String colName = null;
            StringBuffer values = new StringBuffer();
            StringBuffer columns = new StringBuffer();

            int rowCount = 0;

            while (rs.next())
            {
                for (int i = 1; i <= colCount; i++)
                {
                    // Column names are collected from the first row only, because they are the
                    // same for every row.
                    if (rs.isFirst())
                    {
                        colName = rsmd.getColumnName(i);

                        if (i == colCount)
                            columns.append(colName.toLowerCase() + "\n");
                        else
                            columns.append(colName.toLowerCase() + ", ");
                    }

                    if (i == colCount)
                        values.append(rs.getString(i) + "\n");
                    else
                        values.append(rs.getString(i) + ", ");
                }

                if (rs.isFirst())
                {
                }
                rowCount++;
            }

            // An empty result fails the test, so the table or filter must match at least one row
            // on the live domain.
            Assert.assertTrue("No Results Were Returned from, " + sql, (rowCount > 0));

            stmt.close();
        }
        catch (SQLException e)
        {
            Assert.fail("Error while iterating resultset: " + e.getMessage());
        }
    }

    /**
     * Executes a update statement and asserts that changes were made to the table.
     * 
     * @param sql
     *            The query to execute
     */
    public void executeUpdateQuery(String sql)
    {
        // Fails unless at least one row changes, so an update whose where clause matches no member
        // fails the test.
        int updateCount = 0;
        Statement stmt = null;

        try
        {
            stmt = this.connection.createStatement();
            updateCount = stmt.executeUpdate(sql);
            Assert.assertTrue("No rows were updated", (updateCount > 0));
            stmt.close();
        }
        catch (SQLException e)
        {
            Assert.fail("Failed to execute update query: " + e.getMessage());
        }
    }

    /**
     * Before test cases execute select a name and importance field to base other test cases off of. This way test cases
     * are being ran based off of data points that the domain has.
     */
    @Test
    public void gatherDomainData()
    {
        // Fills the static name, importance and names fields that the update and where-clause
        // tests read. setUp runs it before the first test, so name is set whatever the test order.
        ResultSet rs = null;
        Statement stmt = null;
        String sql = "select cewEntName, cewEntEnergyImportance from members";

        // Execute query and store results into result set
        try
        {
            stmt = this.connection.createStatement();
            rs = stmt.executeQuery(sql);
            Assert.assertTrue("ResultSet is null", (rs != null));
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Assert.fail("Failed to execute query: " + e.getMessage());
        }

        // Iterate through the result set and assert that rows were returned.
        try
        {
            ResultSetMetaData rsmd = rs.getMetaData();
            int colCount = rsmd.getColumnCount();

            int rowCount = 0;
            // Recreated on every run, so names from an earlier run do not pile up here.
            names = new ArrayList<String>();
            while (rs.next())
            {
                for (int i = 1; i <= colCount; i++)
                {
                    if (rs.isFirst())
                    {
                        // Only the first row supplies name and importance. A null name is skipped,
                        // but a null importance is stored as it is.
                        if (rsmd.getColumnName(i).equalsIgnoreCase("cewEntName") && rs.getString(i) != null)
                        {
                            name = rs.getString(i);
                            // Names are stored already quoted for the IN clause, e.g. sw1 becomes
                            // 'sw1'.
                            names.add("'" + name + "'");
                        }
                        else if (rsmd.getColumnName(i).equalsIgnoreCase("cewEntEnergyImportance"))
                        {
                            importance = rs.getString(i);
                        }
                    }
                    else
                    {
                        // Every row after the first adds only its name to the list.
                        if (rsmd.getColumnName(i).equalsIgnoreCase("cewEntName") && rs.getString(i) != null)
                            names.add("'" + rs.getString(i) + "'");
                    }
                }
                rowCount++;
            }
            Assert.assertTrue("No Results Were Returned from, " + sql, (rowCount > 0));

            stmt.close();
        }
        catch (SQLException e)
        {
            Assert.fail("Error while iterating resultset: " + e.getMessage());
        }
    }

    /**
     * select * from members
     */
    @Test
    public void selectAllMembers()
    {
        executeSelectQuery("select * from members");
    }

    /**
     * select CEWENTENERGYUSAGE from members where cewEntName='name'
     */

    @Test
    public void selectAllMembersWhere()
    {
        // Relies on name from gatherDomainData, or from updateName if that test has already run.
        executeSelectQuery("select CEWENTENERGYUSAGE from members where cewEntName='" + name + "'");
    }

    /**
     * select cewEntEnergyImportance, cewEntEnergyLevel from members
     */
    @Test
    public void selectImportanceLevelFromMembers()
    {
        executeSelectQuery("select cewEntEnergyImportance, cewEntEnergyLevel from members");
    }

    /**
     * select cewEntRecurrenceTime, cewEntRecurrenceLevel, cewEntRecurrenceImportance from members
     */
    @Test
    public void selectRecurrenceFromMembers()
    {
        executeSelectQuery("select cewEntRecurrenceTime, cewEntRecurrenceLevel, cewEntRecurrenceImportance from members");
    }

    /**
     * select cewEntEnergyUsageVector from members
     */
    @Test
    public void selectUsageVectorFromMembers()
    {
        executeSelectQuery("select cewEntEnergyUsageVector from members");
    }

    /**
     * select cewEntRole from members
     */
    @Test
    public void selectEntRoleFromMembers()
    {
        executeSelectQuery("select cewEntRole from members");
    }

    /**
     * select cewEntName from members
     */
    @Test
    public void selectEntNameFromMembers()
    {
        executeSelectQuery("select cewEntName from members");
    }

    /**
     * select cewEntKeywords from members
     */
    @Test
    public void selectEntKeywordsFromMembers()
    {
        executeSelectQuery("select cewEntKeywords from members");
    }

    /**
     * select cewEntEnergyUnits from members
     */
    @Test
    public void selectEntEnergyUnitsFromMembers()
    {
        executeSelectQuery("select cewEntEnergyUnits from members");
    }

    /**
     * select cewEntEnergyUsage from members
     */
    @Test
    public void selectUsageFromMembers()
    {
        executeSelectQuery("select cewEntEnergyUsage from members");
    }

    /**
     * select cewEntEnergyLevel from members
     */
    @Test
    public void selectLevelFromMembers()
    {
        executeSelectQuery("select cewEntEnergyLevel from members");
    }

    /**
     * select cewEntEnergyImportance from members
     */
    @Test
    public void selectImportanceFromMembers()
    {
        executeSelectQuery("select cewEntEnergyImportance from members");
    }

    /**
     * select cewDeviceType from members
     */
    @Test
    public void selectDeviceTypeFromMembers()
    {
        executeSelectQuery("select cewDeviceType from members");
    }

    /**
     * select cewUsageCategory from members
     */
    @Test
    public void selectUsageCategoryFromMembers()
    {
        executeSelectQuery("select cewUsageCategory from members");
    }

    /**
     * select cewEndpointCache from members
     */
    @Test
    public void selectEndpointCacheFromMembers()
    {
        executeSelectQuery("select cewEndpointCache from members");
    }

    /**
     * select cewEntEnergyDeltaVector from members
     */
    @Test
    public void selectDeltaVectorFromMembers()
    {
        executeSelectQuery("select cewEntEnergyDeltaVector from members");
    }

    /**
     * select count(*) from members
     */
    @Test
    public void selectCountMembers()
    {
        executeSelectQuery("select count(*) from members");
    }

    /**
     * select count(*) as count_column from members
     */
    @Test
    public void selectCountMembersAs()
    {
        executeSelectQuery("select count(*) as count_column from members");
    }

    /**
     * select count(distinct cewEntName) from members
     */
    @Test
    public void selectCountDistinct()
    {
        executeSelectQuery("select count(distinct cewEntName) from members");
    }

    /**
     * select * from members where cewEntName in (...)
     */
    @Test
    public void selectMembersIn()
    {
        StringBuilder inClause = new StringBuilder();

        // Adding 'testname' means the IN list is never empty. It also changes the shared static
        // list, so each run of this test appends one more entry.
        names.add("'testname'");
        // Example: names 'a' and 'b' plus 'testname' give "'a', 'b', 'testname'", with no trailing
        // comma after the last entry.
        for (int i = 0; i < names.size(); i++)
        {
            if (i == names.size() - 1)
                inClause.append(names.get(i));
            else
                inClause.append(names.get(i) + ", ");
        }

        executeSelectQuery("select * from members where cewEntName in (" + inClause.toString() + ")");
    }

    /**
     * select sum(cewEntEnergyUsage) from members
     */
    @Test
    public void selectSumUsage()
    {
        executeSelectQuery("select sum(cewEntEnergyUsage) from members");
    }

    /**
     * show columns from members
     */
    @Test
    public void showMembersColumns()
    {
        executeSelectQuery("show columns from members");
    }

    /**
     * select now() from members
     */
    @Test
    public void testSelectNow()
    {
        executeSelectQuery("select now() from members");
    }

    /**
     * update members set cewEntKeywords='random' where cewEntName='name'
     */
    @Test
    public void updateKeywords()
    {
        // An 8-character value drawn from the given letters makes it likely the keyword differs
        // from the current one.
        String random = generateString(new Random(), "abcdefhijklmnopqrstuvwxyz", 8);
        executeUpdateQuery("update members set cewEntKeywords='" + random + "' where cewEntName='" + name + "'");
    }

    /**
     * UPDATE MEMBERS set CEWENTROLE='update_role' where cewentname='name'
     */
    @Test
    public void updateRole()
    {
        executeUpdateQuery("UPDATE MEMBERS set CEWENTROLE='update_role' where cewentname='" + name + "'");
    }

    /**
     * UPDATE MEMBERS set cewEntName='newname1.0' where cewentname='name'
     */
    @Test
    public void updateName()
    {
        executeUpdateQuery("UPDATE MEMBERS set cewEntName='newname1.0' where cewentname='" + name + "'");
        // The update renames the member, so name follows it and later updates still match a row.
        // If the update fails, the assertion throws first and name is left unchanged.
        name = "newname1.0";
    }

    /**
     * UPDATE MEMBERS set cewEntEnergyLevel=2 where cewentname='name'
     */
    @Test
    public void updateLevel()
    {
        executeUpdateQuery("UPDATE MEMBERS set cewEntEnergyLevel=2 where cewentname='" + name + "'");
    }

    /**
     * UPDATE MEMBERS set cewEntEnergyImportance='70' where cewentname='name'
     */
    @Test
    public void updateImportance()
    {
        executeUpdateQuery("UPDATE MEMBERS set cewEntEnergyImportance='70' where cewentname='" + name + "'");
    }

    /**
     * UPDATE MEMBERS set cewEndpointCache='0' where cewentname='name'
     */
    @Test
    public void updateEndpointCache()
    {
        executeUpdateQuery("UPDATE MEMBERS set cewEndpointCache='0' where cewentname='" + name + "'");
    }

    /**
     * select * from neighbors
     */
    @Test
    public void selectAllNeighbors()
    {
        executeSelectQuery("select * from neighbors");
    }

    /**
     * select count(*) from neighbors
     */
    @Test
    public void selectCountAllNeighbors()
    {
        executeSelectQuery("select count(*) from neighbors");
    }

    /**
     * select cewNeighborDeviceId from neighbors
     */
    @Test
    public void selectNeighborDeviceIdFromNeighbors()
    {
        executeSelectQuery("select cewNeighborDeviceId from neighbors");
    }

    /**
     * select cewNeighborName from neighbors
     */
    @Test
    public void selectNeighborNameFromNeighbors()
    {
        executeSelectQuery("select cewNeighborName from neighbors");
    }

    /**
     * select cewNeighborAddress from neighbors
     */
    @Test
    public void selectNeighborAddressFromNeighbors()
    {
        executeSelectQuery("select cewNeighborAddress from neighbors");
    }

    /**
     * select cewNeighborMacAddress from neighbors
     */
    @Test
    public void selectNeighborMacAddressFromNeighbors()
    {
        executeSelectQuery("select cewNeighborMacAddress from neighbors");
    }

    /**
     * select cewNeighborConnectedInterfaceName from neighbors
     */
    @Test
    public void selectNeighborConnectedInterfaceNameFromNeighbors()
    {
        executeSelectQuery("select cewNeighborConnectedInterfaceName from neighbors");
    }

    /**
     * select cewNeighborCapabilityCode from neighbors
     */
    @Test
    public void selectNeighborCapabilityCodeFromNeighbors()
    {
        executeSelectQuery("select cewNeighborCapabilityCode from neighbors");
    }

    /**
     * select count(*) from endpoints
     */
    @Test
    public void selectCountEndpointQuery()
    {
        executeSelectQuery("select count(*) from endpoints");
    }

    /**
     * Generates a random string of the specified length
     * 
     * @param rng
     *            The Random object from which to generate the string
     * @param characters
     *            The acceptable characters for the string
     * @param length
     *            The desired length of the string
     * @return
     *         The generated String
     */
    private static String generateString(Random rng, String characters, int length)
    {
        char[] text = new char[length];
        for (int i = 0; i < length; i++)
        {
            // nextInt returns a value from 0 up to characters.length() - 1. An empty character set
            // makes nextInt throw, length 0 yields an empty string, and a negative length fails
            // when the array is created.
            text[i] = characters.charAt(rng.nextInt(characters.length()));
        }
        return new String(text);
    }
}
