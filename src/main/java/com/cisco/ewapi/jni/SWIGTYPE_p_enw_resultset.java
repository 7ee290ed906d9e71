/*
 * Opaque wrapper for a native address, created only within this package or by subclasses, with
 * getCPtr mapping null to 0.
 */
package com.cisco.ewapi.jni;

public class SWIGTYPE_p_enw_resultset {
  private long swigCPtr;

  protected SWIGTYPE_p_enw_resultset(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_enw_resultset() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_enw_resultset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
