/*
 * Wraps a native recurrence record with get/set pairs for a cron string, level, importance and a
 * remove field, each forwarding the stored pointer to EnergywiseJNI. Instances built with the
 * public constructor own their native memory and free it in delete, which finalize also calls.
 */
package com.cisco.ewapi.jni;

public class EWRecurrence {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected EWRecurrence(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(EWRecurrence obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so two threads cannot both pass the pointer check and free the record twice;
     * the pointer is zeroed after release.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                EnergywiseJNI.delete_EWRecurrence(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setCron(String value) {
        EnergywiseJNI.EWRecurrence_cron_set(swigCPtr, this, value);
    }

    public String getCron() {
        return EnergywiseJNI.EWRecurrence_cron_get(swigCPtr, this);
    }

    /**
     * Level and importance cross the native boundary as short values, while remove uses int.
     */
    public void setLevel(short value) {
        EnergywiseJNI.EWRecurrence_level_set(swigCPtr, this, value);
    }

    public short getLevel() {
        return EnergywiseJNI.EWRecurrence_level_get(swigCPtr, this);
    }

    public void setImportance(short value) {
        EnergywiseJNI.EWRecurrence_importance_set(swigCPtr, this, value);
    }

    public short getImportance() {
        return EnergywiseJNI.EWRecurrence_importance_get(swigCPtr, this);
    }

    public void setRemove(int value) {
        EnergywiseJNI.EWRecurrence_remove_set(swigCPtr, this, value);
    }

    public int getRemove() {
        return EnergywiseJNI.EWRecurrence_remove_get(swigCPtr, this);
    }

    /**
     * Allocates a fresh native record owned by this wrapper.
     */
    public EWRecurrence() {
        this(EnergywiseJNI.new_EWRecurrence(), true);
    }

}
