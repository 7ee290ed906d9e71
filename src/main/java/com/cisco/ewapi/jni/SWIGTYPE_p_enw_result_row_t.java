/*
 * Carries one native address without releasing it, since the class has no delete or finalizer; a
 * null holder reads as 0.
 */
package com.cisco.ewapi.jni;

public class SWIGTYPE_p_enw_result_row_t {
  private long swigCPtr;

  protected SWIGTYPE_p_enw_result_row_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_enw_result_row_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_enw_result_row_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
