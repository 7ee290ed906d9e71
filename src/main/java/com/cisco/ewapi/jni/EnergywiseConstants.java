/*
 * Gathers library-wide settings, limits, error codes and a digest length into named fields, so
 * other code can read them without calling native getters each time. Each field is filled by one
 * call into EnergywiseJNI when the interface is initialised. The native library must therefore
 * already be loaded at that point, and the values are whatever that library reports.
 */
package com.cisco.ewapi.jni;

/**
 * The initializers are method calls, so none of these fields is a compile-time constant. They
 * cannot be switch case labels and are not inlined into classes that use them. If a native call
 * fails during initialisation, the first access throws that error, and later accesses get
 * NoClassDefFoundError because a failed initialisation is not retried.
 */
public interface EnergywiseConstants {
    /**
     * Only part of the constant getters in EnergywiseJNI are mirrored here, so values such as the
     * usage caliber and category codes must still be read through EnergywiseJNI directly.
     */
    public final static int ENERGYWISE_DEFAULT_PORT = EnergywiseJNI.ENERGYWISE_DEFAULT_PORT_get();
    public final static int ENERGYWISE_ID_SIZE_V1 = EnergywiseJNI.ENERGYWISE_ID_SIZE_V1_get();
    public final static int ENERGYWISE_ID_SIZE = EnergywiseJNI.ENERGYWISE_ID_SIZE_get();
    public final static int ENERGYWISE_ID_LEN = EnergywiseJNI.ENERGYWISE_ID_LEN_get();
    public final static int ENERGYWISE_MAX_LEVEL = EnergywiseJNI.ENERGYWISE_MAX_LEVEL_get();
    public final static int ENERGYWISE_STR_LEN_V1 = EnergywiseJNI.ENERGYWISE_STR_LEN_V1_get();
    public final static int ENERGYWISE_STR_LEN = EnergywiseJNI.ENERGYWISE_STR_LEN_get();
    public final static int ENERGYWISE_UNIT_WATTS = EnergywiseJNI.ENERGYWISE_UNIT_WATTS_get();
    public final static int ENERGYWISE_UNIT_MWATTS = EnergywiseJNI.ENERGYWISE_UNIT_MWATTS_get();
    public final static int ENERGYWISE_QUERY_TIMEOUT_DEFAULT = EnergywiseJNI.ENERGYWISE_QUERY_TIMEOUT_DEFAULT_get();
    public final static int ENERGYWISE_QUERY_TIMEOUT_MAX = EnergywiseJNI.ENERGYWISE_QUERY_TIMEOUT_MAX_get();
    public final static int ENERGYWISE_QUERY_TIMEOUT_MIN = EnergywiseJNI.ENERGYWISE_QUERY_TIMEOUT_MIN_get();
    public final static int ENERGYWISE_IMPORTANCE_DEFAULT = EnergywiseJNI.ENERGYWISE_IMPORTANCE_DEFAULT_get();
    public final static int ENERGYWISE_LEVEL_DEFAULT = EnergywiseJNI.ENERGYWISE_LEVEL_DEFAULT_get();
    public final static int ENERGYWISE_LEVEL_MAX = EnergywiseJNI.ENERGYWISE_LEVEL_MAX_get();
    public final static int ENERGYWISE_LEVEL_MIN = EnergywiseJNI.ENERGYWISE_LEVEL_MIN_get();
    public final static int ENERGYWISE_WOL_PORT_DEFAULT = EnergywiseJNI.ENERGYWISE_WOL_PORT_DEFAULT_get();
    public final static int ENERGYWISE_WOL_MIN_OP_LEVEL_DEFAULT = EnergywiseJNI.ENERGYWISE_WOL_MIN_OP_LEVEL_DEFAULT_get();
    public final static int ENERGYWISE_WOL_MAX_NON_OP_LEVEL_DEFAULT = EnergywiseJNI.ENERGYWISE_WOL_MAX_NON_OP_LEVEL_DEFAULT_get();
    public final static int ENERGYWISE_PROTOCOL_VERSION = EnergywiseJNI.ENERGYWISE_PROTOCOL_VERSION_get();
    public final static int ERRORCODE_TIMEOUT_EXPIRED = EnergywiseJNI.ERRORCODE_TIMEOUT_EXPIRED_get();
    public final static int ERRORCODE_INVALID_READ = EnergywiseJNI.ERRORCODE_INVALID_READ_get();
    public final static int ERRORCODE_OUT_OF_MEMORY = EnergywiseJNI.ERRORCODE_OUT_OF_MEMORY_get();
    public final static int ERRORCODE_SYSTEM_SERVICES = EnergywiseJNI.ERRORCODE_SYSTEM_SERVICES_get();
    public final static int SHA_DIGEST_LENGTH = EnergywiseJNI.SHA_DIGEST_LENGTH_get();
}
