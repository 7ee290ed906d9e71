package com.cisco.ewapi.sql.schema;

import com.cisco.ewapi.sql.util.CEWConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/*****************************************************************************
 NAME:               CEWTable

 DESCRIPTION:        Represents a EnergyWise database table

 NOTES:              - The attribute lists are built once and cached, so columns
                       added to the map afterwards are not reflected in them
 ******************************************************************************/
public class CEWTable {
   /**
    * Keys of this map become the names in every cached list below, and the map is held by
    * reference as given.
    */
   private final Map <String, CEWAttribute> columns;
   private final String name;
   private List <String> readableAttrList;
   private List <String> writableAttrList;
   private List <String> summableAttrList;
   private List <String> recurrenceAttributes;
   private List <String> stringAttributes;
   private List <String> integerAttributes;
   private List <String> neighborAttributes;
   
   public CEWTable(String name, Map <String, CEWAttribute> columns) {
      // Nothing is checked here. A null columns map makes every list getter throw on first use.
      this.name       = name;
      this.columns    = columns;
   }
   
   /****************************************************************************
    * NAME:        getReadableColumns
    *
    * DESCRIPTION: Returns the names of the readable columns
    * 
    * INPUTS: none
    * 
    * RETURNS: List<String>
    * 
    * NOTES: - We maintain a list of readable column names to avoid iterating over the column
    *          map every time SELECT * queries are executed against a table
    ****************************************************************************/
   public List <String> getReadableColumns() {
      
      // The list is built on first call, in the column map's iteration order.
      if (null == readableAttrList) {
         Iterator <Entry<String, CEWAttribute>> it     = null;
         Entry <String, CEWAttribute>          pair   = null;

         readableAttrList = new ArrayList <String>();
         it = columns.entrySet().iterator();
         
         while (it.hasNext()) {
            pair = it.next();
            
            if (pair.getValue().canBeRead()) {
               readableAttrList.add(pair.getKey());
            }
         }
      }
      
      // Returns the cached list itself, so a caller that changes it changes what every later
      // caller sees.
      return readableAttrList;
   }
   
   /****************************************************************************
    * NAME:        getWritableColumns
    *
    * DESCRIPTION: Returns the names of the writable columns
    * 
    * INPUTS: none
    * 
    * RETURNS: List<String>
    * 
    * NOTES: none
    ****************************************************************************/
   public List <String> getWritableColumns() {
      if (null == writableAttrList) {
         Iterator <Entry<String, CEWAttribute>> it     = null;
         Entry <String, CEWAttribute>          pair   = null;

         writableAttrList = new ArrayList <String>();
         it = columns.entrySet().iterator();
         
         while (it.hasNext()) {
            pair = it.next();
            
            if (pair.getValue().canBeWritten()) {
               writableAttrList.add(pair.getKey());
            }
         }
      }
      
      return writableAttrList;
   }
   
   /****************************************************************************
    * NAME:        getSummableColumns
    *
    * DESCRIPTION: Returns the names of the columns that can be summed
    * 
    * INPUTS: none
    * 
    * RETURNS: List<String>
    * 
    * NOTES: - The list is built on first use and cached
    ****************************************************************************/
   public List <String> getSummableColumns() {
      if (null == summableAttrList) {
         Iterator <Entry<String, CEWAttribute>> it     = null;
         Entry <String, CEWAttribute>          pair   = null;

         summableAttrList = new ArrayList <String>();
         it = columns.entrySet().iterator();
         
         while (it.hasNext()) {
            pair = it.next();
            
            if (pair.getValue().canBeSummed()) {
               summableAttrList.add(pair.getKey());
            }
         }
      }
      
      return summableAttrList;
   }
   
   /****************************************************************************
    * NAME:        getRecurrenceAttributes
    *
    * DESCRIPTION: Returns the names of the columns containing "RECURRENCE"
    * 
    * INPUTS: none
    * 
    * RETURNS: List<String>
    * 
    * NOTES: none
    ****************************************************************************/
   public List <String> getRecurrenceAttributes() {
      if (null == recurrenceAttributes) {
         Iterator <Entry<String, CEWAttribute>> it        = null;
         Entry <String, CEWAttribute>           pair      = null;

         recurrenceAttributes = new ArrayList <String>();
         it = columns.entrySet().iterator();
         
         while (it.hasNext()) {
            pair = it.next();
            
            // This is a case-sensitive substring test on the key. Any key containing "RECURRENCE"
            // matches, but "recurrence" does not.
            if (pair.getKey().contains(CEWConstants.RECURRENCE)) {
               recurrenceAttributes.add(pair.getKey());
            }
         }
      }
      
      return recurrenceAttributes;
   }
   
