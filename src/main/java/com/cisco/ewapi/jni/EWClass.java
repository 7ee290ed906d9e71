/*
 * Exposes two native class codes, query and aggregate, as fixed Java objects whose values are
 * fetched from the native library at class initialization.
 */
package com.cisco.ewapi.jni;

public final class EWClass {
  public final static EWClass EW_CLASS_QUERY = new EWClass("EW_CLASS_QUERY", EnergywiseJNI.EW_CLASS_QUERY_get());
  public final static EWClass EW_CLASS_AGGREGATE = new EWClass("EW_CLASS_AGGREGATE", EnergywiseJNI.EW_CLASS_AGGREGATE_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * An in-range value whose slot holds the same number returns immediately. Otherwise a full scan
   * runs, and an unknown value raises IllegalArgumentException naming the class.
   */
  public static EWClass swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWClass.class + " with value " + swigValue);
  }

  private EWClass(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private EWClass(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EWClass(String swigName, EWClass swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Lookup table for swigToEnum; the direct index path only hits when the native codes are 0 and 1
   * in this order.
   */
  private static EWClass[] swigValues = { EW_CLASS_QUERY, EW_CLASS_AGGREGATE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
