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
     * Loaded once per driver instance and shared by every connection it creates.
     */
    private final CEWSchema cewSchema;
    /**
     * Replaced on each connect with the last URL's parsed properties.
     */
    private Properties props = null;

    static {
        // A failed registration is printed, not rethrown. The class still loads, but DriverManager
        // will not list this driver.
        try {
            DriverManager.registerDriver(new CEWDriver());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    protected CEWDriver() throws SQLException {
        // Schema problems surface when the class is loaded, because the static block constructs a
        // driver.
        cewSchema = CEWDbSchemaFactory.getInstance().getDbSchemaFromFile("/schema.sql");
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        // A URL is accepted only if one of the two patterns in parseURL matches it.
        return parseURL(url, null) != null;
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        if (null == props) {
            props = new Properties();
        }

        final DriverPropertyInfo host = new DriverPropertyInfo("host", props.getProperty("host"));
        host.required = true;
        host.description = "Address of EnergyWise management switch";

        final DriverPropertyInfo port = new DriverPropertyInfo("port",
                props.getProperty("port", CEWConstants.EW_DEFAULT_UDPPORT.toString()));
        port.required = false;
        port.description = "Port number of EnergyWise management switch";

        final DriverPropertyInfo domain = new DriverPropertyInfo("domain", props.getProperty("domain"));
        domain.required = false;
        domain.description = "EnergyWise domain name";

        final DriverPropertyInfo secret = new DriverPropertyInfo("secret", info.getProperty("secret"));
        secret.required = true;
        secret.description = "EnergyWise management secret";

        final DriverPropertyInfo timeout = new DriverPropertyInfo("timeout",
                info.getProperty("timeout", CEWConstants.EW_DEFAULT_TIMEOUT.toString()));
        timeout.required = false;
        timeout.description = "Query timeout";

        final DriverPropertyInfo rtc = new DriverPropertyInfo("return_to_caller_address",
                info.getProperty("return_to_caller_address"));
        rtc.required = false;
        rtc.description = "Address of management station";

        // Host and secret are flagged as required. Port and timeout show their defaults when
        // unset.
        final DriverPropertyInfo[] driverInfo = { host, port, domain, secret, timeout, rtc };

        return driverInfo;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    /**
     * Returns null if the URL matches neither pattern. Otherwise values from the URL override the
     * given properties, which act only as defaults.
     */
    public Properties parseURL(String url, Properties properties) {
        Properties props = new Properties(properties);
        String params = null;
        Pattern p;
        Matcher m;

        p = Pattern.compile("^sql:cisco:energywise://([\\w\\.]+)(:\\d+)?/([\\w\\.]*)(\\?.+)?");
        m = p.matcher(url);

        if (!m.matches()) {

            p = Pattern.compile("^sql:cisco:energywise_test://([\\w\\.]+)(:\\d+)?/([\\w\\.]*)(\\?.+)?");
            m = p.matcher(url);

            if (!m.matches()) {
                return null;
            } else {
                // Records which manager connect should build.
                props.put("__driver_type__", "sql:cisco:energywise_test");
            }
        } else {

            props.put("__driver_type__", "sql:cisco:energywise");

        }

        props.put("host", m.group(1));
        // Group 2 includes the leading colon, which substring(1) drops.
        props.put("port", m.group(2) != null ? m.group(2).substring(1) : CEWConstants.EW_DEFAULT_UDPPORT.toString());
        props.put("domain", m.group(3));

        params = m.group(4);

        if (params != null) {
            // Keys are word characters, and a value runs up to the next '&'. A repeated key keeps
            // its last value.
            p = Pattern.compile("(\\w+)=([^&]+)&?");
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

        if (null == props) {
            // Returning null for a foreign URL lets DriverManager try other drivers.
            return null;
        }

        // The energywise scheme uses the MAPI manager. The energywise_test scheme uses the HSQL
        // manager.
        if (props.getProperty("__driver_type__").equals("sql:cisco:energywise")) {
            conn = CEWConnection.getInstance(props,
                    CEWUtilities.stringToInt(props.getProperty("timeout")),
                    CEWMapiDbManager.getInstance(getSchema()),
                    CEWQueryInfoFactory.getInstance());
        } else {
            conn = CEWConnection.getInstance(props,
                    CEWUtilities.stringToInt(props.getProperty("timeout")),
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
        throw new RuntimeException("Method not supported.");
    }
}
