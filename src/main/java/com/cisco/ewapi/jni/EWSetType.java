/*
 * Defines the two set-type constants as a class-based enum. Each instance pairs its name with an
 * int code that is passed to native calls, and swigToEnum maps a code back to its instance.
 */
package com.cisco.ewapi.jni;

public final class EWSetType {
  /**
   * DISABLE takes its code from native code and sets swigNext one higher, so ENABLE, built with
   * the one-argument constructor, gets that code plus one (a DISABLE code of 0 gives ENABLE 1).
   * swigNext's own initializer runs only after both constants exist.
   */
  public final static EWSetType EW_SET_TYPE_DISABLE = new EWSetType("EW_SET_TYPE_DISABLE", EnergywiseJNI.EW_SET_TYPE_DISABLE_get());
  public final static EWSetType EW_SET_TYPE_ENABLE = new EWSetType("EW_SET_TYPE_ENABLE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static EWSetType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWSetType.class + " with value " + swigValue);
  }

  private EWSetType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EWSetType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EWSetType(String swigName, EWSetType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static EWSetType[] swigValues = { EW_SET_TYPE_DISABLE, EW_SET_TYPE_ENABLE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
