/*
 * Opens a fresh test-scheme connection in each test and reuses one Statement for several calls, so
 * these tests check that one statement can run an update and then the select that reads its
 * effect. They also cover DISTINCT and LIMIT trimming, an IN-list update narrowed by AND, and the
 * message when executeUpdate gets a SELECT.
 */
package com.cisco.ewapi.sql.tests;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Statements on one energywise_test connection: UPDATEs and what the next SELECT sees, DISTINCT
 * and LIMIT, and executeUpdate refusing a query.
 */
public class StatementTest {

	private static final String URL = "sql:cisco:energywise_test://localhost/bldg1";

	@Test
	public void updateShowsInNextSelect() throws Exception {
		// Each test loads the driver itself, since there is no class-level setup.
		Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
		try (Connection connection = DriverManager.getConnection(URL)) {
			Statement statement = connection.createStatement();
			Assert.assertEquals(1, statement.executeUpdate("update members set cewEntEnergyLevel=3 where cewEntName='ap-201'"));
			ResultSet rs = statement.executeQuery("select cewEntName, cewEntEnergyLevel from members where cewEntName='ap-201'");
			Assert.assertTrue(rs.next());
			// Read by column name, so this also exercises the result set's name-to-position
			// lookup.
			Assert.assertEquals(3, rs.getInt("cewEntEnergyLevel"));
			Assert.assertFalse(rs.next());
		}
	}

	/**
	 * Same row-to-list collection as in the other test class, but on the caller's statement, so it
	 * runs on the connection the test already holds.
	 */
	private static String column(Statement statement, String sql) throws SQLException {
		List<String> values = new ArrayList<String>();
		ResultSet rs = statement.executeQuery(sql);
		while (rs.next()) {
			values.add(rs.getString(1));
		}
		return values.toString();
	}

	@Test
	public void distinctAndLimitTrimRows() throws Exception {
		Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
		try (Connection connection = DriverManager.getConnection(URL)) {
			Statement statement = connection.createStatement();
			Assert.assertEquals("[consumer, meter, producer]", column(statement, "select distinct cewUsageCategory from members"));
			// LIMIT 2 keeps the first two members in the order the domain returns them.
			Assert.assertEquals("[sw-core-1, sw-access-2]", column(statement, "select cewEntName from members limit 2"));
		}
	}

	@Test
	public void updateWhereInSetsListedMembers() throws Exception {
		Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
		try (Connection connection = DriverManager.getConnection(URL)) {
			Statement statement = connection.createStatement();
			// Both listed names match, so the count is 2.
			Assert.assertEquals(2, statement.executeUpdate("update members set cewEntEnergyLevel=4 where cewEntName in ('ap-201','meter-1')"));
			Assert.assertEquals("[ap-201, meter-1]", column(statement, "select cewEntName from members where cewEntEnergyLevel=4"));
			// The role condition narrows the same IN list to meter-1 only, so ap-201 stays at
			// level 4.
			Assert.assertEquals(1, statement.executeUpdate(
					"update members set cewEntEnergyLevel=5 where cewEntName in ('ap-201','meter-1') and cewEntRole='power-meter'"));
			Assert.assertEquals("[meter-1]", column(statement, "select cewEntName from members where cewEntEnergyLevel=5"));
		}
	}

	@Test
	public void executeUpdateRefusesQuery() throws Exception {
		Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
		try (Connection connection = DriverManager.getConnection(URL)) {
			// This throws before Assert.fail; the catch below also receives any connection
			// failure, which the message check then rejects.
			connection.createStatement().executeUpdate("select * from members");
			Assert.fail("executeUpdate ran a SELECT");
		} catch (SQLException e) {
			// The message is the not-allowed prefix followed by the full SQL text.
			Assert.assertEquals("Can not use executeUpdate() for this query: select * from members", e.getMessage());
		}
	}
}
