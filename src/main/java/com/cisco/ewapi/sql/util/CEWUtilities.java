/*
 * Converts strings to driver values: text to an int with a zero fallback, and a name to the
 * matching EWAttributeType field.
 */
package com.cisco.ewapi.sql.util;

import com.cisco.ewapi.jni.EWAttributeType;

import java.sql.SQLException;

//
// Miscellaneous helper utility functions
//
public class CEWUtilities {

    /**
     * Any unparseable input, including null, yields 0 rather than an exception, so "12" gives 12
     * and "abc" gives 0.
     */
    public static int stringToInt(String intAsString) throws NumberFormatException {
        try {
            return(Integer.parseInt(intAsString));
        }
        catch (NumberFormatException nfe) {
            return(0);
        }
    }

    public static EWAttributeType stringToEWAttribute(String attribute) throws SQLException
    {
        try
        {
            // Reads the public static field whose name equals attribute; any reflection or cast
            // failure becomes an SQLException carrying the name.
            return (EWAttributeType) EWAttributeType.class.getField(attribute).get(null);
        } catch (Exception e)
        {
            throw new SQLException(CEWConstants.STRING_TO_EWATTRIBUTETYPE_FAILURE + attribute, e);
        }
    }
}
