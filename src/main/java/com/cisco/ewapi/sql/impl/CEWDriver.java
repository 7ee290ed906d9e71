/*
 * Serves as the JDBC entry point: loading the class registers one instance with DriverManager, and
 * each instance loads the EnergyWise schema from a file. connect parses the URL, which must begin
 * with the production or the test prefix. The prefix picks a MAPI or an HSQL database manager, and
 * the connection gets the parsed properties, their timeout and the shared schema. The last parsed
 * properties are kept in a field that getPropertyInfo reports from.
 */
package com.cisco.ewapi.sql.impl;

import com.cisco.ewapi.sql.db.CEWHSQLDbManager;
import com.cisco.ewapi.sql.db.CEWMapiDbManager;
import com.cisco.ewapi.sql.query.CEWQueryInfoFactory;
import com.cisco.ewapi.sql.schema.CEWDbSchemaFactory;
import com.cisco.ewapi.sql.schema.CEWSchema;
import com.cisco.ewapi.sql.util.CEWConstants;
import com.cisco.ewapi.sql.util.CEWUtilities;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * CEWDriver is an implementation of Java's SQL driver class. The driver
 * registers itself with the DriverManager when the class is loaded.
 * 
 * 
 */
public class CEWDriver implements Driver {
    /**
     * Loaded once per driver instance and handed to every database manager this driver creates.
     */
    private final CEWSchema cewSchema;
    /**
     * Overwritten by each connect call, with null when the URL does not parse; shared by all
     * connections made through this instance.
     */
    private Properties props = null;

    static {
        try {
            DriverManager.registerDriver(new CEWDriver());
        } catch (SQLException e) {
            // A registration failure is only printed; class loading still completes and leaves the
            // driver unregistered.
            e.printStackTrace();
        }
    }

    protected CEWDriver() throws SQLException {
        cewSchema = CEWDbSchemaFactory.getInstance().getDbSchemaFromFile(CEWConstants.ENERGYWISE_SCHEMA_FILE);
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        // Parses with no defaults only to test the URL against both prefixes.
        return parseURL(url, null) != null;
    }

    @Override
    public int getMajorVersion() {
        return CEWConstants.DRIVER_MAJORVERSION;
    }

    @Override
    public int getMinorVersion() {
        return CEWConstants.DRIVER_MINORVERSION;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        // Covers calls made before any connect and after a URL that failed to parse.
        if (null == props) {
            props = new Properties();
        }

        // Host, port and domain come from the last parsed URL, while secret, timeout and
        // return-to-caller are read from the info argument.
        final DriverPropertyInfo host = new DriverPropertyInfo(CEWConstants.PROPERTY_HOST, props.getProperty(CEWConstants.PROPERTY_HOST));
        host.required = true;
        host.description = CEWConstants.ENERGYWISE_SWITCH_ADDRESS_DESC;

        final DriverPropertyInfo port = new DriverPropertyInfo(CEWConstants.PROPERTY_PORT,
                props.getProperty(CEWConstants.PROPERTY_PORT, CEWConstants.EW_DEFAULT_UDPPORT.toString()));
        port.required = false;
        port.description = CEWConstants.ENERGYWISE_SWITCH_PORT_DESC;

        final DriverPropertyInfo domain = new DriverPropertyInfo(CEWConstants.PROPERTY_DOMAIN, props.getProperty(CEWConstants.PROPERTY_DOMAIN));
        domain.required = false;
        domain.description = CEWConstants.ENERGYWISE_SWITCH_DOMAIN_DESC;

        final DriverPropertyInfo secret = new DriverPropertyInfo(CEWConstants.PROPERTY_SECRET, info.getProperty(CEWConstants.PROPERTY_SECRET));
        secret.required = true;
        secret.description = CEWConstants.ENERGYWISE_SWITCH_SECRET_DESC;

        final DriverPropertyInfo timeout = new DriverPropertyInfo(CEWConstants.PROPERTY_TIMEOUT,
                info.getProperty(CEWConstants.PROPERTY_TIMEOUT, CEWConstants.EW_DEFAULT_TIMEOUT.toString()));
        timeout.required = false;
        timeout.description = CEWConstants.ENERGYWISE_QUERY_TIMEOUT_DESC;

        final DriverPropertyInfo rtc = new DriverPropertyInfo(CEWConstants.PROPERTY_RETURN_TO_CALLER,
                info.getProperty(CEWConstants.PROPERTY_RETURN_TO_CALLER));
        rtc.required = false;
        rtc.description = CEWConstants.ENERGYWISE_MANAGEMENT_STATION_DESC;

        final DriverPropertyInfo[] driverInfo = { host, port, domain, secret, timeout, rtc };

        return driverInfo;
    }

