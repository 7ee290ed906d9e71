/*
 * Defines six log levels whose numbers are assigned purely in Java, counting up from zero in
 * declaration order, so TRACE is 0 and FATAL is 5.
 */
package com.cisco.ewapi.jni;

public final class EWLogLevel {
  /**
   * No native lookup happens here: each constant takes swigNext and increments it, so reordering
   * these lines renumbers the levels.
   */
  public final static EWLogLevel LOGLEVEL_TRACE = new EWLogLevel("LOGLEVEL_TRACE");
  public final static EWLogLevel LOGLEVEL_DEBUG = new EWLogLevel("LOGLEVEL_DEBUG");
  public final static EWLogLevel LOGLEVEL_INFO = new EWLogLevel("LOGLEVEL_INFO");
  public final static EWLogLevel LOGLEVEL_WARN = new EWLogLevel("LOGLEVEL_WARN");
  public final static EWLogLevel LOGLEVEL_ERROR = new EWLogLevel("LOGLEVEL_ERROR");
  public final static EWLogLevel LOGLEVEL_FATAL = new EWLogLevel("LOGLEVEL_FATAL");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Because each value equals its array slot, any value from 0 to 5 is returned by the first
   * check. The scan only runs for values that then throw.
   */
  public static EWLogLevel swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWLogLevel.class + " with value " + swigValue);
  }

  private EWLogLevel(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private EWLogLevel(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EWLogLevel(String swigName, EWLogLevel swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Slot order equals numeric order, which is what lets the direct index path in swigToEnum
   * succeed.
   */
  private static EWLogLevel[] swigValues = { LOGLEVEL_TRACE, LOGLEVEL_DEBUG, LOGLEVEL_INFO, LOGLEVEL_WARN, LOGLEVEL_ERROR, LOGLEVEL_FATAL };
  /**
   * Runs after the constants, which were already numbered starting from the default 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
