package com.cisco.ewapi.sql.db;

import com.cisco.ewapi.jni.EWAttributeType;
import com.cisco.ewapi.jni.EWNeighbor;
import com.cisco.ewapi.jni.Energywise;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_result_row_t;
import com.cisco.ewapi.sql.schema.CEWSchema;

import java.sql.SQLException;

/**
 * 
 * CEWMapiNeighborsRowHelper is an implementation of ICEWRowHelper for MAPI 
 * neighbors table.
 * 
 */
public class CEWMapiNeighborsRowHelper implements ICEWRowHelper {

    private final SWIGTYPE_p_enw_result_row_t resultSetRow;
    /**
     * Supplies every column except the device id, which comes from the result row.
     */
    private final EWNeighbor neighbor;
    private final CEWSchema schema;
    /**
     * Names the schema table whose neighbor attribute list defines the valid columns.
     */
    private final String tableName;

    public CEWMapiNeighborsRowHelper(SWIGTYPE_p_enw_result_row_t resultSetRow, EWNeighbor neighbor, String tableName,
            CEWSchema schema) {
        this.resultSetRow = resultSetRow;
        this.neighbor = neighbor;
        this.schema = schema;
        this.tableName = tableName;
    }

    @Override
    public String getValue(String colName) throws SQLException {

        // Upper-cased so the endsWith tests below match whatever case the caller used.
        String columnName = colName.toUpperCase();
        String columnValue = null;

        if (schema.getTable(tableName).getNeighborAttributes().contains(columnName)) {
            columnValue = getNeighborAttributeValue(columnName);
        } else {
            throw new SQLException("column name is invalid: " + columnName);
        }

        return columnValue;
    }

    private String getNeighborAttributeValue(String columnName) {

        String columnValue = null;
        int[] length = new int[1];

        // Order matters. CONNECTEDINTERFACENAME must come before the NAME suffix, and MACADDRESS
        // before the ADDRESS suffix. Otherwise those columns would read the name or the socket
        // address.
        if (columnName.endsWith("DEVICEID")) {

            columnValue = Energywise.energywise_getAttributeFromRowAsString(resultSetRow,
                    EWAttributeType.EW_ATTRIBUTE_TYPE_ENERGYWISE_ID, length);
        } else if (columnName.endsWith("CONNECTEDINTERFACENAME")) {

            columnValue = neighbor.getConnected_interface_name();
        } else if (columnName.endsWith("NAME")) {

            columnValue = neighbor.getName();
        } else if (columnName.endsWith("MACADDRESS")) {

            columnValue = neighbor.getMacAddress();
        } else if (columnName.endsWith("ADDRESS")) {

            columnValue = neighbor.getSocketAddress();
        } else if (columnName.endsWith("CAPABILITYCODE")) {

            columnValue = Integer.toString(neighbor.getDevice_capability_code());
        }

        return columnValue;
    }
}
