/*
 * Wraps three native query-action codes as fixed Java instances and converts ints back to them
 * through swigToEnum. Each instance's int value comes from a native getter during class
 * initialization.
 */
package com.cisco.ewapi.jni;

public final class EWActionQuery {
  public final static EWActionQuery EW_ACTION_QUERY_SET = new EWActionQuery("EW_ACTION_QUERY_SET", EnergywiseJNI.EW_ACTION_QUERY_SET_get());
  public final static EWActionQuery EW_ACTION_QUERY_COLLECT = new EWActionQuery("EW_ACTION_QUERY_COLLECT", EnergywiseJNI.EW_ACTION_QUERY_COLLECT_get());
  public final static EWActionQuery EW_ACTION_QUERY_SAVE = new EWActionQuery("EW_ACTION_QUERY_SAVE", EnergywiseJNI.EW_ACTION_QUERY_SAVE_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * With native values such as 0, 1 and 2, the value doubles as the array index and is returned
   * directly. A value like 7 fails the bounds check, scans all three entries and throws.
   */
  public static EWActionQuery swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWActionQuery.class + " with value " + swigValue);
  }

  /**
   * Takes the next counter value and advances it; every constant here uses the valued constructor
   * instead.
   */
  private EWActionQuery(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private EWActionQuery(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EWActionQuery(String swigName, EWActionQuery swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Position in this array is what the fast path in swigToEnum compares against. The constants
   * already exist when it is built, because static fields initialize in textual order.
   */
  private static EWActionQuery[] swigValues = { EW_ACTION_QUERY_SET, EW_ACTION_QUERY_COLLECT, EW_ACTION_QUERY_SAVE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
