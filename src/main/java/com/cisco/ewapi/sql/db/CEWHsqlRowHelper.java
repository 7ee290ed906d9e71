/*
 * Exposes the current row of a JDBC ResultSet by column name as text; the caller owns the cursor
 * and advances it.
 */
package com.cisco.ewapi.sql.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CEWHsqlRowHelper implements ICEWRowHelper {
    
    private final ResultSet resultSetRow;
    
   
    public CEWHsqlRowHelper(ResultSet row) {
        this.resultSetRow = row;
    }
    
    
    @Override
    public String getValue(String colName) throws SQLException {
        return resultSetRow.getString(colName);
    }
}
