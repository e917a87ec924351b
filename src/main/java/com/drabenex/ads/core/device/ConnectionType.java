package com.drabenex.ads.core.device;

/**
 * Kind of network the device is connected through.
 */
public enum ConnectionType {
    WIFI,
    MOBILE,
    TWO_G,
    THREE_G,
    FOUR_G,
    UNKNOWN
}
