/*
 * Exposes the native library as static Java methods. Each one unwraps its arguments to native
 * pointers or enum codes, calls the matching EnergywiseJNI method and wraps what comes back.
 * Sessions and queries created here are the inputs of execQuery and queryResults. The resultset
 * returned feeds getNextRow and the ack, nak, row-count and error readers, and each row feeds the
 * attribute getters. Every method that returns a pointer wrapper turns a zero native pointer into
 * null. Native sessions, queries and resultsets are handed back through closeSession, releaseQuery
 * and releaseResult.
 */
package com.cisco.ewapi.jni;

/**
 * Implementing EnergywiseConstants lets callers reach those constants through this class as well.
 */
public class Energywise implements EnergywiseConstants {
  /**
   * The EWID is passed both as its native pointer and as the object itself, which keeps the Java
   * wrapper reachable while native code uses its memory. key and key_len go across unchanged.
   */
  public static int energywise_utl_composeKey(String secret, int secret_len, EWID id, short[] key, int key_len) {
    return EnergywiseJNI.energywise_utl_composeKey(secret, secret_len, EWID.getCPtr(id), id, key, key_len);
  }

  /**
   * Returns null when native code yields a zero pointer, so callers must test the result before
   * using it as a session. energywise_createSession differs only in taking no local port.
   */
  public static SWIGTYPE_p_enw_session energywise_createSessionWithPort(String targetaddr, int targetport, String localaddr, int localport, EWID id, short[] key, int key_len) {
    long cPtr = EnergywiseJNI.energywise_createSessionWithPort(targetaddr, targetport, localaddr, localport, EWID.getCPtr(id), id, key, key_len);
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_session(cPtr, false);
  }

  public static SWIGTYPE_p_enw_session energywise_createSession(String targetaddr, int targetport, String localaddr, EWID id, short[] key, int key_len) {
    long cPtr = EnergywiseJNI.energywise_createSession(targetaddr, targetport, localaddr, EWID.getCPtr(id), id, key, key_len);
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_session(cPtr, false);
  }

  /**
   * Passes the session's native pointer to native code for closing; nothing on the Java side is
   * cleared.
   */
  public static void energywise_closeSession(SWIGTYPE_p_enw_session session) {
    EnergywiseJNI.energywise_closeSession(SWIGTYPE_p_enw_session.getCPtr(session));
  }

  /**
   * The class is passed as its swigValue code, so a null ew_class throws NullPointerException in
   * Java before any native call. action and importance pass through unchanged.
   */
  public static SWIGTYPE_p_enw_query energywise_createQuery(EWClass ew_class, int action, String domain, short importance) {
    long cPtr = EnergywiseJNI.energywise_createQuery(ew_class.swigValue(), action, domain, importance);
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_query(cPtr, false);
  }

  /**
   * The set, collect and sum builders differ only in the native function they call. Each takes a
   * domain and an importance and maps a zero pointer to null.
   */
  public static SWIGTYPE_p_enw_query energywise_createSetQuery(String domain, short importance) {
    long cPtr = EnergywiseJNI.energywise_createSetQuery(domain, importance);
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_query(cPtr, false);
  }

  public static SWIGTYPE_p_enw_query energywise_createCollectQuery(String domain, short importance) {
    long cPtr = EnergywiseJNI.energywise_createCollectQuery(domain, importance);
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_query(cPtr, false);
  }

  public static SWIGTYPE_p_enw_query energywise_createSumQuery(String domain, short importance) {
    long cPtr = EnergywiseJNI.energywise_createSumQuery(domain, importance);
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_query(cPtr, false);
  }

  /**
   * The add methods build up a query in place and return the native int result as is, leaving
   * callers to interpret any error code.
   */
  public static int energywise_addGetAttribute(SWIGTYPE_p_enw_query query, EWAttributeType type) {
    return EnergywiseJNI.energywise_addGetAttribute(SWIGTYPE_p_enw_query.getCPtr(query), type.swigValue());
  }

