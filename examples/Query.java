/*
 * Loads the driver class, opens one connection from the first argument and runs each later
 * argument as its own statement, in order. Each statement is echoed with a "> " prefix; run then
 * prints either the update count or a header of column names followed by one line per row. An
 * SQLException ends only that statement: its message is printed and the loop goes on to the next
 * argument.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs SQL statements through the EnergyWise JDBC driver on one connection.
 *
 * Usage: java Query.java URL SQL [SQL ...]
 */
public class Query {
    public static void main(String[] args) throws Exception {
        Class.forName("com.cisco.ewapi.sql.impl.CEWDriver");
        try (Connection connection = DriverManager.getConnection(args[0])) {
            for (int i = 1; i < args.length; i++) {
                System.out.println("> " + args[i]);
                try {
                    run(connection.createStatement(), args[i]);
                } catch (SQLException e) {
                    System.out.println("error: " + e.getMessage());
                }
            }
        }
    }

    private static void run(Statement statement, String sql) throws SQLException {
        // Trimmed and upper-cased first, so " update members ..." also goes to executeUpdate;
        // anything else goes to executeQuery.
        if (sql.trim().toUpperCase().startsWith("UPDATE")) {
            System.out.println("updated: " + statement.executeUpdate(sql));
            return;
        }
        ResultSet rs = statement.executeQuery(sql);
        ResultSetMetaData meta = rs.getMetaData();
        StringBuilder line = new StringBuilder();
        for (int c = 1; c <= meta.getColumnCount(); c++) {
            // The separator goes before every column but the first, so three columns print as "a |
            // b | c".
            line.append(c > 1 ? " | " : "").append(meta.getColumnName(c));
        }
        System.out.println(line);
        while (rs.next()) {
            // Clears the builder so each row starts empty while the same builder is reused.
            line.setLength(0);
            for (int c = 1; c <= meta.getColumnCount(); c++) {
                line.append(c > 1 ? " | " : "").append(rs.getString(c));
            }
            System.out.println(line);
        }
    }
}
