/*
 * Reads column values for one neighbor entry of a native result row. getValue accepts only names
 * in the table's neighbor attribute set, then picks the source by the name's suffix. The device ID
 * comes from the row itself; the interface name, name, MAC address, socket address and capability
 * code come from the neighbor object passed in. Suffixes are tested in a fixed order and the first
 * match wins.
 */
package com.cisco.ewapi.sql.db;

import com.cisco.ewapi.jni.EWAttributeType;
import com.cisco.ewapi.jni.EWNeighbor;
import com.cisco.ewapi.jni.Energywise;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_result_row_t;
import com.cisco.ewapi.sql.schema.CEWSchema;
import com.cisco.ewapi.sql.util.CEWConstants;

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
     * Source of every neighbor column except the device ID.
     */
    private final EWNeighbor neighbor;
    private final CEWSchema schema;
    /**
     * Looked up in the schema on each getValue call to get the set of allowed neighbor columns.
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

        String columnName = colName.toUpperCase();
        String columnValue = null;

        if (schema.getTable(tableName).getNeighborAttributes().contains(columnName)) {
            columnValue = getNeighborAttributeValue(columnName);
        } else {
            throw new SQLException(CEWConstants.COLUMN_NAME_NOT_FOUND + columnName);
        }

        return columnValue;
    }

    private String getNeighborAttributeValue(String columnName) {

        String columnValue = null;
        int[] length = new int[1];

        // If one suffix is the ending of another, the longer one must be tested first or its names
        // are captured by the shorter. A neighbor column that matches no suffix returns null.
        if (columnName.endsWith(CEWConstants.NEIGHBOR_ENDPT_DEVICEID)) {

            columnValue = Energywise.energywise_getAttributeFromRowAsString(resultSetRow,
                    EWAttributeType.EW_ATTRIBUTE_TYPE_ENERGYWISE_ID, length);
        } else if (columnName.endsWith(CEWConstants.NEIGHBOR_ENDPT_CONN_INTERFACE_NAME)) {

            columnValue = neighbor.getConnected_interface_name();
        } else if (columnName.endsWith(CEWConstants.NEIGHBOR_ENDPT_NAME)) {

            columnValue = neighbor.getName();
        } else if (columnName.endsWith(CEWConstants.NEIGHBOR_ENDPT_MACADDRESS)) {

            columnValue = neighbor.getMacAddress();
        } else if (columnName.endsWith(CEWConstants.NEIGHBOR_ENDPT_ADDRESS)) {

            columnValue = neighbor.getSocketAddress();
        } else if (columnName.endsWith(CEWConstants.NEIGHBOR_ENDPT_CAPABILITYCODE)) {

            // The capability code is returned as a decimal string.
            columnValue = Integer.toString(neighbor.getDevice_capability_code());
        }

        return columnValue;
    }
}
