package com.cisco.ewapi.sql.tests;

import com.cisco.ewapi.sql.query.CEWFilterTree;
import com.cisco.ewapi.sql.query.CEWQueryInfoFactory;
import com.cisco.ewapi.sql.query.CEWSelectQueryInfo;
import com.cisco.ewapi.sql.query.CEWUpdateQueryInfo;
import com.cisco.ewapi.sql.query.ICEWQueryInfo;
import com.cisco.ewapi.sql.schema.CEWDbSchemaFactory;
import com.cisco.ewapi.sql.schema.CEWSchema;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Test class for testing various sql query parsing scenarios. This includes verifying filter information, validating
 * invalid sql queries, etc.
 * 
 */
public class SqlQueryParsingTest
{

    /** The database schema **/
    private static CEWSchema           schema_           = null;

    /** The query info factory **/
    private static CEWQueryInfoFactory queryInfoFactory_ = null;

    // Invalid update statements
    private final static String[]      INVALID_UPDATE_SQL =
                                                          { "update foo.members",
                                                          "update foo.members where cewEntRole = 'aaa'",
                                                          "update foo.badtable set cewEntName = 'aaa'",
                                                          "update foo.endpoints set cewEntName = 'aaa'",
                                                          "update foo.members set cewBadColumn = 'aaa'",
                                                          "update foo.members set cewDeviceId = 'aaa'",
                                                          "update foo.members set cewEntName = 'aaa' where",
                                                          "update foo.members set cewEntName = 'aaa' where cewBadColumn = 'bar'",
                                                          "update foo.members set cewEntName = 'aaa' where cewDeviceId = 'bar' OR cewEntRole = 'foo' ",
                                                          "update foo.members set cewEntName = 'aaa' where cewDeviceId = 'bar' AND cewDeviceId = 'foo' ",
                                                          "update foo.members set cewEntName = 'aaa' where (cewDeviceId = 'bar' OR cewDeviceId = 'foo') AND (cewEntRole = 'foo' OR cewEntRolw = 'bar') ",
                                                          "update foo.members set cewEntName = 'aaa' where cewEntRole <= 'bar'"                                                                                             };

    /** Valid update SQL statements */
    private final static String[]      VALID_UPDATE_SQL   =
                                                          { "UPDATE foo.members SET cewEntName = 'foo'",
                                                          "update foo.members set cewEntName = 'foo'",
                                                          "update foo.members set cewEntName = 'foo', cewEntRole = 'bar'",
                                                          "update foo.members set cewEntName = 'foo', cewEntRole = 'bar' where cewDeviceID = '123'",
                                                          "update foo.members set cewEntName = 'foo', cewEntRole = 'bar' where cewDeviceID = '123' and cewUsageCategory = 'bar'",
                                                          "update foo.members set cewEntName = 'foo', cewEntRole = 'bar' where cewDeviceID = '123' OR cewDeviceID = 'bar'"  };

    /** The valid select statements **/
    private final static String[]      VALID_SELECT_SQL   = { "select cewDeviceId from foo.members",
                                                          "SELECT cewDeviceId FROM FOO.MEMBERS",
                                                          "select * from foo.members",
                                                          "select cewDeviceId, cewDomainName from foo.members"  };

    /** Invalid Select statements */
    private final static String[]      INVALID_SELECT_SQL =
                                                          { "foo",
                                                          "select",
                                                          "select * from foo^bar",
                                                          "select cewcewEntName, * from foo^bar",
                                                          "select *, cewcewEntName from foo^bar",
                                                          "select cewDeviceID from",
                                                          "select cewDeviceID from foo.bar",
                                                          "select from foo.members",
                                                          "select cewBadColumn from foo.members",
                                                          "select * from members",
                                                          "select cewEntEnergyImportance from foo.members where "  };

    /**
     * Determines whether the specified SQL query is valid.
     * 
     * @param sql
     *            The SQL query to check
     * @param connDomain
     *            The connection domain
     * @return
     *         True if the SQL query is valid
     */
    private static boolean isValidSql(String sql, String connDomain)
    {
        // Returns true only if both extraction and schema validation complete without throwing.
        boolean ret = false;
        ICEWQueryInfo queryInfo = null;

        try
        {
            // Extract query info and validate query
            queryInfo = queryInfoFactory_.extractQueryInfo(sql);
            // Validation is done against the loaded schema and the given connection domain.
            // Extraction alone does not check names against the schema.
            schema_.validateAndInitQuery(queryInfo, connDomain);
            ret = true;

        }
        catch (Exception e)
        {
            // Catching Exception maps any failure in either step to false, including a runtime
            // one.
            System.out.println(e.getMessage());
            ret = false;
        }
        return ret;
    }

