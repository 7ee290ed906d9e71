/*
 * Reads column values for one members-table row of a native result. getValue classifies the
 * upper-cased column name by the table's recurrence, string and integer attribute sets and returns
 * the value as text. Recurrence columns come from a recurrence object that is fetched from the row
 * on first need and then kept for later calls.
 */
package com.cisco.ewapi.sql.db;

import com.cisco.ewapi.jni.EWRecurrence;
import com.cisco.ewapi.jni.Energywise;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_result_row_t;
import com.cisco.ewapi.sql.schema.CEWAttribute;
import com.cisco.ewapi.sql.schema.CEWSchema;
import com.cisco.ewapi.sql.schema.CEWTable;
import com.cisco.ewapi.sql.util.CEWUtilities;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;

/**
 * 
 * CEWMapiMembersRowHelper is an implementation of ICEWRowHelper for MAPI members table.
 *
 */
public class CEWMapiMembersRowHelper implements ICEWRowHelper {
	
	private final SWIGTYPE_p_enw_result_row_t row;
	/**
	 * Filled lazily by initializeRecurrence; stays null while the row has no recurrence, so each
	 * recurrence lookup retries the fetch.
	 */
	private EWRecurrence recurrence;	
	private final CEWSchema cewSchema;
	private final CEWTable table;
	
	public CEWMapiMembersRowHelper(CEWSchema cewSchema, SWIGTYPE_p_enw_result_row_t row) {
		this.row = row;
		this.cewSchema = cewSchema;
		// Resolved once so getValue need not look up the members table on every call.
		this.table = cewSchema.getTable(CEWConstants.MEMBERS_TABLE);
	}
	
	@Override
	public String getValue(String colName) throws SQLException {
		// The schema attribute supplies the native attribute type used by the string and integer
		// branches.
		CEWAttribute attr = cewSchema.getAttribute(CEWConstants.MEMBERS_TABLE, colName);

		String columnName = colName.toUpperCase();
		// Out-parameter required by the native getters; its content is not read here.
		int[] length = new int[1];
		String columnValue = null;

		// Recurrence is checked first, so a name listed in several sets is read as a recurrence
		// value.
		if (table.getRecurrenceAttributes().contains(columnName)) {
			columnValue = getRecurrenceValue(columnName);
		} else if (table.getStringAttributes().contains(columnName)) {
			columnValue = Energywise.energywise_getAttributeFromRowAsString(row, CEWUtilities.stringToEWAttribute(attr.getAttrType()), length);
		} else if (table.getIntegerAttributes().contains(columnName)) {
			columnValue = Integer.toString(Energywise.energywise_getAttributeFromRowAsInt(row, CEWUtilities.stringToEWAttribute(attr.getAttrType()), length));
		} else {
			throw new SQLException(CEWConstants.COLUMN_NAME_NOT_FOUND + columnName);
		}

		return columnValue;
	}
	
	private String getRecurrenceValue(String columnName) throws SQLException {
        if (null == recurrence) {
            initializeRecurrence();
        }

        String value = null;
        if (null != recurrence) {

            // columnName is upper-case here, hence the case-insensitive compares against
            // mixed-case names; any other recurrence column yields null.
            if (columnName.equalsIgnoreCase("cewEntRecurrenceTime")) {

                value = recurrence.getCron();

            } else if (columnName.equalsIgnoreCase("cewEntRecurrenceLevel")) {

                value = String.valueOf(recurrence.getLevel());

            } else if (columnName.equalsIgnoreCase("cewEntRecurrenceImportance")) {

                value = String.valueOf(recurrence.getImportance());
            }
        }
        return value;

	}

	private void initializeRecurrence() {

		int[] length = new int[1];
		EWRecurrence recur;

		// Drains every recurrence the row returns and keeps the last one; with none, recurrence
		// stays null.
		while ((recur = Energywise.energywise_getRecurrenceFromRow(row, length)) != null) {
			recurrence = recur;
		}
	}

}