    @Override
    public boolean jdbcCompliant() {
        // The driver declares itself not JDBC compliant.
        return false;
    }

    public Properties parseURL(String url, Properties properties) {
        // The caller's properties become defaults: values from the URL override them, and
        // getProperty falls back to them for keys the URL lacks, such as a timeout given only in
        // info.
        Properties props = new Properties(properties);
        String params = null;
        Pattern p;
        Matcher m;

        // The production prefix is tried first and the test prefix only when it fails; both use
        // the same body pattern.
        p = Pattern.compile("^" + CEWConstants.URL_PROD_PREFIX + CEWConstants.EW_REGEX_URL);
        m = p.matcher(url);

        if (!m.matches()) {

            p = Pattern.compile("^" + CEWConstants.URL_TEST_PREFIX + CEWConstants.EW_REGEX_URL);
            m = p.matcher(url);

            if (!m.matches()) {
                return null;
            } else {
                props.put(CEWConstants.PROPERTY_DRIVER_TYPE, CEWConstants.URL_TEST_PREFIX);
            }
        } else {

            props.put(CEWConstants.PROPERTY_DRIVER_TYPE, CEWConstants.URL_PROD_PREFIX);

        }

        props.put(CEWConstants.PROPERTY_HOST, m.group(1));
        // Group 2 includes one leading separator character, which substring(1) removes; without
        // group 2 the default UDP port is used.
        props.put(CEWConstants.PROPERTY_PORT, m.group(2) != null ? m.group(2).substring(1) : CEWConstants.EW_DEFAULT_UDPPORT.toString());
        props.put(CEWConstants.PROPERTY_DOMAIN, m.group(3));

        // Group 4 holds the optional parameter part; each pattern match adds one key-value pair,
        // and a repeated key keeps its last value.
        params = m.group(4);

        if (params != null) {
            p = Pattern.compile(CEWConstants.EW_REGEX_URL_PARAMS);
            m = p.matcher(params);

            while (m.find()) {
                props.put(m.group(1), m.group(2));
            }
        }

        return props;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        CEWConnection conn = null;

        // Kept local for this connection, and stored in the field so getPropertyInfo can report
        // the values of the last connection.
        Properties props = parseURL(url, info);
        this.props = props;

        // A null return tells DriverManager that this driver does not handle the URL.
        if (null == props) {
            return null;
        }

        // The driver type recorded by parseURL selects the manager: the production prefix gets
        // MAPI and the test prefix gets HSQL.
        if (props.getProperty(CEWConstants.PROPERTY_DRIVER_TYPE).equals(CEWConstants.URL_PROD_PREFIX)) {
            conn = CEWConnection.getInstance(props,
                    CEWUtilities.stringToInt(props.getProperty(CEWConstants.PROPERTY_TIMEOUT)),
                    CEWMapiDbManager.getInstance(getSchema()),
                    CEWQueryInfoFactory.getInstance());
        } else {
            conn = CEWConnection.getInstance(props,
                    CEWUtilities.stringToInt(props.getProperty(CEWConstants.PROPERTY_TIMEOUT)),
                    CEWHSQLDbManager.getInstance(getSchema()),
                    CEWQueryInfoFactory.getInstance());
        }

        return conn;
    }

    protected CEWSchema getSchema() {
        return cewSchema;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        // Throws RuntimeException rather than the declared SQLFeatureNotSupportedException.
        throw new RuntimeException(CEWConstants.METHOD_NOT_SUPPORTED);
    }
}
