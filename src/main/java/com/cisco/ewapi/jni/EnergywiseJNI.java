/*
 * Declares the static native entry points the Java side uses to read and write native structs,
 * build and run queries over a session, walk result rows and read library constants. Native
 * objects travel as raw long addresses: new_ methods return an address and the matching delete_
 * methods take one, as energywise_session_registry_t does in its constructor and delete. Struct
 * accessors take the address followed by the proxy object that holds it. None of these methods has
 * a Java body, so each call needs the native library already loaded into the JVM, or it throws
 * UnsatisfiedLinkError.
 */
package com.cisco.ewapi.jni;

public class EnergywiseJNI {
  /**
   * Passing the proxy object next to its own address keeps that object reachable while the native
   * call runs, so its finalizer cannot free the struct mid-call.
   */
  public final static native void EWID_id_set(long jarg1, EWID jarg1_, long jarg2);
  public final static native long EWID_id_get(long jarg1, EWID jarg1_);
  public final static native void EWID_phy_idx_set(long jarg1, EWID jarg1_, long jarg2);
  public final static native long EWID_phy_idx_get(long jarg1, EWID jarg1_);
  /**
   * These methods see only a long, so the caller must track whether an address has already been
   * passed to delete; the registry wrapper does this by zeroing its field after freeing.
   */
  public final static native long new_EWID();
  public final static native void delete_EWID(long jarg1);
  /**
   * The cron field is read and written as a Java String, level and importance travel as short and
   * remove as int, and addSetAttributeAsRecurrence later takes the whole recurrence by address
   * plus proxy.
   */
  public final static native void EWRecurrence_cron_set(long jarg1, EWRecurrence jarg1_, String jarg2);
  public final static native String EWRecurrence_cron_get(long jarg1, EWRecurrence jarg1_);
  public final static native void EWRecurrence_level_set(long jarg1, EWRecurrence jarg1_, short jarg2);
  public final static native short EWRecurrence_level_get(long jarg1, EWRecurrence jarg1_);
  public final static native void EWRecurrence_importance_set(long jarg1, EWRecurrence jarg1_, short jarg2);
  public final static native short EWRecurrence_importance_get(long jarg1, EWRecurrence jarg1_);
  public final static native void EWRecurrence_remove_set(long jarg1, EWRecurrence jarg1_, int jarg2);
  public final static native int EWRecurrence_remove_get(long jarg1, EWRecurrence jarg1_);
  public final static native long new_EWRecurrence();
  public final static native void delete_EWRecurrence(long jarg1);
  /**
   * EWNeighbor has getters but no setters, so neighbor data can be read through these methods but
   * not changed from Java.
   */
  public final static native int EWNeighbor_device_capability_code_get(long jarg1, EWNeighbor jarg1_);
  public final static native String EWNeighbor_name_get(long jarg1, EWNeighbor jarg1_);
  public final static native long EWNeighbor_saddr_len_get(long jarg1, EWNeighbor jarg1_);
  public final static native short EWNeighbor_discovery_flag_get(long jarg1, EWNeighbor jarg1_);
  public final static native int EWNeighbor_is_child_get(long jarg1, EWNeighbor jarg1_);
  public final static native long EWNeighbor_connected_interface_ent_phy_idx_get(long jarg1, EWNeighbor jarg1_);
  public final static native String EWNeighbor_connected_interface_name_get(long jarg1, EWNeighbor jarg1_);
  public final static native long new_EWNeighbor();
  public final static native void delete_EWNeighbor(long jarg1);
  /**
   * The short[] argument hands native code a Java array it can read from or write into, which lets
   * a call exchange more data than its single return value.
   */
  public final static native int energywise_utl_composeKey(String jarg1, int jarg2, long jarg3, EWID jarg3_, short[] jarg4, int jarg5);
  /**
   * createSessionWithPort takes one extra int after the second String and otherwise the same
   * arguments in the same order as createSession; both return the session as a long address.
   */
  public final static native long energywise_createSessionWithPort(String jarg1, int jarg2, String jarg3, int jarg4, long jarg5, EWID jarg5_, short[] jarg6, int jarg7);
  public final static native long energywise_createSession(String jarg1, int jarg2, String jarg3, long jarg4, EWID jarg4_, short[] jarg5, int jarg6);
  /**
   * Each constant getter crosses into native code on every call; EnergywiseConstants calls a
   * subset of them once and keeps the results in fields.
   */
  public final static native int ENERGYWISE_DEFAULT_PORT_get();
  public final static native int ENERGYWISE_ID_SIZE_V1_get();
  public final static native int ENERGYWISE_ID_SIZE_get();
  public final static native int ENERGYWISE_ID_LEN_get();
  public final static native int ENERGYWISE_MAX_LEVEL_get();
  public final static native int ENERGYWISE_STR_LEN_V1_get();
  public final static native int ENERGYWISE_STR_LEN_get();
  public final static native int ENERGYWISE_UNIT_WATTS_get();
  public final static native int ENERGYWISE_UNIT_MWATTS_get();
  public final static native int ENERGYWISE_QUERY_TIMEOUT_DEFAULT_get();
  public final static native int ENERGYWISE_QUERY_TIMEOUT_MAX_get();
  public final static native int ENERGYWISE_QUERY_TIMEOUT_MIN_get();
  public final static native int ENERGYWISE_IMPORTANCE_DEFAULT_get();
  public final static native int ENERGYWISE_LEVEL_DEFAULT_get();
  public final static native int ENERGYWISE_LEVEL_MAX_get();
  public final static native int ENERGYWISE_LEVEL_MIN_get();
  public final static native int ENERGYWISE_WOL_PORT_DEFAULT_get();
  public final static native int ENERGYWISE_WOL_MIN_OP_LEVEL_DEFAULT_get();
  public final static native int ENERGYWISE_WOL_MAX_NON_OP_LEVEL_DEFAULT_get();
  public final static native int ENERGYWISE_PROTOCOL_VERSION_get();
  public final static native int ENERGYWISE_USAGE_CALIBER_MAX_get();
  public final static native int ENERGYWISE_USAGE_CALIBER_PRESUMED_get();
  public final static native int ENERGYWISE_USAGE_CALIBER_UNKNOWN_get();
  public final static native int ENERGYWISE_USAGE_CALIBER_ACTUAL_get();
  public final static native int ENERGYWISE_USAGE_CALIBER_TRUSTED_get();
  public final static native int ENERGYWISE_USAGE_CATEGORY_PRODUCER_get();
  public final static native int ENERGYWISE_USAGE_CATEGORY_METER_get();
  public final static native int ENERGYWISE_USAGE_CATEGORY_CONSUMER_get();
  public final static native int ENERGYWISE_ENDPOINT_CACHE_FALSE_get();
  public final static native int ENERGYWISE_ENDPOINT_CACHE_TRUE_get();
  public final static native int EW_ATTRIBUTE_TYPE_ENERGYWISE_ID_get();
  public final static native int EW_CLASS_QUERY_get();
  public final static native int EW_CLASS_AGGREGATE_get();
  public final static native int EW_ACTION_QUERY_SET_get();
  public final static native int EW_ACTION_QUERY_COLLECT_get();
  public final static native int EW_ACTION_QUERY_SAVE_get();
  public final static native int EW_ACTION_AGGREGATE_SUM_get();
  public final static native int ERRORCODE_TIMEOUT_EXPIRED_get();
  public final static native int ERRORCODE_INVALID_READ_get();
  public final static native int ERRORCODE_OUT_OF_MEMORY_get();
  public final static native int ERRORCODE_SYSTEM_SERVICES_get();
  /**
   * The listen-port field holds a native address; energywise_session_registry_t passes 0 here for
   * a null argument and turns a 0 result into null.
   */
  public final static native void energywise_session_registry_t_energywise_listen_port_set(long jarg1, energywise_session_registry_t jarg1_, long jarg2);
  public final static native long energywise_session_registry_t_energywise_listen_port_get(long jarg1, energywise_session_registry_t jarg1_);
  public final static native long new_energywise_session_registry_t();
  public final static native void delete_energywise_session_registry_t(long jarg1);
  public final static native void energywise_unregistered_tlv_t_type_set(long jarg1, energywise_unregistered_tlv_t jarg1_, int jarg2);
  public final static native int energywise_unregistered_tlv_t_type_get(long jarg1, energywise_unregistered_tlv_t jarg1_);
  /**
   * received_length has only a getter, while type, sent_length and both data fields also have
   * setters.
   */
  public final static native int energywise_unregistered_tlv_t_received_length_get(long jarg1, energywise_unregistered_tlv_t jarg1_);
  public final static native void energywise_unregistered_tlv_t_sent_length_set(long jarg1, energywise_unregistered_tlv_t jarg1_, int jarg2);
  public final static native int energywise_unregistered_tlv_t_sent_length_get(long jarg1, energywise_unregistered_tlv_t jarg1_);
  public final static native void energywise_unregistered_tlv_t_received_data_set(long jarg1, energywise_unregistered_tlv_t jarg1_, String jarg2);
  public final static native String energywise_unregistered_tlv_t_received_data_get(long jarg1, energywise_unregistered_tlv_t jarg1_);
  public final static native void energywise_unregistered_tlv_t_sent_data_set(long jarg1, energywise_unregistered_tlv_t jarg1_, long jarg2);
  public final static native long energywise_unregistered_tlv_t_sent_data_get(long jarg1, energywise_unregistered_tlv_t jarg1_);
  public final static native long new_energywise_unregistered_tlv_t();
  public final static native void delete_energywise_unregistered_tlv_t(long jarg1);
  public final static native int EW_SET_TYPE_DISABLE_get();
  public final static native int EW_QUERY_STATUS_JOB_INITIALIZED_get();
  public final static native void energywise_closeSession(long jarg1);
  /**
   * Queries, sessions, result sets and rows are all plain longs, so the Java compiler cannot catch
   * a query address passed where a session or row is expected.
   */
  public final static native long energywise_createQuery(int jarg1, int jarg2, String jarg3, short jarg4);
  public final static native long energywise_createSetQuery(String jarg1, short jarg2);
  public final static native long energywise_createCollectQuery(String jarg1, short jarg2);
  public final static native long energywise_createSumQuery(String jarg1, short jarg2);
  public final static native int energywise_addGetAttribute(long jarg1, int jarg2);
  public final static native int energywise_addSetAttribute(long jarg1, int jarg2, String jarg3);
  public final static native int energywise_addNameQualifier(long jarg1, String jarg2);
  public final static native int energywise_addKeyQualifier(long jarg1, String jarg2);
  public final static native int energywise_addRoleQualifier(long jarg1, String jarg2);
  public final static native int energywise_addIdQualifier(long jarg1, long jarg2, EWID jarg2_);
  public final static native int energywise_addCategoryQualifier(long jarg1, int jarg2);
  public final static native int energywise_execQuery(long jarg1, long jarg2);
  public final static native long energywise_queryResults(long jarg1, long jarg2);
  public final static native long energywise_getNextRow(long jarg1);
  /**
   * For these row readers the int[] argument is a Java array the native side can fill, so one call
   * can report a second value alongside the attribute it returns.
   */
  public final static native long energywise_getAttributeFromRowByType(long jarg1, int jarg2, int[] jarg3);
  public final static native int energywise_getAckCount(long jarg1);
  public final static native int energywise_getNakCount(long jarg1);
  public final static native int energywise_getRowCount(long jarg1);
  public final static native int energywise_getErrorCode(long jarg1);
  /**
   * releaseResult, releaseQuery and closeSession each take one address and return nothing, so the
   * caller gets no sign from Java of whether the release took effect.
   */
  public final static native void energywise_releaseResult(long jarg1);
  public final static native void energywise_releaseQuery(long jarg1);
  public final static native long energywise_createWakeOnLan(String jarg1, short jarg2, long jarg3, int jarg4);
  public final static native int energywise_session_configRegistry(long jarg1, long jarg2, energywise_session_registry_t jarg2_);
  public final static native int energywise_setIdOptimization(long jarg1, int jarg2);
  public final static native long energywise_getNextAck(long jarg1);
  public final static native long energywise_getNextNak(long jarg1);
  public final static native int energywise_getQueryJobStatus(long jarg1);
  public final static native String energywise_getAttributeFromRowAsString(long jarg1, int jarg2, int[] jarg3);
  public final static native int energywise_getAttributeFromRowAsInt(long jarg1, int jarg2, int[] jarg3);
  public final static native long energywise_getRecurrenceFromRow(long jarg1, int[] jarg2);
  public final static native long energywise_getNeighborFromRow(long jarg1, int[] jarg2);
  public final static native long energywise_getEWIDFromRow(long jarg1, int[] jarg2);
  public final static native int energywise_addQualifierAsInt(long jarg1, int jarg2, int jarg3);
  public final static native String energywise_getAcksAsString(long jarg1, int[] jarg2);
  public final static native String energywise_getNaksAsString(long jarg1, int[] jarg2);
  public final static native int energywise_addSetAttributeAsString(long jarg1, int jarg2, String jarg3);
  public final static native int energywise_addSetAttributeAsInt(long jarg1, int jarg2, int jarg3);
  public final static native int energywise_addSetAttributeAsRecurrence(long jarg1, long jarg2, EWRecurrence jarg2_);
  /**
   * createMACFromString returns an address rather than a Java object, so its result has to be
   * handled like the other raw addresses here.
   */
  public final static native long energywise_createMACFromString(String jarg1);
  public final static native int energywise_testConnection(String jarg1, int jarg2);
  public final static native int enableLogCallbackAsInt(int jarg1);
  public final static native int setLogFileAsString(String jarg1);
  /**
   * The neighbor readers take the same address-plus-proxy pair as the struct accessors, so the
   * EWNeighbor proxy stays reachable during the call.
   */
  public final static native String energywise_getNeighborEnergyWiseId(long jarg1, EWNeighbor jarg1_);
  public final static native String energywise_getNeighborMacAddress(long jarg1, EWNeighbor jarg1_);
  public final static native String energywise_getNeighborAddress(long jarg1, EWNeighbor jarg1_);
  public final static native String pointerToString(long jarg1);
  public final static native int SHA_DIGEST_LENGTH_get();
  /**
   * The UUID builders fill an existing EWID given by address plus proxy rather than returning a
   * new one, so the caller creates the EWID first, for example through its constructor.
   */
  public final static native int energywise_utl_createUuid(long jarg1, EWID jarg1_);
  public final static native int energywise_utl_createUuidFromMac(long jarg1, EWID jarg1_, long jarg2);
  public final static native String energywise_utl_getVersion();
  public final static native int energywise_utl_createUuidFromDetails(long jarg1, EWID jarg1_, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, int jarg7, long jarg8);
  public final static native void setLogLevel(int level);
  public final static native int getLogLevel();
  /**
   * These four return Java objects rather than addresses, so native code builds the result objects
   * itself. The two Integer results are boxed, and unboxing one to int would throw
   * NullPointerException if native code returned no object.
   */
  public final static native EnergywiseId getEnergyWiseIdFromRow(long rowPtr);
  public final static native EnergywiseBlob getBlobFromRow(long rowPtr);
  public final static native Integer addEnergyWiseIdQualifer(long queryPtr, long id);
  public final static native Integer releasePointer(long memPtr, long pointerType);
}
