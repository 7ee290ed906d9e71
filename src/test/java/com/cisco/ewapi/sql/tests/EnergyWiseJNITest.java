/*
 * Calls the native EnergyWise library directly through its Java bindings, without the SQL layer.
 * setUpBeforeClass loads the native library and reads config.properties from the classpath.
 * createSession turns those properties into a sender id, a key and an open session, and it also
 * sets the shared static domain that every query creation then reads, so it must run first in each
 * test. Each test follows the same order: open a session, create a query for the domain, add a
 * timeout qualifier, add get or set attributes, execute, read rows or acknowledgements where there
 * are any, then release the result and the query and close the session. basicAttributeTest
 * generalizes the collect query to a single attribute named by a string.
 */
package com.cisco.ewapi.sql.tests;

import com.cisco.ewapi.jni.EWActionQuery;
import com.cisco.ewapi.jni.EWAttributeType;
import com.cisco.ewapi.jni.EWClass;
import com.cisco.ewapi.jni.EWID;
import com.cisco.ewapi.jni.Energywise;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_query;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_result_row_t;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_resultset;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_session;
import com.cisco.ewapi.sql.util.CEWUtilities;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class EnergyWiseJNITest {
	/**
	 * Replaced by createSession in every test and closed at the end of that test; it is not shared
	 * between tests in any useful way.
	 */
	private static SWIGTYPE_p_enw_session session;
	/**
	 * Null until the first createSession call, which copies it from the "domain" property.
	 */
	private static String domain;
	private static Properties properties;

	/**
	 * Constant names must match EWAttributeType field names exactly, because basicAttributeTest
	 * compares them with name() and stringToEWAttribute looks the field up by that same string;
	 * attributes listed here are read as strings.
	 */
	private static enum EnergyWiseStringAttributes {
		EW_ATTRIBUTE_TYPE_ENERGYWISE_ID, EW_ATTRIBUTE_TYPE_ROLE, EW_ATTRIBUTE_TYPE_DOMAIN, EW_ATTRIBUTE_TYPE_NAME, EW_ATTRIBUTE_TYPE_KEYWORDS, EW_ATTRIBUTE_TYPE_DELTA_VECTOR, EW_ATTRIBUTE_TYPE_USAGE_CALIBER, EW_ATTRIBUTE_TYPE_USAGE_VECTOR,
		EW_ATTRIBUTE_TYPE_DEVICE_TYPE, EW_ATTRIBUTE_TYPE_ENDPOINT_CACHE
	}

	/**
	 * Attributes listed here are read with the int getter; no name appears in both enums.
	 */
	private static enum EnergyWiseIntegerAttributes {
		EW_ATTRIBUTE_TYPE_UNITS, EW_ATTRIBUTE_TYPE_USAGE, EW_ATTRIBUTE_TYPE_LEVEL, EW_ATTRIBUTE_TYPE_IMPORTANCE
	}

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The native libraries must already be on the path.
		System.loadLibrary("CiscoEnergyWiseJni");
		// The properties file supplies the secret, host, return_to_caller_address, port and domain
		// keys read by createSession; if the resource is missing, is is null and load throws.
		InputStream is = MapiSqlExecutionTest.class.getClassLoader().getResourceAsStream("config.properties");
		properties = new Properties();
		properties.load(is);
		is.close();

	}
  /**
   * Runs a collect query that gets one attribute, named by its EWAttributeType constant name, and
   * requires at least one row back. Each row's value is read as a String or an int, depending on
   * which enum lists the name.
   */
  private void basicAttributeTest(String attrAsString) throws Exception
  {
    int ret =-1;
    int count = 0;
    short importance = 100 ;
    int timeout = 6;
    // One-element array used as an out-parameter by the native getters; its contents are never
    // checked here.
    int[] length = new int[1];

    session = createSession(); // create a session
    Assert.assertTrue("Failed to create session", session != null);

    SWIGTYPE_p_enw_query query = Energywise.energywise_createCollectQuery(domain, importance);  // create a query
    Assert.assertTrue("Failed to create query", query != null);

    // Each native call reports success by returning 0, and every such result is asserted before
    // the next step.
    ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, timeout); // query time out,  optional
    Assert.assertTrue("Failed to set timeout",ret==0);

    // stringToEWAttribute throws SQLException for a name with no matching EWAttributeType field,
    // so the query is never executed in that case.
    ret = Energywise.energywise_addGetAttribute(query,stringToEWAttribute(attrAsString));
    Assert.assertTrue("Failed to add 'get' attribute",ret==0);

    ret = Energywise.energywise_execQuery(session,query);
    Assert.assertTrue("Failed to execute query",ret==0);

    SWIGTYPE_p_enw_resultset resultset = Energywise.energywise_queryResults(session,query);
    Assert.assertTrue("Failed to get resultset", resultset != null);

    SWIGTYPE_p_enw_result_row_t result_row;
    // energywise_getNextRow returns null after the last row, which ends the loop.
    while ((result_row = Energywise.energywise_getNextRow(resultset)) != null)
    {
    	// Both enum loops run for every row; break only leaves the loop that found the name. A
    	// name in neither enum, such as the USAGE_CATEGORY used below, still has its rows counted
    	// but no value read, provided stringToEWAttribute resolves it.
    	for (EnergyWiseStringAttributes attribute : EnergyWiseStringAttributes.values())
      {
        if(attrAsString.equals(attribute.name()))
        {
          String value = Energywise.energywise_getAttributeFromRowAsString(result_row, stringToEWAttribute(attrAsString),length);
          // instanceof is false only for null, so this in effect checks that the native call
          // returned a string.
          Assert.assertTrue("Value is not a String",value instanceof String);
          System.out.println(value);
          break;
        }
      }
    	for (EnergyWiseIntegerAttributes attribute : EnergyWiseIntegerAttributes.values())
      {
        if(attrAsString.equals(attribute.name()))
        {
          Integer value = Energywise.energywise_getAttributeFromRowAsInt(result_row, stringToEWAttribute(attrAsString),length);
          Assert.assertTrue("Value is not a Integer",value instanceof Integer);
          System.out.println(value);
          break;
        }
      }
      count++;
    }

    System.out.println("rowcount: " +  count);
    // Zero rows means no endpoint in the domain answered before the timeout, and that fails the
    // test.
    Assert.assertTrue("Failed to get rows",count > 0 );

    Energywise.energywise_releaseResult(resultset);
    Energywise.energywise_releaseQuery(query); // release query
    Energywise.energywise_closeSession(session);

  }
	/**
	 * Collects name and role from the configured domain and requires every returned row to have
	 * both as non-empty strings, with at least one row overall.
	 */
	@Test
	public void testCollectQuery() throws Exception {
		int ret = -1;
		int count = 0;
		int[] length = new int[1];
		String val = null;
		short importance = 100;
		int timeout = 6;
		session = createSession(); // create a session
		Assert.assertTrue("Failed to create session", session != null);

		SWIGTYPE_p_enw_query query = Energywise.energywise_createCollectQuery(domain, importance); // create a query
		Assert.assertTrue("Failed to create query", query != null);

		ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, timeout); // query
																															// time
																															// out,
																															// optional
		Assert.assertTrue("Failed to set timeout", ret == 0);

		ret = Energywise.energywise_addGetAttribute(query, EWAttributeType.EW_ATTRIBUTE_TYPE_NAME);
		Assert.assertTrue("Failed to add 'get' attribute", ret == 0);
		ret = Energywise.energywise_addGetAttribute(query, EWAttributeType.EW_ATTRIBUTE_TYPE_ROLE);
		Assert.assertTrue("Failed to add 'get' attribute", ret == 0);

		ret = Energywise.energywise_execQuery(session, query);
		Assert.assertTrue("Failed to execute query", ret == 0);

		SWIGTYPE_p_enw_resultset resultset = Energywise.energywise_queryResults(session, query);
		Assert.assertTrue("Failed to get resultset", resultset != null);

		SWIGTYPE_p_enw_result_row_t result_row;
		while ((result_row = Energywise.energywise_getNextRow(resultset)) != null) {
			val = Energywise.energywise_getAttributeFromRowAsString(result_row, EWAttributeType.EW_ATTRIBUTE_TYPE_NAME, length);
			Assert.assertTrue("Name was null", val != null);
			Assert.assertTrue("Name was empty", !val.isEmpty());
			val = Energywise.energywise_getAttributeFromRowAsString(result_row, EWAttributeType.EW_ATTRIBUTE_TYPE_ROLE, length);
			Assert.assertTrue("Role was null", val != null);
			Assert.assertTrue("Role was empty", !val.isEmpty());
			count++;
		}

		System.out.println("rowcount: " + count);
		Assert.assertTrue("Failed to get rows", count > 0);

		Energywise.energywise_releaseResult(resultset);
		Energywise.energywise_releaseQuery(query); // release query
		Energywise.energywise_closeSession(session);

	}

	/**
	 * Sends a set query that assigns fixed name and role strings; no result set is read, so only
	 * the 0 return codes are checked.
	 */
	@Test
	public void testSetQuery() throws Exception {
		short importance = 100;
		int ret = -1;
		int timeout = 6;

		session = createSession(); // create a session
		Assert.assertTrue("Failed to create session", session != null);

		SWIGTYPE_p_enw_query query = Energywise.energywise_createSetQuery(domain, importance);
		Assert.assertTrue("Failed to create query", query != null);

		ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, timeout); // query
																															// time
																															// out,
																															// optional
		Assert.assertTrue("Failed to set timeout", ret == 0);

		ret = Energywise.energywise_addSetAttributeAsString(query, EWAttributeType.EW_ATTRIBUTE_TYPE_NAME, "myname");
		Assert.assertTrue("Failed to add 'set' attribute for name", ret == 0);
		ret = Energywise.energywise_addSetAttributeAsString(query, EWAttributeType.EW_ATTRIBUTE_TYPE_ROLE, "myrole");
		Assert.assertTrue("Failed to add 'set' attribute for role", ret == 0);

		ret = Energywise.energywise_execQuery(session, query);
		Assert.assertTrue("Failed to execute query", ret == 0);

		Energywise.energywise_releaseQuery(query); // release query
		Energywise.energywise_closeSession(session);

	}

	@Test
	public void testSetDefault() throws Exception {
		short importance = 100;
		int ret = -1;
		int timeout = 6;
		session = createSession(); // create a session
		Assert.assertTrue("Failed to create session", session != null);

		SWIGTYPE_p_enw_query query = Energywise.energywise_createSetQuery(domain, importance);
		Assert.assertTrue("Failed to create query", query != null);

		ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, timeout); // query
																															// time
																															// out,
																															// optional
		Assert.assertTrue("Failed to set timeout", ret == 0);
		// The value is the four-letter string "NULL", not a Java null.
		ret = Energywise.energywise_addSetAttributeAsString(query, EWAttributeType.EW_ATTRIBUTE_TYPE_NAME, "NULL"); // set
																																						// name
																																						// to
																																						// default
		Assert.assertTrue("Failed to add 'set' attribute for name", ret == 0);

		ret = Energywise.energywise_addSetAttributeAsString(query, EWAttributeType.EW_ATTRIBUTE_TYPE_ROLE, "NULL"); // set
																																						// role
																																						// to
																																						// default
		Assert.assertTrue("Failed to add 'set' attribute for role", ret == 0);

		ret = Energywise.energywise_execQuery(session, query);
		Assert.assertTrue("Failed to execute query", ret == 0);

		Energywise.energywise_releaseQuery(query); // release query
		Energywise.energywise_closeSession(session);

	}

	@Test
	public void testSaveQuery() throws Exception {
		short importance = 100;
		int[] length = new int[1];
		int timeout = 6;
		int ret = -1;
		session = createSession(); // create a session
		Assert.assertTrue("Failed to create session", session != null);

		// Built with the generic createQuery from a class and a numeric action code, via
		// swigValue(), instead of one of the collect or set helpers.
		SWIGTYPE_p_enw_query query = Energywise.energywise_createQuery(EWClass.EW_CLASS_QUERY, EWActionQuery.EW_ACTION_QUERY_SAVE.swigValue(), domain,
				importance);
		Assert.assertTrue("Failed to create Save Query", query != null);
		ret = Energywise.energywise_addQualifierAsInt(query, EWAttributeType.EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, timeout); // query
																															// time
																															// out,
																															// optional
		Assert.assertTrue("Failed to set timeout", ret == 0);
		ret = Energywise.energywise_execQuery(session, query);
		Assert.assertTrue("Failed to execute query", ret == 0);

		SWIGTYPE_p_enw_resultset resultset = Energywise.energywise_queryResults(session, query);
		Assert.assertTrue("Failed to get a Result Set", resultset != null);

		// A save query is checked through its acknowledgements rather than through rows; any
		// non-empty acknowledgement string passes.
		String acks = Energywise.energywise_getAcksAsString(resultset, length);
		Assert.assertTrue("Failed to get Acks", acks != null && acks.length() > 0);

		Energywise.energywise_releaseResult(resultset);
		Energywise.energywise_releaseQuery(query); // release query
		Energywise.energywise_closeSession(session);

	}

  /**
   * Each of these tests only passes one constant name to basicAttributeTest, which does all the
   * work.
   */
  @Test
  public void testAbleToGetKeywords() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_KEYWORDS");
  }

  @Test
  public void testAbleToGetUnits() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_UNITS");
  }
  @Test
  public void testAbleToGetUsage() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_USAGE");
  }
  @Test
  public void testAbleToGetLevel() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_LEVEL");
  }
  @Test
  public void testAbleToGetImportance() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_IMPORTANCE");
  }
  @Test
  public void testAbleToGetDeltaVector() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_DELTA_VECTOR");
  }
  @Test
  public void testAbleToGetUsageVector() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_USAGE_VECTOR");
  }
  @Test
  public void testAbleToGetUsageCategory() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_USAGE_CATEGORY");
  }
  @Test
  public void testAbleToGetDeviceType() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_DEVICE_TYPE");
  }
  @Test
  public void testAbleToGetUsageCaliber() throws Exception
  {
    basicAttributeTest("EW_ATTRIBUTE_TYPE_USAGE_CALIBER");
  }
	/**
	 * Creates a random sender id, derives a 20-element key from the configured secret and that id,
	 * then opens a UDP session to the configured host and port with the local return address. As a
	 * side effect it sets the static domain. A null session is turned into SQLException, and a
	 * missing secret property fails at getBytes().
	 */
	private SWIGTYPE_p_enw_session createSession() throws Exception {
		EWID senderId = new EWID();
		short[] key = new short[20];

		Energywise.energywise_utl_createUuid(senderId); // generate the consumer
														// ID
		String secret = properties.getProperty("secret");
		String host = properties.getProperty("host");
		String localhost = properties.getProperty("return_to_caller_address");
		int udpport = CEWUtilities.stringToInt(properties.getProperty("port"));
		domain = properties.getProperty("domain");
		// The length passed is the secret's byte count in the platform default charset, and 20
		// matches the size of the key array allocated above.
		Energywise.energywise_utl_composeKey(secret, secret.getBytes().length, senderId, key, 20);
		session = Energywise.energywise_createSession(host, udpport, localhost, senderId, key, 20); // create
																				// a session
		if (session == null) {
			throw new SQLException("Unable to create EnergyWise MAPI session");
		}

		return session;
	}
	/**
	 * Reads the public static field of EWAttributeType with the given name by reflection, for
	 * example "EW_ATTRIBUTE_TYPE_NAME". Any failure, such as no such field or a field of the wrong
	 * type, is wrapped in SQLException with the original as its cause.
	 */
	private static EWAttributeType stringToEWAttribute(String attribute) throws SQLException {
		try {
			return (EWAttributeType) EWAttributeType.class.getField(attribute).get(null);
		}
		catch (Exception e) {
			throw new SQLException("Unable to determine EWAttributeType instance for: " + attribute, e);
		}
	}
}
