package com.cisco.ewapi.sql.tests;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Assert;
import org.junit.Test;

/**
 * Statements on one energywise_test connection: an UPDATE and what the next SELECT sees, and
 * executeUpdate refusing a query.
 */
public class StatementTest {

	private static final String URL = "sql:cisco:energywise_test://localhost/bldg1";

	@Test
	public void updateShowsInNextSelect() throws Exception {
		Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
		try (Connection connection = DriverManager.getConnection(URL)) {
			Statement statement = connection.createStatement();
			Assert.assertEquals(1, statement.executeUpdate("update members set cewEntEnergyLevel=3 where cewEntName='ap-201'"));
			ResultSet rs = statement.executeQuery("select cewEntName, cewEntEnergyLevel from members where cewEntName='ap-201'");
			Assert.assertTrue(rs.next());
			Assert.assertEquals(3, rs.getInt("cewEntEnergyLevel"));
			Assert.assertFalse(rs.next());
		}
	}

	@Test
	public void executeUpdateRefusesQuery() throws Exception {
		Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
		try (Connection connection = DriverManager.getConnection(URL)) {
			connection.createStatement().executeUpdate("select * from members");
			Assert.fail("executeUpdate ran a SELECT");
		} catch (SQLException e) {
			Assert.assertEquals("Can not use executeUpdate() for this query: select * from members", e.getMessage());
		}
	}
}
