/*
 * Gives read-only Java access to a native neighbor record. Address, MAC and EnergyWise ID come
 * through helper functions on Energywise that receive the wrapper itself. The other fields are
 * read straight from the record via EnergywiseJNI using the stored pointer. The no-argument
 * constructor allocates and owns the record, while the protected one wraps an existing pointer
 * with ownership chosen by the caller.
 */
package com.cisco.ewapi.jni;

public class EWNeighbor {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected EWNeighbor(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(EWNeighbor obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Releases the native record once if it is owned, and clears the pointer either way so later
     * calls are no-ops.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                EnergywiseJNI.delete_EWNeighbor(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Delegates to a helper that takes this wrapper rather than a raw pointer, like the next two
     * getters.
     */
    public String getMacAddress() {
        return Energywise.energywise_getNeighborMacAddress(this);
    }

    public String getEnergyWiseId() {
        return Energywise.energywise_getNeighborEnergyWiseId(this);
    }

    public String getSocketAddress() {
        return Energywise.energywise_getNeighborAddress(this);
    }

    public int getDevice_capability_code() {
        return EnergywiseJNI.EWNeighbor_device_capability_code_get(swigCPtr, this);
    }

    public String getName() {
        return EnergywiseJNI.EWNeighbor_name_get(swigCPtr, this);
    }

    /**
     * Returns the native length field as a long.
     */
    public long getSaddr_len() {
        return EnergywiseJNI.EWNeighbor_saddr_len_get(swigCPtr, this);
    }

    public short getDiscovery_flag() {
        return EnergywiseJNI.EWNeighbor_discovery_flag_get(swigCPtr, this);
    }

    public int getIs_child() {
        return EnergywiseJNI.EWNeighbor_is_child_get(swigCPtr, this);
    }

    public long getConnected_interface_ent_phy_idx() {
        return EnergywiseJNI.EWNeighbor_connected_interface_ent_phy_idx_get(swigCPtr, this);
    }

    public String getConnected_interface_name() {
        return EnergywiseJNI.EWNeighbor_connected_interface_name_get(swigCPtr, this);
    }

    public EWNeighbor() {
        this(EnergywiseJNI.new_EWNeighbor(), true);
    }

}
