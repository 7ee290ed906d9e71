/*
 * Maps one native aggregate-action constant to a typesafe Java object. Its value is read from the
 * native library while the class initializes, and swigToEnum turns a native int back into that
 * object.
 */
package com.cisco.ewapi.jni;

public final class EWActionAggregate {
  public final static EWActionAggregate EW_ACTION_AGGREGATE_SUM = new EWActionAggregate("EW_ACTION_AGGREGATE_SUM", EnergywiseJNI.EW_ACTION_AGGREGATE_SUM_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot whose index equals the value first, then scans every entry, and throws
   * IllegalArgumentException when nothing matches.
   */
  public static EWActionAggregate swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWActionAggregate.class + " with value " + swigValue);
  }

  private EWActionAggregate(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Records the given value and sets swigNext one past it, so a later name-only constant would
   * follow it.
   */
  private EWActionAggregate(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EWActionAggregate(String swigName, EWActionAggregate swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static EWActionAggregate[] swigValues = { EW_ACTION_AGGREGATE_SUM };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
