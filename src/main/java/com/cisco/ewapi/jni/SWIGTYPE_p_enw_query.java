/*
 * Keeps a single native address as an opaque handle that never frees memory; getCPtr returns 0 for
 * null.
 */
package com.cisco.ewapi.jni;

public class SWIGTYPE_p_enw_query {
  private long swigCPtr;

  protected SWIGTYPE_p_enw_query(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_enw_query() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_enw_query obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
