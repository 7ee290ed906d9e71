/*
 * Checks the CEWDriver through JDBC's DriverManager. setUpBeforeClass loads the driver class by
 * name before any test asks DriverManager for it. The tests then open and close connections for a
 * list of accepted URLs and check that malformed URLs never yield a connection object. They also
 * check that host, port, domain, secret, timeout and return address come out right, whether they
 * are given in the URL's query string, in a separate Properties argument, or left to a default.
 */
package com.cisco.ewapi.sql.tests;

import com.cisco.ewapi.sql.impl.CEWConnection;
import com.cisco.ewapi.sql.impl.CEWDriver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class EnergyWiseDriverTest {

  /**
   * Holds host, port and domain but no query parameters, so the remaining properties must come
   * from the Properties argument in the test that uses it.
   */
  private final static String BASIC_STRING = "sql:cisco:energywise_test://203.0.113.30:43440/bldg1";
  private final static String FULLY_QUALIFIED_STRING = "sql:cisco:energywise_test://203.0.113.30:43440/bldg1?secret=cisco&return_to_caller_address=203.0.113.201&timeout=10";
  /**
   * Shows what the parser accepts: the port may be omitted, the domain may be empty after a
   * trailing slash, host and domain may contain dots, and query parameters are optional and joined
   * with '&'.
   */
  private final static String[] VALID_CONNECT_STRINGS = new String[] {
      "sql:cisco:energywise_test://myswitch/",
      "sql:cisco:energywise_test://myswitch/bldg1",
	  "sql:cisco:energywise_test://myswitch:12345/bldg1",
	  "sql:cisco:energywise_test://myswitch:12345/bldg1.example",
	  "sql:cisco:energywise_test://myswitch/bldg1?secret=cisco",
	  "sql:cisco:energywise_test://myswitch.example/bldg1?secret=cisco",
	  "sql:cisco:energywise_test://myswitch.example:1234/bldg1?secret=cisco",
	  "sql:cisco:energywise_test://203.0.113.30:43440/bldg1?secret=cisco",
	  "sql:cisco:energywise_test://203.0.113.30:43440/bldg1?secret=cisco&return_to_caller_address=203.0.113.20",
	  "sql:cisco:energywise_test://203.0.113.30:43440/bldg1?secret=cisco&return_to_caller_address=203.0.113.201&timeout=6"
  };
  /**
   * Shows what is rejected: a foreign scheme, and a host or host:port with no slash after it,
   * while "//myswitch/" with only a trailing slash is accepted above.
   */
  private final static String[] INVALID_CONNECT_STRINGS = new String[] {
		"bad:connect:string",
		"sql:cisco:energywise_test://203.0.113.30",
	    "sql:cisco:energywise_test://203.0.113.30:43440"
  };

  @BeforeClass
  public static void setUpBeforeClass() throws Exception {
	// The ClassNotFoundException is only printed, so if the driver class is absent the failures
	// show up later, in the tests that call DriverManager.
	try {
	  // Load
	  Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
	} catch (ClassNotFoundException e) {
	  e.printStackTrace();
	}
  }

  @Test
  public void testProperlyHandlesValidConnectStrings() {
    Connection conn = null;
    // Each connection is closed right after its checks; any SQLException fails the test and names
    // the offending URL.
    for (String connString : EnergyWiseDriverTest.VALID_CONNECT_STRINGS) {
      try {
      	conn = DriverManager.getConnection(connString);
      	Assert.assertTrue("Unable to create connection: " + connString, conn != null);
      	Assert.assertTrue("Connection isn't a CEWSqlConnection: " + conn.getClass().getName(), conn instanceof CEWConnection);
      	conn.close();
      } catch (SQLException e) {
        Assert.fail("Error while creating connection based on ("
        		+ connString + "): " + e.getMessage());
      }
    }
  }

  @Test
  public void testProperlyHandlesInvalidConnectStrings() {
    Connection conn = null;

      // conn starts as null and is only assigned when getConnection returns, so whether
      // DriverManager throws or returns null, the check is that no connection object was ever
      // produced.
      for (String connString : EnergyWiseDriverTest.INVALID_CONNECT_STRINGS) {
        try {
          conn = DriverManager.getConnection(connString);
          Assert.assertTrue("Able to create connection with invalid connect string: " + connString, conn == null);
        } catch (SQLException e) {
          Assert.assertTrue("Able to create connection with invalid connect string: " + connString, conn == null);
        }
      }
  }

  @Test
  public void testProperlyParsesFullyQualifiedConnectStrings() {
    Driver driver = null;
    Properties props = null;
    CEWDriver sqlDriver = null;
    String connString = EnergyWiseDriverTest.FULLY_QUALIFIED_STRING;

  	try {
  	  // getDriver returns the registered driver that accepts this URL; parseURL is then called
  	  // with null Properties, so every value must come from the URL alone.
  	  driver = DriverManager.getDriver(connString);
  	  Assert.assertTrue("Driver was null: " + connString, driver != null);
  	  Assert.assertTrue("Unable to get correct driver: " + connString, driver instanceof CEWDriver);
  	  sqlDriver = (CEWDriver)driver;
  	  props = sqlDriver.parseURL(connString, null);
  	  Assert.assertTrue("Unable to get properties from driver: " + connString, props != null);
  	  Assert.assertEquals("Failed to parse domain name properly", props.getProperty("domain"), "bldg1");
  	  Assert.assertEquals("Failed to parse host properly", props.getProperty("host"), "203.0.113.30");
  	  Assert.assertEquals("Failed to parse password properly", props.getProperty("secret"), "cisco");
  	  Assert.assertEquals("Failed to parse port properly", props.getProperty("port"), "43440");
  	  Assert.assertEquals("Failed to parse timeout properly", props.getProperty("timeout"), "10");
  	  Assert.assertEquals("Failed to parse return to caller address properly", props.getProperty("return_to_caller_address"), "203.0.113.201");
    } catch (SQLException e) {
      Assert.fail("Error while creating connection based on ("
      		+ connString + "): " + e.getMessage());
    }
  }

  @Test
  public void testProperlyParsesBasicConnectStringWithPropertiesParameter() {
    Properties props = null;
    CEWConnection cewConn = null;
    Connection conn = null;
    String connString = EnergyWiseDriverTest.BASIC_STRING;
    // These three entries stand in for the query parameters that BASIC_STRING lacks; the
    // connection's properties must combine them with the host, port and domain parsed from the
    // URL.
    Properties connectionProps = new Properties();
    connectionProps.put("secret", "cisco");
    connectionProps.put("timeout", "6");
    connectionProps.put("return_to_caller_address", "203.0.113.201");

  	try {
  	  conn = DriverManager.getConnection(connString, connectionProps);
  	  Assert.assertTrue("Connection was null: " + connString, conn != null);
  	  Assert.assertTrue("Unable to get correct connection: " + connString, conn instanceof CEWConnection);
  	  cewConn = (CEWConnection)conn;
  	  props = cewConn.getProperties();
  	  Assert.assertTrue("Unable to get properties from driver: " + connString, props != null);
  	  Assert.assertEquals("Failed to parse domain name properly", props.getProperty("domain"), "bldg1");
  	  Assert.assertEquals("Failed to parse host properly", props.getProperty("host"), "203.0.113.30");
  	  Assert.assertEquals("Failed to parse password properly", props.getProperty("secret"), "cisco");
  	  Assert.assertEquals("Failed to parse port properly", props.getProperty("port"), "43440");
  	  Assert.assertEquals("Failed to parse timeout properly", props.getProperty("timeout"), "6");
  	  Assert.assertEquals("Failed to parse return to caller address properly", props.getProperty("return_to_caller_address"), "203.0.113.201");
  	  conn.close();
    } catch (SQLException e) {
      Assert.fail("Error while creating connection based on ("
      		+ connString + "): " + e.getMessage());
    }
  }

  /**
   * The URL names no port, yet parseURL must still report "43440", the same value that
   * BASIC_STRING gives explicitly.
   */
  @Test
  public void testDefaultPortWhenUrlNamesNone() throws SQLException {
    CEWDriver driver = (CEWDriver) DriverManager.getDriver("sql:cisco:energywise_test://myswitch/bldg1");
    Assert.assertEquals("43440", driver.parseURL("sql:cisco:energywise_test://myswitch/bldg1", null).getProperty("port"));
  }
}
