/*
 * Defines the three usage-category constants (producer, meter, consumer) as a class-based enum
 * whose codes are read from native getters. energywise_addCategoryQualifier passes one of these
 * codes to native code.
 */
package com.cisco.ewapi.jni;

public final class EWUsageCategory {
  public final static EWUsageCategory ENERGYWISE_USAGE_CATEGORY_PRODUCER = new EWUsageCategory("ENERGYWISE_USAGE_CATEGORY_PRODUCER", EnergywiseJNI.ENERGYWISE_USAGE_CATEGORY_PRODUCER_get());
  public final static EWUsageCategory ENERGYWISE_USAGE_CATEGORY_METER = new EWUsageCategory("ENERGYWISE_USAGE_CATEGORY_METER", EnergywiseJNI.ENERGYWISE_USAGE_CATEGORY_METER_get());
  public final static EWUsageCategory ENERGYWISE_USAGE_CATEGORY_CONSUMER = new EWUsageCategory("ENERGYWISE_USAGE_CATEGORY_CONSUMER", EnergywiseJNI.ENERGYWISE_USAGE_CATEGORY_CONSUMER_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A negative code skips the index check, which would otherwise be an invalid array access, and
   * goes straight to the scan. A code that no constant holds ends in IllegalArgumentException, and
   * two constants sharing a code resolve to the one listed first.
   */
  public static EWUsageCategory swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWUsageCategory.class + " with value " + swigValue);
  }

  private EWUsageCategory(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EWUsageCategory(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EWUsageCategory(String swigName, EWUsageCategory swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Array order sets the scan order in swigToEnum, and the one-step path works only for a constant
   * sitting at the index equal to its code.
   */
  private static EWUsageCategory[] swigValues = { ENERGYWISE_USAGE_CATEGORY_PRODUCER, ENERGYWISE_USAGE_CATEGORY_METER, ENERGYWISE_USAGE_CATEGORY_CONSUMER };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
