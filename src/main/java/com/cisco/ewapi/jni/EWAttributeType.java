/*
 * Enumerates attribute kinds as typesafe constants. The first takes its number from the native
 * library, and each later one counts up from it through the shared swigNext counter. swigValues
 * holds them in declaration order so swigToEnum can map a native int back to its constant, and
 * toString yields the constant's name. Because each constructor advances the counter, the
 * declaration order of the constants fixes every value.
 */
package com.cisco.ewapi.jni;

public final class EWAttributeType {
  /**
   * Only this constant reads its value from native code, and it sets swigNext to that value plus
   * one.
   */
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_ENERGYWISE_ID = new EWAttributeType("EW_ATTRIBUTE_TYPE_ENERGYWISE_ID", EnergywiseJNI.EW_ATTRIBUTE_TYPE_ENERGYWISE_ID_get());
  /**
   * Gets swigNext, so if the native ID value were 0 this is 1, DOMAIN is 2, and so on up to
   * LOCATION at 24.
   */
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_ROLE = new EWAttributeType("EW_ATTRIBUTE_TYPE_ROLE");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_DOMAIN = new EWAttributeType("EW_ATTRIBUTE_TYPE_DOMAIN");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_NAME = new EWAttributeType("EW_ATTRIBUTE_TYPE_NAME");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_KEYWORDS = new EWAttributeType("EW_ATTRIBUTE_TYPE_KEYWORDS");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_ERROR_STRING = new EWAttributeType("EW_ATTRIBUTE_TYPE_ERROR_STRING");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_UNITS = new EWAttributeType("EW_ATTRIBUTE_TYPE_UNITS");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_USAGE = new EWAttributeType("EW_ATTRIBUTE_TYPE_USAGE");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_LEVEL = new EWAttributeType("EW_ATTRIBUTE_TYPE_LEVEL");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_IMPORTANCE = new EWAttributeType("EW_ATTRIBUTE_TYPE_IMPORTANCE");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_REPLY_TO = new EWAttributeType("EW_ATTRIBUTE_TYPE_REPLY_TO");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_NEIGHBOR = new EWAttributeType("EW_ATTRIBUTE_TYPE_NEIGHBOR");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_DELTA_VECTOR = new EWAttributeType("EW_ATTRIBUTE_TYPE_DELTA_VECTOR");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_USAGE_CALIBER = new EWAttributeType("EW_ATTRIBUTE_TYPE_USAGE_CALIBER");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_USAGE_VECTOR = new EWAttributeType("EW_ATTRIBUTE_TYPE_USAGE_VECTOR");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT = new EWAttributeType("EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_RECURRENCE = new EWAttributeType("EW_ATTRIBUTE_TYPE_RECURRENCE");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_DEVICE_TYPE = new EWAttributeType("EW_ATTRIBUTE_TYPE_DEVICE_TYPE");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_USAGE_CATEGORY = new EWAttributeType("EW_ATTRIBUTE_TYPE_USAGE_CATEGORY");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_VARIABLE_BINARY_DATA = new EWAttributeType("EW_ATTRIBUTE_TYPE_VARIABLE_BINARY_DATA");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_ENDPOINT_CACHE = new EWAttributeType("EW_ATTRIBUTE_TYPE_ENDPOINT_CACHE");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_WOL_DETAILS = new EWAttributeType("EW_ATTRIBUTE_TYPE_WOL_DETAILS");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_MESSAGE = new EWAttributeType("EW_ATTRIBUTE_TYPE_MESSAGE");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_COMMAND = new EWAttributeType("EW_ATTRIBUTE_TYPE_COMMAND");
  public final static EWAttributeType EW_ATTRIBUTE_TYPE_LOCATION = new EWAttributeType("EW_ATTRIBUTE_TYPE_LOCATION");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * When the first value is 0, each constant's value equals its slot and the first check returns
   * at once. If it were 3, value 5 would hit slot 5 holding 8, fail the check, and be found by the
   * scan at slot 2.
   */
  public static EWAttributeType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EWAttributeType.class + " with value " + swigValue);
  }

  /**
   * Reads and then increments the static counter, which is why inserting a constant in the middle
   * shifts the value of every constant after it.
   */
  private EWAttributeType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Sets the counter one past the given value so that the following name-only constants continue
   * from here.
   */
  private EWAttributeType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Shares another constant's value, making an alias, and resumes counting after it.
   */
  private EWAttributeType(String swigName, EWAttributeType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must list the constants in declaration order for the direct index check to match. It is built
   * after them because static initializers run top to bottom.
   */
  private static EWAttributeType[] swigValues = { EW_ATTRIBUTE_TYPE_ENERGYWISE_ID, EW_ATTRIBUTE_TYPE_ROLE, EW_ATTRIBUTE_TYPE_DOMAIN, EW_ATTRIBUTE_TYPE_NAME, EW_ATTRIBUTE_TYPE_KEYWORDS, EW_ATTRIBUTE_TYPE_ERROR_STRING, EW_ATTRIBUTE_TYPE_UNITS, EW_ATTRIBUTE_TYPE_USAGE, EW_ATTRIBUTE_TYPE_LEVEL, EW_ATTRIBUTE_TYPE_IMPORTANCE, EW_ATTRIBUTE_TYPE_REPLY_TO, EW_ATTRIBUTE_TYPE_NEIGHBOR, EW_ATTRIBUTE_TYPE_DELTA_VECTOR, EW_ATTRIBUTE_TYPE_USAGE_CALIBER, EW_ATTRIBUTE_TYPE_USAGE_VECTOR, EW_ATTRIBUTE_TYPE_QUERY_TIMEOUT, EW_ATTRIBUTE_TYPE_RECURRENCE, EW_ATTRIBUTE_TYPE_DEVICE_TYPE, EW_ATTRIBUTE_TYPE_USAGE_CATEGORY, EW_ATTRIBUTE_TYPE_VARIABLE_BINARY_DATA, EW_ATTRIBUTE_TYPE_ENDPOINT_CACHE, EW_ATTRIBUTE_TYPE_WOL_DETAILS, EW_ATTRIBUTE_TYPE_MESSAGE, EW_ATTRIBUTE_TYPE_COMMAND, EW_ATTRIBUTE_TYPE_LOCATION };
  /**
   * This initializer runs only after every constant above has been built. During their
   * construction swigNext therefore holds the default 0, and setting it to 0 here changes no
   * assigned value.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
