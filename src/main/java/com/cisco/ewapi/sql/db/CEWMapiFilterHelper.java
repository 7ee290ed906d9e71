/*
 * Turns filter conditions into qualifiers on one native EnergyWise query handle given at
 * construction. Only eq has an effect. It maps the column name to a qualifier kind and adds the
 * value as a name, role, keyword or usage-category qualifier, so each eq call adds one more
 * qualifier to the same query. A usage category arrives as text and is looked up in a fixed table
 * of three categories.
 */
package com.cisco.ewapi.sql.db;

import com.cisco.ewapi.jni.EWUsageCategory;
import com.cisco.ewapi.jni.Energywise;
import com.cisco.ewapi.jni.SWIGTYPE_p_enw_query;
import com.cisco.ewapi.sql.util.CEWConstants;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * CEWMapiFilterHelper is an implementation of ICEWFilterHelper for MAPI 
 * 
 */
public class CEWMapiFilterHelper implements ICEWFilterHelper {
	
	/**
	 * Native query handle shared by every eq call on this helper; qualifiers accumulate on it.
	 */
	private final SWIGTYPE_p_enw_query energyWiseQuery;
	/**
	 * Filled once in the static block below and wrapped unmodifiable, so it is read-only after
	 * class initialisation.
	 */
	private static final Map<String, EWUsageCategory> USAGE_CATEGORIES_BY_STRING;

    static {
    	final Map<String, EWUsageCategory> backingMap = new HashMap<String, EWUsageCategory>();
    	backingMap.put(CEWConstants.USAGE_CATEGORY_PRODUCER, EWUsageCategory.ENERGYWISE_USAGE_CATEGORY_PRODUCER);
    	backingMap.put(CEWConstants.USAGE_CATEGORY_METER, EWUsageCategory.ENERGYWISE_USAGE_CATEGORY_METER);
    	backingMap.put(CEWConstants.USAGE_CATEGORY_CONSUMER, EWUsageCategory.ENERGYWISE_USAGE_CATEGORY_CONSUMER);
    	USAGE_CATEGORIES_BY_STRING = Collections.unmodifiableMap(backingMap);
    }
	
	public CEWMapiFilterHelper(SWIGTYPE_p_enw_query query) {
		energyWiseQuery = query;
	}

	@Override
	public void eq(String col, String val) throws SQLException {
		// The column name is upper-cased to match an enum constant; a name with no constant makes
		// valueOf throw IllegalArgumentException, not SQLException.
		CEWConstants.EnergyWiseQualifer constant = CEWConstants.EnergyWiseQualifer.valueOf(col.toUpperCase());
		// Any nonzero status from the native call is treated as failure and reported with the
		// column name.
		if(processQualifer(val, constant) != 0){
			throw new SQLException(CEWConstants.ENERGYWISE_QUERY_QUALIFER_FAILURE +  col);
		}
	}
	
	private int processQualifer(String val,  CEWConstants.EnergyWiseQualifer p) throws SQLException {
		
		switch(p) {
			case CEWENTNAME:
				return Energywise.energywise_addNameQualifier(energyWiseQuery, val);
			case CEWENTROLE:
				return Energywise.energywise_addRoleQualifier(energyWiseQuery, val);
			case CEWENTKEYWORDS:
				return Energywise.energywise_addKeyQualifier(energyWiseQuery, val);
			case CEWUSAGECATEGORY:
				return Energywise.energywise_addCategoryQualifier(energyWiseQuery, getCategory(val));
		}
		// Qualifier kinds without a case fall through to 0, so eq accepts them without changing
		// the query.
		return 0;
	}

	private EWUsageCategory getCategory(final String val) throws SQLException{
		// The input is lower-cased before lookup, so "METER" and "meter" find the same entry, but
		// only if the stored key is itself lower case.
		EWUsageCategory category = USAGE_CATEGORIES_BY_STRING.get(val.toLowerCase());
		if(null == category){
			throw new SQLException(CEWConstants.USAGE_CATEGORY_NOT_FOUND + val);
		}
		return category;
	}
	
	/*
	 * The remaining operators are ignored.
	 */
	@Override
	public void ne(String col, String val) throws SQLException {

	}

	@Override
	public void gt(String col, String val) throws SQLException {

	}

	@Override
	public void ge(String col, String val) throws SQLException {

	}

	@Override
	public void lt(String col, String val) throws SQLException {

	}

	@Override
	public void le(String col, String val) throws SQLException {

	}

	@Override
	public void and() throws SQLException {

	}

	@Override
	public void or() throws SQLException {

	}

}
