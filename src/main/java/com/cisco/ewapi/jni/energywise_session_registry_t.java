/*
 * Wraps one native registry struct by address and exposes its single listen-port field, which
 * itself holds a native address. The public constructor allocates the struct and marks it owned;
 * the protected one can wrap a borrowed address that delete will not free.
 */
package com.cisco.ewapi.jni;

public class energywise_session_registry_t {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected energywise_session_registry_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(energywise_session_registry_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads cannot both free the struct; clearing the owned flag and
   * zeroing the address make repeat calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EnergywiseJNI.delete_energywise_session_registry_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEnergywise_listen_port(SWIGTYPE_p_f_unsigned_short__void value) {
    EnergywiseJNI.energywise_session_registry_t_energywise_listen_port_set(swigCPtr, this, SWIGTYPE_p_f_unsigned_short__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_unsigned_short__void getEnergywise_listen_port() {
    long cPtr = EnergywiseJNI.energywise_session_registry_t_energywise_listen_port_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_unsigned_short__void(cPtr, false);
  }

  public energywise_session_registry_t() {
    this(EnergywiseJNI.new_energywise_session_registry_t(), true);
  }

}