    /**
     * Set up the test
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception
    {
        // Get schema from file
        CEWDbSchemaFactory schemaFactory = CEWDbSchemaFactory.getInstance();
        try
        {
            // If loading fails, the exception is printed and rethrown, so the class fails here
            // instead of in each test.
            schema_ = schemaFactory.getDbSchemaFromFile("/schema.sql");
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw e;
        }
        queryInfoFactory_ = CEWQueryInfoFactory.getInstance();
    }

    /**
     * Tests to make sure the context properly parses select SQL statements
     */
    @Test
    public void testProperlyParsesValidSelectSql()
    {

        // Test for valid sql statements
        String connDomain = "";
        // Every valid statement qualifies its table as foo.members. The invalid list contains an
        // unqualified "select * from members", so with an empty connection domain the table must
        // carry a prefix.
        for (String sql : VALID_SELECT_SQL)
        {
            Assert.assertTrue("SQL Parser didn't accept valid SQL string: " + sql, isValidSql(sql, connDomain));
        }
    }

    /**
     * Tests to make sure the context properly handles invalid select SQL statements
     */
    @Test
    public void testProperlyHandlesInvalidSelectSql()
    {
        // Test for invalid sql
        String connDomain = "";
        // A statement passes only if extraction or validation throws; each entry is expected to be
        // rejected.
        for (String sql : INVALID_SELECT_SQL)
        {

            Assert.assertFalse("SQL Parser accepted invalid SQL string: " + sql, isValidSql(sql, connDomain));
        }
    }

    /**
     * Tests to make sure the context properly parses various update SQL statements
     */
    @Test
    public void testProperlyParsesValidUpdateSql()
    {

        // Test for valid sql statements
        String connDomain = "";
        for (String sql : VALID_UPDATE_SQL)
        {
            Assert.assertTrue("SQL Parser didn't accept valid SQL string: " + sql, isValidSql(sql, connDomain));
        }
    }

    /**
     * Tests to make sure the context properly handles invalid update SQL statements
     */
    @Test
    public void testProperlyHandlesInvalidUpdateSql()
    {
        // Test for invalid sql
        String connDomain = "";
        // The rejected cases include setting cewDeviceId, filtering on an unknown column, a
        // dangling where, a <= comparison, and cewDeviceId combined with OR or repeated under AND.
        for (String sql : INVALID_UPDATE_SQL)
        {
            Assert.assertFalse("SQL Parser accepted invalid SQL string: " + sql, isValidSql(sql, connDomain));
        }
    }

    /**
     * Tests to make sure the context properly extracts and stores filter information from a query
     */
    @Test
    public void testFilterInfoIsProperlyRetrieved()
    {
        ICEWQueryInfo queryInfo = null;
        String sql = "SELECT cewDeviceID, cewEntRole FROM foo.MEMBERS WHERE cewEntName = '123' and cewEntRole = 'bar'";
        try
        {
            // Only extraction runs in this test; the schema is not consulted.
            queryInfo = queryInfoFactory_.extractQueryInfo(sql);
        }
        catch (Exception e)
        {
            Assert.fail("Failed to extract query info: " + e.getMessage());
        }

        // Assert.fail throws on an extraction error, so queryInfo is non-null here.
        CEWFilterTree filter = queryInfo.getFilterTree();

        // Make sure the filter option was not null
        Assert.assertTrue("FilterTree was null", filter != null);

        // Make sure it has the correct depth information
        Assert.assertEquals("Incorrect filter depth ", 1, filter.getDepth());

        // Make sure the column list matches expected
        Map<String, Integer> cols = filter.getColumnCounts();
        Map<String, Integer> ops = filter.getOperationCounts();
        // Columns are counted per distinct name. Two comparisons on two different columns give two
        // keys, spelled as written in the query.
        Assert.assertTrue("Column filter info has unexpected number of columns: " + cols, (cols.size() == 2));
        Assert.assertTrue("Column filter info doesn't contain 'cewEntRole'", cols.containsKey("cewEntRole"));
        Assert.assertTrue("Column filter info doesn't contain 'cewEntName'", cols.containsKey("cewEntName"));

        // Make sure the operation list matches expected
        Assert.assertTrue("Opertations filter info has unexpected number of ops: " + ops, (ops.size() == 1));
        // The query writes "and", but the map key is "AND", so operations are stored in upper
        // case.
        Assert.assertTrue("Opertations filter info doesn't contain 'AND'", ops.containsKey("AND"));

    }

