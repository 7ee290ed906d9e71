package com.cisco.ewapi.jni;

/**
 * An EnergyWise id read from a result row; the native side builds it.
 */
public class EnergywiseId {
}