  public static int energywise_addSetAttribute(SWIGTYPE_p_enw_query query, EWAttributeType type, String valueAddr) {
    return EnergywiseJNI.energywise_addSetAttribute(SWIGTYPE_p_enw_query.getCPtr(query), type.swigValue(), valueAddr);
  }

  public static int energywise_addNameQualifier(SWIGTYPE_p_enw_query query, String name) {
    return EnergywiseJNI.energywise_addNameQualifier(SWIGTYPE_p_enw_query.getCPtr(query), name);
  }

  public static int energywise_addKeyQualifier(SWIGTYPE_p_enw_query query, String keys) {
    return EnergywiseJNI.energywise_addKeyQualifier(SWIGTYPE_p_enw_query.getCPtr(query), keys);
  }

  public static int energywise_addRoleQualifier(SWIGTYPE_p_enw_query query, String role) {
    return EnergywiseJNI.energywise_addRoleQualifier(SWIGTYPE_p_enw_query.getCPtr(query), role);
  }

  /**
   * As with other EWID arguments, the object is passed next to its pointer to keep it reachable
   * during the call.
   */
  public static int energywise_addIdQualifier(SWIGTYPE_p_enw_query query, EWID id) {
    return EnergywiseJNI.energywise_addIdQualifier(SWIGTYPE_p_enw_query.getCPtr(query), EWID.getCPtr(id), id);
  }

  public static int energywise_addCategoryQualifier(SWIGTYPE_p_enw_query query, EWUsageCategory usage_category) {
    return EnergywiseJNI.energywise_addCategoryQualifier(SWIGTYPE_p_enw_query.getCPtr(query), usage_category.swigValue());
  }

  /**
   * Runs the query on the session and returns the native status. energywise_queryResults reads the
   * results for the same session and query pair.
   */
  public static int energywise_execQuery(SWIGTYPE_p_enw_session session, SWIGTYPE_p_enw_query query) {
    return EnergywiseJNI.energywise_execQuery(SWIGTYPE_p_enw_session.getCPtr(session), SWIGTYPE_p_enw_query.getCPtr(query));
  }

  public static SWIGTYPE_p_enw_resultset energywise_queryResults(SWIGTYPE_p_enw_session session, SWIGTYPE_p_enw_query query) {
    long cPtr = EnergywiseJNI.energywise_queryResults(SWIGTYPE_p_enw_session.getCPtr(session), SWIGTYPE_p_enw_query.getCPtr(query));
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_resultset(cPtr, false);
  }

  /**
   * Each call asks native code for the next row. A zero pointer becomes null, which callers can
   * use to stop iterating.
   */
  public static SWIGTYPE_p_enw_result_row_t energywise_getNextRow(SWIGTYPE_p_enw_resultset resultset) {
    long cPtr = EnergywiseJNI.energywise_getNextRow(SWIGTYPE_p_enw_resultset.getCPtr(resultset));
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_result_row_t(cPtr, false);
  }

