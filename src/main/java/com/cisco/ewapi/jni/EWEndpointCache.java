/*
 * Represents the two native endpoint-cache settings, false and true, as Java constants. Both
 * numbers come from native getters, and swigValue hands the number back for calls into the
 * library.
 */
package com.cisco.ewapi.jni;

public final class EWEndpointCache {
  public final static EWEndpointCache ENERGYWISE_ENDPOINT_CACHE_FALSE = new EWEndpointCache("ENERGYWISE_ENDPOINT_CACHE_FALSE", EnergywiseJNI.ENERGYWISE_ENDPOINT_CACHE_FALSE_get());
  public final static EWEndpointCache ENERGYWISE_ENDPOINT_CACHE_TRUE = new EWEndpointCache("ENERGYWISE_ENDPOINT_CACHE_TRUE", EnergywiseJNI.ENERGYWISE_ENDPOINT_CACHE_TRUE_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, if the false and true codes were 0 and 1, passing 1 returns the true constant
   * from its slot. Passing -1 skips the slot check, finds nothing in the scan, and throws.
   */
  public static EWEndpointCache swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWEndpointCache.class + " with value " + swigValue);
  }

  private EWEndpointCache(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * The counter update matters only for name-only constants declared afterwards.
   */
  private EWEndpointCache(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EWEndpointCache(String swigName, EWEndpointCache swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static EWEndpointCache[] swigValues = { ENERGYWISE_ENDPOINT_CACHE_FALSE, ENERGYWISE_ENDPOINT_CACHE_TRUE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
