/*
 * Groups string key constants; the private constructor means INSTANCE is the one object made in
 * this class.
 */
package com.zensator.core;

public final class ZensatorConstants {

    public  static final ZensatorConstants INSTANCE = new ZensatorConstants();

    private ZensatorConstants(){}

    public static final String JSON = "json";
    public static final String TOKEN = "token";
    public static final String DEVICE_ID = "deviceId";
    public static final String DEVICE_DETAILS = "deviceDetails";
}
