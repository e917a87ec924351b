/*
 * Classifies the device's current connection: retrieve asks the connectivity service for the
 * active network and stores a ConnectionType, which getConnectionType returns until the next
 * retrieve. Before the first retrieve the type is UNKNOWN.
 */
package com.drabenex.ads.core.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the active network once, on retrieve, and keeps its connection type.
 */
public final class ConnectionInfoRetriever {
    /**
     * Overwritten on each retrieve and read by getConnectionType without further checks.
     */
    private ConnectionType connectionType = ConnectionType.UNKNOWN;

    public void retrieve(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        // No connectivity service, no active network or one that is not connected all give
        // UNKNOWN, as does any network type other than Wi-Fi or mobile below.
        if (network == null || !network.isConnected()) {
            connectionType = ConnectionType.UNKNOWN;
        } else if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            connectionType = ConnectionType.WIFI;
        } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile networks are graded by radio subtype; for example HSPAP gives THREE_G and LTE
            // gives FOUR_G.
            connectionType = mobileType(network.getSubtype());
        } else {
            connectionType = ConnectionType.UNKNOWN;
        }
    }

    private static ConnectionType mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectionType.TWO_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return ConnectionType.THREE_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ConnectionType.FOUR_G;
            // Any subtype not listed here, newer or unknown ones included, is reported only as
            // MOBILE.
            default:
                return ConnectionType.MOBILE;
        }
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }
}