  /**
   * Returns an untyped pointer wrapper, and the length array is handed to native code, which can
   * write into it. The AsString and AsInt variants below return the value already converted.
   */
  public static SWIGTYPE_p_void energywise_getAttributeFromRowByType(SWIGTYPE_p_enw_result_row_t result_row, EWAttributeType attribute, int[] length) {
    long cPtr = EnergywiseJNI.energywise_getAttributeFromRowByType(SWIGTYPE_p_enw_result_row_t.getCPtr(result_row), attribute.swigValue(), length);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public static int energywise_getAckCount(SWIGTYPE_p_enw_resultset resultset) {
    return EnergywiseJNI.energywise_getAckCount(SWIGTYPE_p_enw_resultset.getCPtr(resultset));
  }

  public static int energywise_getNakCount(SWIGTYPE_p_enw_resultset resultset) {
    return EnergywiseJNI.energywise_getNakCount(SWIGTYPE_p_enw_resultset.getCPtr(resultset));
  }

  public static int energywise_getRowCount(SWIGTYPE_p_enw_resultset resultset) {
    return EnergywiseJNI.energywise_getRowCount(SWIGTYPE_p_enw_resultset.getCPtr(resultset));
  }

  public static int energywise_getErrorCode(SWIGTYPE_p_enw_resultset resultset) {
    return EnergywiseJNI.energywise_getErrorCode(SWIGTYPE_p_enw_resultset.getCPtr(resultset));
  }

  /**
   * The release methods hand the pointer back to native code, and each Java wrapper is left
   * intact.
   */
  public static void energywise_releaseResult(SWIGTYPE_p_enw_resultset resultset) {
    EnergywiseJNI.energywise_releaseResult(SWIGTYPE_p_enw_resultset.getCPtr(resultset));
  }

  public static void energywise_releaseQuery(SWIGTYPE_p_enw_query query) {
    EnergywiseJNI.energywise_releaseQuery(SWIGTYPE_p_enw_query.getCPtr(query));
  }

  /**
   * Builds a query from a MAC wrapper, such as one from energywise_createMACFromString, plus a
   * port; a zero pointer is returned as null.
   */
  public static SWIGTYPE_p_enw_query energywise_createWakeOnLan(String domain, short importance, SWIGTYPE_p_ether_addr_t mac, int port) {
    long cPtr = EnergywiseJNI.energywise_createWakeOnLan(domain, importance, SWIGTYPE_p_ether_addr_t.getCPtr(mac), port);
    return (cPtr == 0) ? null : new SWIGTYPE_p_enw_query(cPtr, false);
  }

  /**
   * The registry object is passed along with its pointer so it stays reachable during the call.
   */
  public static int energywise_session_configRegistry(SWIGTYPE_p_enw_session session, energywise_session_registry_t callbackRegistry) {
    return EnergywiseJNI.energywise_session_configRegistry(SWIGTYPE_p_enw_session.getCPtr(session), energywise_session_registry_t.getCPtr(callbackRegistry), callbackRegistry);
  }

  /**
   * EWSetType supplies the code passed here, so only its two constants can be chosen.
   */
  public static int energywise_setIdOptimization(SWIGTYPE_p_enw_query query, EWSetType set) {
    return EnergywiseJNI.energywise_setIdOptimization(SWIGTYPE_p_enw_query.getCPtr(query), set.swigValue());
  }

  /**
   * Ack and nak IDs come out one per call as EWID wrappers, with a zero pointer turned into null.
   */
  public static EWID energywise_getNextAck(SWIGTYPE_p_enw_resultset resultset) {
    long cPtr = EnergywiseJNI.energywise_getNextAck(SWIGTYPE_p_enw_resultset.getCPtr(resultset));
    return (cPtr == 0) ? null : new EWID(cPtr, false);
  }

  public static EWID energywise_getNextNak(SWIGTYPE_p_enw_resultset resultset) {
    long cPtr = EnergywiseJNI.energywise_getNextNak(SWIGTYPE_p_enw_resultset.getCPtr(resultset));
    return (cPtr == 0) ? null : new EWID(cPtr, false);
  }

  /**
   * Converts the native int to the status enum through that enum's swigToEnum lookup.
   */
  public static ew_query_job_status_t energywise_getQueryJobStatus(SWIGTYPE_p_enw_resultset resultset) {
    return ew_query_job_status_t.swigToEnum(EnergywiseJNI.energywise_getQueryJobStatus(SWIGTYPE_p_enw_resultset.getCPtr(resultset)));
  }

  public static String energywise_getAttributeFromRowAsString(SWIGTYPE_p_enw_result_row_t result_row, EWAttributeType attribute, int[] length) {
    return EnergywiseJNI.energywise_getAttributeFromRowAsString(SWIGTYPE_p_enw_result_row_t.getCPtr(result_row), attribute.swigValue(), length);
  }

  public static int energywise_getAttributeFromRowAsInt(SWIGTYPE_p_enw_result_row_t result_row, EWAttributeType attribute, int[] length) {
    return EnergywiseJNI.energywise_getAttributeFromRowAsInt(SWIGTYPE_p_enw_result_row_t.getCPtr(result_row), attribute.swigValue(), length);
  }

  /**
   * The recurrence, neighbor and EWID readers wrap a row's structured value and give null when
   * native code returns no pointer.
   */
  public static EWRecurrence energywise_getRecurrenceFromRow(SWIGTYPE_p_enw_result_row_t result_row, int[] length) {
    long cPtr = EnergywiseJNI.energywise_getRecurrenceFromRow(SWIGTYPE_p_enw_result_row_t.getCPtr(result_row), length);
    return (cPtr == 0) ? null : new EWRecurrence(cPtr, false);
  }

  public static EWNeighbor energywise_getNeighborFromRow(SWIGTYPE_p_enw_result_row_t result_row, int[] length) {
    long cPtr = EnergywiseJNI.energywise_getNeighborFromRow(SWIGTYPE_p_enw_result_row_t.getCPtr(result_row), length);
    return (cPtr == 0) ? null : new EWNeighbor(cPtr, false);
  }

  public static EWID energywise_getEWIDFromRow(SWIGTYPE_p_enw_result_row_t result_row, int[] length) {
    long cPtr = EnergywiseJNI.energywise_getEWIDFromRow(SWIGTYPE_p_enw_result_row_t.getCPtr(result_row), length);
    return (cPtr == 0) ? null : new EWID(cPtr, false);
  }

  /**
   * Adds an integer-valued qualifier keyed by attribute type; the value goes across unchanged.
   */
  public static int energywise_addQualifierAsInt(SWIGTYPE_p_enw_query query, EWAttributeType attribute, int value) {
    return EnergywiseJNI.energywise_addQualifierAsInt(SWIGTYPE_p_enw_query.getCPtr(query), attribute.swigValue(), value);
  }

  public static String energywise_getAcksAsString(SWIGTYPE_p_enw_resultset resultset, int[] length) {
    return EnergywiseJNI.energywise_getAcksAsString(SWIGTYPE_p_enw_resultset.getCPtr(resultset), length);
  }

  public static String energywise_getNaksAsString(SWIGTYPE_p_enw_resultset resultset, int[] length) {
    return EnergywiseJNI.energywise_getNaksAsString(SWIGTYPE_p_enw_resultset.getCPtr(resultset), length);
  }

  public static int energywise_addSetAttributeAsString(SWIGTYPE_p_enw_query query, EWAttributeType type, String value) {
    return EnergywiseJNI.energywise_addSetAttributeAsString(SWIGTYPE_p_enw_query.getCPtr(query), type.swigValue(), value);
  }

  public static int energywise_addSetAttributeAsInt(SWIGTYPE_p_enw_query query, EWAttributeType type, int value) {
    return EnergywiseJNI.energywise_addSetAttributeAsInt(SWIGTYPE_p_enw_query.getCPtr(query), type.swigValue(), value);
  }

  public static int energywise_addSetAttributeAsRecurrence(SWIGTYPE_p_enw_query query, EWRecurrence recurrence) {
    return EnergywiseJNI.energywise_addSetAttributeAsRecurrence(SWIGTYPE_p_enw_query.getCPtr(query), EWRecurrence.getCPtr(recurrence), recurrence);
  }

  /**
   * Parses a MAC string in native code. A zero result becomes null, so check it before passing it
   * to the methods that take a MAC.
   */
  public static SWIGTYPE_p_ether_addr_t energywise_createMACFromString(String mac) {
    long cPtr = EnergywiseJNI.energywise_createMACFromString(mac);
    return (cPtr == 0) ? null : new SWIGTYPE_p_ether_addr_t(cPtr, false);
  }

  public static int energywise_testConnection(String host, int port) {
    return EnergywiseJNI.energywise_testConnection(host, port);
  }

  /**
   * The enable flag is an int passed straight to native code, and the returned status comes back
   * the same way.
   */
  public static int enableLogCallbackAsInt(int enable) {
    return EnergywiseJNI.enableLogCallbackAsInt(enable);
  }

  public static int setLogFileAsString(String fn) {
    return EnergywiseJNI.setLogFileAsString(fn);
  }

  /**
   * The neighbor getters return strings built in native code from an EWNeighbor, such as one from
   * energywise_getNeighborFromRow.
   */
  public static String energywise_getNeighborEnergyWiseId(EWNeighbor details) {
    return EnergywiseJNI.energywise_getNeighborEnergyWiseId(EWNeighbor.getCPtr(details), details);
  }

  public static String energywise_getNeighborMacAddress(EWNeighbor details) {
    return EnergywiseJNI.energywise_getNeighborMacAddress(EWNeighbor.getCPtr(details), details);
  }

  public static String energywise_getNeighborAddress(EWNeighbor details) {
    return EnergywiseJNI.energywise_getNeighborAddress(EWNeighbor.getCPtr(details), details);
  }

  public static String pointerToString(SWIGTYPE_p_unsigned_char c) {
    return EnergywiseJNI.pointerToString(SWIGTYPE_p_unsigned_char.getCPtr(c));
  }

  /**
   * The UUID builders pass the given EWID by pointer, so native code can write into it, and they
   * return the native status. The details variant passes each string together with its own length.
   */
  public static int energywise_utl_createUuid(EWID id) {
    return EnergywiseJNI.energywise_utl_createUuid(EWID.getCPtr(id), id);
  }

  public static int energywise_utl_createUuidFromMac(EWID id, SWIGTYPE_p_ether_addr_t mac) {
    return EnergywiseJNI.energywise_utl_createUuidFromMac(EWID.getCPtr(id), id, SWIGTYPE_p_ether_addr_t.getCPtr(mac));
  }

  public static String energywise_utl_getVersion() {
    return EnergywiseJNI.energywise_utl_getVersion();
  }

  public static int energywise_utl_createUuidFromDetails(EWID id, String product_id, int product_id_len, String version, int version_len, String serial_no, int serial_no_len, SWIGTYPE_p_ether_addr_t mac) {
    return EnergywiseJNI.energywise_utl_createUuidFromDetails(EWID.getCPtr(id), id, product_id, product_id_len, version, version_len, serial_no, serial_no_len, SWIGTYPE_p_ether_addr_t.getCPtr(mac));
  }

  /**
   * The log level is passed as its enum code and read back through EWLogLevel.swigToEnum.
   */
  public static void setLogLevel(EWLogLevel severity) {
    EnergywiseJNI.setLogLevel(severity.swigValue());
  }

  public static EWLogLevel getLogLevel() {
    return EWLogLevel.swigToEnum(EnergywiseJNI.getLogLevel());
  }

  /**
   * The last helpers return Java objects built directly by native code rather than pointer
   * wrappers.
   */
  public static EnergywiseId getEnergyWiseIdFromRow(SWIGTYPE_p_enw_result_row_t resultrow) {
    return EnergywiseJNI.getEnergyWiseIdFromRow(SWIGTYPE_p_enw_result_row_t.getCPtr(resultrow));
  }

  public static EnergywiseBlob getBlobFromRow(SWIGTYPE_p_enw_result_row_t resultrow) {
    return EnergywiseJNI.getBlobFromRow(SWIGTYPE_p_enw_result_row_t.getCPtr(resultrow));
  }

  /**
   * Takes a pointer-to-query wrapper rather than a query wrapper, and takes the value as a long.
   */
  public static Integer addEnergyWiseIdQualifer(SWIGTYPE_p_SWIGTYPE_p_enw_query query, long value) {
    return EnergywiseJNI.addEnergyWiseIdQualifer(SWIGTYPE_p_SWIGTYPE_p_enw_query.getCPtr(query), value);
  }

  /**
   * mode is a pointer wrapper around an attribute type and pointerVal is a raw long, and both are
   * passed unchanged. The boxed Integer is returned exactly as native code gives it.
   */
  public static Integer releasePointer(SWIGTYPE_p_EWAttributeType mode, long pointerVal) {
    return EnergywiseJNI.releasePointer(SWIGTYPE_p_EWAttributeType.getCPtr(mode), pointerVal);
  }

}
