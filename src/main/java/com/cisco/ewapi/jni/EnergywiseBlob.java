package com.cisco.ewapi.jni;

/**
 * A member's variable binary data read from a result row; the native side builds it.
 */
public class EnergywiseBlob {
}