    /**
     * Tests to make sure the context properly calculates the filter depth of SQL select queries
     */
    @Test
    public void testFilterDepthIsProperlyCalculated()
    {
        ICEWQueryInfo queryInfo = null;
        CEWFilterTree filter = null;

        // No where clause
        try
        {
            // Extraction only, so columns not in the schema, such as cewFoo and cewBar below, are
            // accepted.
            queryInfo = queryInfoFactory_.extractQueryInfo("SELECT * FROM foo.MEMBERS");
        }
        catch (Exception e)
        {
            Assert.fail("Failed to extract query info: " + e.getMessage());
        }
        filter = queryInfo.getFilterTree();
        // A query with no where clause has no filter tree at all, not an empty one.
        Assert.assertTrue("FilterTree was not null", filter == null);

        // Single filter field w/ no ops
        try
        {
            queryInfo = queryInfoFactory_.extractQueryInfo("SELECT * FROM foo.MEMBERS WHERE cewEntName = '123'");
        }
        catch (Exception e)
        {
            Assert.fail("Failed to extract query info: " + e.getMessage());
        }
        filter = queryInfo.getFilterTree();
        Assert.assertTrue("FilterTree was null", filter != null);
        // A single comparison has depth 0, because depth counts only AND/OR levels.
        Assert.assertEquals("Incorrect filter depth ", 0, filter.getDepth());

        // Two filter fields AND-ed together
        try
        {
            queryInfo = queryInfoFactory_
                    .extractQueryInfo("SELECT * FROM foo.MEMBERS WHERE cewEntName = '123' AND cewRole = 'abc'");
        }
        catch (Exception e)
        {
            Assert.fail("Failed to extract query info: " + e.getMessage());
        }
        filter = queryInfo.getFilterTree();
        Assert.assertTrue("FilterTree was null", filter != null);
        Assert.assertEquals("Incorrect filter depth ", 1, filter.getDepth());

        // Two filter fields OR-ed together
        try
        {
            queryInfo = queryInfoFactory_
                    .extractQueryInfo("SELECT * FROM foo.MEMBERS WHERE cewEntName = '123' OR cewRole = 'abc'");
        }
        catch (Exception e)
        {
            Assert.fail("Failed to extract query info: " + e.getMessage());
        }
        filter = queryInfo.getFilterTree();
        Assert.assertTrue("FilterTree was null", filter != null);
        // OR counts the same as AND: one operator level gives depth 1.
        Assert.assertEquals("Incorrect filter depth ", 1, filter.getDepth());

        // Two nested filter fields OR-ed together, and those combined AND-ed together
        try
        {
            queryInfo = queryInfoFactory_
                    .extractQueryInfo("SELECT * FROM foo.MEMBERS WHERE (cewEntName = '123' OR cewRole = 'abc') AND (cewFoo = 'aaa' OR cewBar = 'bbb')");
        }
        catch (Exception e)
        {
            Assert.fail("Failed to extract query info: " + e.getMessage());
        }
        filter = queryInfo.getFilterTree();
        Assert.assertTrue("FilterTree was null", filter != null);
        // The outer AND over two parenthesised ORs gives depth 2.
        Assert.assertEquals("Incorrect filter depth ", 2, filter.getDepth());

        // A more complex nested filter tree
        try
        {
            queryInfo = queryInfoFactory_
                    .extractQueryInfo("SELECT * FROM foo.MEMBERS WHERE (cewEntName = '123' OR cewRole = 'abc') AND (cewFoo = 'aaa' OR (cewBar = 'bbb' AND cewHi = 'ccc'))");
        }
        catch (Exception e)
        {
            Assert.fail("Failed to extract query info: " + e.getMessage());
        }
        filter = queryInfo.getFilterTree();
        Assert.assertTrue("FilterTree was null", filter != null);
        // The innermost AND sits inside an OR that sits inside the outer AND, giving depth 3. The
        // shallower left branch does not lower the result.
        Assert.assertEquals("Incorrect filter depth ", 3, filter.getDepth());
    }

    /**
     * Select-list columns and aliases are upper-cased, quoted values lose their quotes, and AND
     * binds tighter than OR.
     */
    @Test
    public void testQueryInfoCarriesColumnsValuesAndPrecedence() throws Exception
    {
        CEWSelectQueryInfo select = (CEWSelectQueryInfo) queryInfoFactory_
                .extractQueryInfo("select distinct cewEntName, cewEntRole from foo.members where cewEntRole in ('a''b', c) limit 3");
        Assert.assertEquals(Arrays.asList("CEWENTNAME", "CEWENTROLE"), select.getColumns());
        Assert.assertEquals("foo", select.getDomainName());
        Assert.assertTrue(select.isDistinct());
        Assert.assertEquals(3, select.getLimit());
        Assert.assertTrue(select.getFilterTree().isValidRow(col -> "a'b"));
        Assert.assertTrue(select.getFilterTree().isValidRow(col -> "c"));

        CEWSelectQueryInfo count = (CEWSelectQueryInfo) queryInfoFactory_.extractQueryInfo("SELECT COUNT(*) AS n FROM members");
        Assert.assertEquals(ICEWQueryInfo.QueryType.QUERY_COUNT, count.getQueryType());
        Assert.assertEquals("N", count.getAsColumn());

        CEWUpdateQueryInfo update = (CEWUpdateQueryInfo) queryInfoFactory_
                .extractQueryInfo("update members set cewEntRole = 'r', cewEntName = n where a = '1' or b = '2' and c = '3'");
        Assert.assertEquals("[cewEntRole, cewEntName]", update.getUpdates().keySet().toString());
        Assert.assertEquals("n", update.getUpdates().get("cewEntName"));
        Map<String, String> row = new HashMap<String, String>();
        row.put("a", "1");
        Assert.assertTrue(update.getFilterTree().isValidRow(row::get));
    }
}
