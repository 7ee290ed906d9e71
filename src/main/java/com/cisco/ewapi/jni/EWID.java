/*
 * Holds a pointer to a native ID structure plus a flag saying whether Java must free it. Its
 * accessors read and write the structure's id and phy_idx fields through native calls.
 */
package com.cisco.ewapi.jni;

public class EWID {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected EWID(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Maps null to the 0 pointer for native calls.
     */
    protected static long getCPtr(EWID obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees native memory only when it is owned, and clears the flag first. It then zeroes the
     * pointer so repeated calls, including the one from finalize, do nothing more.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                EnergywiseJNI.delete_EWID(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setId(SWIGTYPE_p_unsigned_char value) {
        EnergywiseJNI.EWID_id_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
    }

    public SWIGTYPE_p_unsigned_char getId() {
        long cPtr = EnergywiseJNI.EWID_id_get(swigCPtr, this);
        // A 0 pointer yields null; otherwise the wrapper is built with false as its second
        // argument.
        return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
    }

    public void setPhy_idx(long value) {
        EnergywiseJNI.EWID_phy_idx_set(swigCPtr, this, value);
    }

    public long getPhy_idx() {
        return EnergywiseJNI.EWID_phy_idx_get(swigCPtr, this);
    }

    /**
     * Allocates a new native structure and takes ownership of it.
     */
    public EWID() {
        this(EnergywiseJNI.new_EWID(), true);
    }

}
