/*
 * Enum-like class whose constants pair a name with an int value fetched from the native library
 * when the class initializes. swigToEnum maps an int back to its constant, and toString gives the
 * name.
 */
package com.cisco.ewapi.jni;

/**
 * Status of a query job, as energywise_getQueryJobStatus reports it.
 */
public final class ew_query_job_status_t {
  public final static ew_query_job_status_t EW_QUERY_STATUS_JOB_INITIALIZED = new ew_query_job_status_t("EW_QUERY_STATUS_JOB_INITIALIZED", EnergywiseJNI.EW_QUERY_STATUS_JOB_INITIALIZED_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ew_query_job_status_t swigToEnum(int swigValue) {
    // Fast path when the value can index the array and the constant at that index holds it;
    // otherwise a linear scan, and no match throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ew_query_job_status_t.class + " with value " + swigValue);
  }

  private ew_query_job_status_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ew_query_job_status_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Keeps swigNext one past the last explicit value for any later name-only constructor.
    swigNext = swigValue+1;
  }

  private ew_query_job_status_t(String swigName, ew_query_job_status_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ew_query_job_status_t[] swigValues = { EW_QUERY_STATUS_JOB_INITIALIZED };
  /**
   * Static fields initialize in textual order, so this runs after the constant above is built and
   * resets the swigNext that its constructor set.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
