/*
 * Checks sums, filters, the neighbor and endpoint tables, an update and two refusals, all through
 * DriverManager against one fixed domain of members. Each helper call opens and closes its own
 * connection, so one call's effect reaches the next only through the domain itself, as
 * updateShowsInNextSelect relies on.
 */
package com.cisco.ewapi.sql.tests;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Results through sql:cisco:energywise against the domain that the native stand-in serves
 * (stubs/energywise/domain.txt).
 */
public class MapiDomainTest {

	/**
	 * The URL already has a "?" parameter, so tests add more with "&".
	 */
	private static final String URL = "sql:cisco:energywise://localhost/bldg1?secret=cisco";

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Runs once before any test, so each later getConnection can resolve this URL scheme.
		Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
	}

	/**
	 * Collects the first column of every row as a string, then closes the connection. Its toString
	 * gives the "[a, b]" form that the assertions compare.
	 */
	private static List<String> column(String url, String sql) throws SQLException {
		List<String> values = new ArrayList<String>();
		try (Connection connection = DriverManager.getConnection(url)) {
			ResultSet rs = connection.createStatement().executeQuery(sql);
			while (rs.next()) {
				values.add(rs.getString(1));
			}
		}
		return values;
	}

	@Test
	public void sumOverDomainAndOverFilter() throws Exception {
		Assert.assertEquals("[258]", column(URL, "select sum(cewEntEnergyUsage) from members").toString());
		Assert.assertEquals("[6]", column(URL, "select sum(cewEntEnergyUsage) from members where cewEntName='phone-101'").toString());
		// A negative total under a filter while the whole domain sums to 258 shows that the sum
		// adds signed usage values.
		Assert.assertEquals("[-232]", column(URL, "select sum(cewEntEnergyUsage) from members where cewEntEnergyImportance <= 30").toString());
		Assert.assertEquals("[18]", column(URL,
				"select sum(cewEntEnergyUsage) from members where cewEntRole='ip-phone' or cewEntRole='access-point'").toString());
	}

	@Test
	public void keywordsMatchWholeText() throws Exception {
		// Equality with the full keyword text "phone,lobby" selects phone-101.
		Assert.assertEquals("[phone-101]", column(URL, "select cewEntName from members where cewEntKeywords='phone,lobby'").toString());
	}

	@Test
	public void neighborsAndEndpointsSplitOnChildFlag() throws Exception {
		// Two neighbor rows, both reached on the same interface. LIMIT 1 below keeps only the
		// first neighbor row, sw-access-2.
		Assert.assertEquals("[GigabitEthernet1/0/48, GigabitEthernet1/0/48]",
				column(URL, "select cewNeighborConnectedInterfaceName from neighbors").toString());
		Assert.assertEquals("[phone-101, ap-201, meter-1]", column(URL, "select cewEndpointName from endpoints").toString());
		Assert.assertEquals("[sw-access-2]", column(URL, "select cewNeighborName from neighbors limit 1").toString());
	}

	@Test
	public void updateShowsInNextSelect() throws Exception {
		try (Connection connection = DriverManager.getConnection(URL)) {
			// The update matches one member, and a second connection opened afterwards reads the
			// new level.
			Assert.assertEquals(1, connection.createStatement()
					.executeUpdate("update members set cewEntEnergyLevel=3 where cewEntName='meter-1'"));
		}
		Assert.assertEquals("[3]", column(URL, "select cewEntEnergyLevel from members where cewEntName='meter-1'").toString());
	}

	@Test
	public void importanceBoundAndCategoryQualify() throws Exception {
		Assert.assertEquals("[phone-101, ap-201, pv-roof-1]",
				column(URL, "select cewEntName from members where cewEntEnergyImportance <= 30").toString());
		Assert.assertEquals("[pv-roof-1]", column(URL, "select cewEntName from members where cewUsageCategory='producer'").toString());
	}

	@Test
	public void unknownCategoryAndTimeoutAreRefused() {
		try {
			column(URL, "select cewEntName from members where cewUsageCategory='storage'");
			Assert.fail("unknown usage category accepted");
		} catch (SQLException e) {
			// The exact message is checked, so a change to that text breaks this test.
			Assert.assertEquals("Invalid Usage Category value: storage", e.getMessage());
		}
		try {
			// Both opening the connection and running the query sit inside the try, so either step
			// may raise the refusal; only the message prefix is checked.
			column(URL + "&timeout=999", "select cewEntName from members");
			Assert.fail("timeout of 999 seconds accepted");
		} catch (SQLException e) {
			Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to set EnergyWise query timeout"));
		}
	}
}
