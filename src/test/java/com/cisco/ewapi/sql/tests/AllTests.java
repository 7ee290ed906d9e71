/*
 * Bundles the five listed test classes into one JUnit suite so they can all be run from a single
 * entry point.
 */
package com.cisco.ewapi.sql.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ SqlSchemaTest.class, EnergyWiseDriverTest.class,
		SqlQueryParsingTest.class, HsqlSqlExecutionTest.class,
    MapiSqlExecutionTest.class })
public class AllTests {}
