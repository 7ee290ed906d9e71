/*
 * Defines the five usage-caliber constants as a class-based enum whose int codes all come from
 * native getters, so their order in swigValues need not match their codes. swigValue hands a code
 * to native calls, and swigToEnum turns a native code back into the shared instance.
 */
package com.cisco.ewapi.jni;

public final class EWUsageCaliber {
  public final static EWUsageCaliber ENERGYWISE_USAGE_CALIBER_MAX = new EWUsageCaliber("ENERGYWISE_USAGE_CALIBER_MAX", EnergywiseJNI.ENERGYWISE_USAGE_CALIBER_MAX_get());
  public final static EWUsageCaliber ENERGYWISE_USAGE_CALIBER_PRESUMED = new EWUsageCaliber("ENERGYWISE_USAGE_CALIBER_PRESUMED", EnergywiseJNI.ENERGYWISE_USAGE_CALIBER_PRESUMED_get());
  public final static EWUsageCaliber ENERGYWISE_USAGE_CALIBER_UNKNOWN = new EWUsageCaliber("ENERGYWISE_USAGE_CALIBER_UNKNOWN", EnergywiseJNI.ENERGYWISE_USAGE_CALIBER_UNKNOWN_get());
  public final static EWUsageCaliber ENERGYWISE_USAGE_CALIBER_ACTUAL = new EWUsageCaliber("ENERGYWISE_USAGE_CALIBER_ACTUAL", EnergywiseJNI.ENERGYWISE_USAGE_CALIBER_ACTUAL_get());
  public final static EWUsageCaliber ENERGYWISE_USAGE_CALIBER_TRUSTED = new EWUsageCaliber("ENERGYWISE_USAGE_CALIBER_TRUSTED", EnergywiseJNI.ENERGYWISE_USAGE_CALIBER_TRUSTED_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, accepting it only if that slot holds the same code;
   * otherwise it scans the array and returns the first match, or throws IllegalArgumentException.
   * If MAX at index 0 had code 4, a lookup of 4 would find TRUSTED at index 4 with a different
   * code, then fall through to the scan and return MAX.
   */
  public static EWUsageCaliber swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWUsageCaliber.class + " with value " + swigValue);
  }

  private EWUsageCaliber(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EWUsageCaliber(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EWUsageCaliber(String swigName, EWUsageCaliber swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static EWUsageCaliber[] swigValues = { ENERGYWISE_USAGE_CALIBER_MAX, ENERGYWISE_USAGE_CALIBER_PRESUMED, ENERGYWISE_USAGE_CALIBER_UNKNOWN, ENERGYWISE_USAGE_CALIBER_ACTUAL, ENERGYWISE_USAGE_CALIBER_TRUSTED };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
