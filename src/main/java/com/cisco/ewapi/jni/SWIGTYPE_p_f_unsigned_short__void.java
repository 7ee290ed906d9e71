/*
 * Wraps a native address read from or written to the registry's listen-port field; it never frees
 * it, and null maps to 0.
 */
package com.cisco.ewapi.jni;

public class SWIGTYPE_p_f_unsigned_short__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_unsigned_short__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_unsigned_short__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_unsigned_short__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