   /****************************************************************************
    * NAME:        getIntegerAttributes
    *
    * DESCRIPTION: Returns the names of the INT columns
    * 
    * INPUTS: none
    * 
    * RETURNS: List<String>
    * 
    * NOTES: none
    ****************************************************************************/
   public List <String> getIntegerAttributes() {
      if (null == integerAttributes) {
         Iterator <Entry<String, CEWAttribute>> it        = null;
         Entry <String, CEWAttribute>           pair      = null;

         integerAttributes = new ArrayList <String>();
         it = columns.entrySet().iterator();
         
         while (it.hasNext()) {
            pair = it.next();
            
            // The data type comparison ignores case. A null data type throws NullPointerException.
            // Columns of other types appear in neither this list nor the string list.
            if (pair.getValue().getDataType().equalsIgnoreCase(CEWConstants.INT_DATA)) {
               integerAttributes.add(pair.getKey());
            }
         }
      }
      
      return integerAttributes;
   }
   
   /****************************************************************************
    * NAME:        getStringAttributes
    *
    * DESCRIPTION: Returns the names of the VARCHAR columns that are not recurrence columns
    * 
    * INPUTS: none
    * 
    * RETURNS: List<String>
    * 
    * NOTES: none
    ****************************************************************************/
   public List <String> getStringAttributes() {
      if (null == stringAttributes) {
         Iterator <Entry<String, CEWAttribute>> it        = null;
         Entry <String, CEWAttribute>           pair       = null;

         stringAttributes = new ArrayList <String>();
         it = columns.entrySet().iterator();
         
         while (it.hasNext()) {
            pair = it.next();
            
            // A VARCHAR column whose key contains "RECURRENCE" appears only in
            // getRecurrenceAttributes, never here.
            if (pair.getValue().getDataType().equalsIgnoreCase(CEWConstants.VARCHAR_DATA) && 
               !pair.getKey().contains(CEWConstants.RECURRENCE)) {
               stringAttributes.add(pair.getKey());
            }
         }
      }
      
      return stringAttributes;
   }
   
   /****************************************************************************
    * NAME:        getNeighborAttributes
    *
    * DESCRIPTION: Returns the names of the neighbor, endpoint and member device id columns
    * 
    * INPUTS: none
    * 
    * RETURNS: List<String>
    * 
    * NOTES: none
    ****************************************************************************/
   public List <String> getNeighborAttributes() { 
      
      if (null == neighborAttributes) {
         Iterator <Entry<String, CEWAttribute>> it   = null;
         Entry <String, CEWAttribute>           pair = null;

         neighborAttributes = new ArrayList <String>();
         it = columns.entrySet().iterator();

         while (it.hasNext()) {
            pair = it.next();

            // "NEIGHBOR" and "ENDPOINT" are case-sensitive substring tests, while the member
            // device id key is compared ignoring case. For example, "NEIGHBORNAME" matches but
            // "neighborname" does not.
            if (pair.getKey().contains(CEWConstants.NEIGHBOR) ||
                pair.getKey().contains(CEWConstants.ENDPOINT) ||
                pair.getKey().equalsIgnoreCase(CEWConstants.NEIGHBOR_MEMBER_ID)) {
               neighborAttributes.add(pair.getKey());
            }
         }
      }

      return neighborAttributes;
   }
   
   /****************************************************************************
    * NAME:        getColumns
    *
    * DESCRIPTION: Returns the column map
    * 
    * INPUTS: none
    * 
    * RETURNS: Map<String, CEWAttribute>
    * 
    * NOTES: none
    ****************************************************************************/
   public Map <String, CEWAttribute> getColumns() { return columns; }
   
   /****************************************************************************
    * NAME:        getName
    *
    * DESCRIPTION: Returns the table name
    * 
    * INPUTS: none
    * 
    * RETURNS: String
    * 
    * NOTES: none
    ****************************************************************************/
   public String getName() { return name; }
}
