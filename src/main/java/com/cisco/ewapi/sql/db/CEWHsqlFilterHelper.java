/*
 * Turns filter-tree callbacks into HSQLDB WHERE-clause text, appending directly to a builder owned
 * by the caller. Only equality, AND and OR produce SQL; the other comparison operators throw an
 * SQLException naming the operator and column, failing the whole statement.
 */
package com.cisco.ewapi.sql.db;

import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;

public class CEWHsqlFilterHelper implements ICEWFilterHelper {
    
    private final StringBuilder filterWhereClause;
    
    public CEWHsqlFilterHelper(StringBuilder whereClause) {
        this.filterWhereClause = whereClause; 
    }

    @Override
    public void eq(String col, String val) throws SQLException {
        // Values are quoted with embedded quotes doubled and followed by a space: eq("NAME",
        // "O'Neil") appends NAME = 'O''Neil' and a null value is written as 'null'.
        filterWhereClause.append(col +" = '" + String.valueOf(val).replace("'", "''") + "' ");
    }


    @Override
    public void ne(String col, String val) throws SQLException {
        throw new SQLException(CEWConstants.NOT_EQUALTO + CEWConstants.SPACE + CEWConstants.OPERATOR_NOT_SUPPORTED + col);
    }


    @Override
    public void gt(String col, String val) throws SQLException {
        throw new SQLException(CEWConstants.GREATERTHAN + CEWConstants.SPACE + CEWConstants.OPERATOR_NOT_SUPPORTED + col);
    }


    @Override
    public void ge(String col, String val) throws SQLException {
        throw new SQLException(CEWConstants.GREATERTHAN_EQUALTO + CEWConstants.SPACE + CEWConstants.OPERATOR_NOT_SUPPORTED + col);
    }


    @Override
    public void lt(String col, String val) throws SQLException {
        throw new SQLException(CEWConstants.LESSTHAN + CEWConstants.SPACE + CEWConstants.OPERATOR_NOT_SUPPORTED + col);
    }


    @Override
    public void le(String col, String val) throws SQLException {
        throw new SQLException(CEWConstants.LESSTHAN_EQUALTO + CEWConstants.SPACE + CEWConstants.OPERATOR_NOT_SUPPORTED + col);
    }


    @Override
    public void and() throws SQLException {
        // Each AND-ed term stands in its own parentheses, which the caller opens before the
        // filter and closes after it, so an OR inside a term (an IN list) stays within it.
        filterWhereClause.append(") AND (");
    }


    @Override
    public void or() throws SQLException {
        // OR adds no parentheses; grouping relies on those that and() and the caller supply.
        filterWhereClause.append(" OR ");
    }


}
