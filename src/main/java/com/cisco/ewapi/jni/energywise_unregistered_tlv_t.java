/*
 * Keeps a native struct address and the flag given at construction; getCPtr returns that address,
 * or 0 for a null wrapper.
 */
package com.cisco.ewapi.jni;

/**
 * Wraps a native unregistered-TLV struct by its address.
 */
public class energywise_unregistered_tlv_t {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected energywise_unregistered_tlv_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(energywise_unregistered_tlv_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
