/*
 * Holds one native address without owning it: there is no delete or finalizer, and getCPtr maps a
 * null holder to 0.
 */
package com.cisco.ewapi.jni;

public class SWIGTYPE_p_EWAttributeType {
  private long swigCPtr;

  protected SWIGTYPE_p_EWAttributeType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_EWAttributeType() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_EWAttributeType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
