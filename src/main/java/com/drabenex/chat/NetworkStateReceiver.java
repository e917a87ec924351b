/*
 * Reacts to connectivity broadcasts by telling the chat connection whether a network is usable.
 * onReceive fetches the connection from ConnectionFactory each time and reads the NetworkInfo
 * extra. When that info is present it logs all of its fields at debug level. It calls
 * onNetworkAvailable only when the info reports connected; every other broadcast that carries
 * extras, including one with no info, calls onNetworkLost.
 */
package com.drabenex.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabenex.chat.data.service.ChatConnection;
import com.drabenex.chat.data.service.ConnectionFactory;
import com.drabenex.chat.logging.ChatLogger;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Overwritten on every broadcast, so it holds whatever connection the factory returned most
     * recently.
     */
    ChatConnection connection;

    @Override
    public void onReceive(Context context, Intent intent) {
        connection = ConnectionFactory.getConnection(context);

        // A broadcast with no extras bundle leaves the connection alone, and neither callback
        // runs.
        if (intent.getExtras() != null) {
            NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (info != null) {
                logNetworkInfo(info);
            }

            // A missing info or one that is still connecting counts as lost. For example, a
            // CONNECTING state has isConnected() false and so leads to onNetworkLost.
            if (info != null && info.isConnected()) {
                connection.onNetworkAvailable();
            } else {
                connection.onNetworkLost();
            }
        }

    }

    /**
     * Writes each NetworkInfo field as its own debug line under the same connection tag.
     */
    private void logNetworkInfo(NetworkInfo info) {
        ChatLogger.debug("XMPP_CONNECTION", "Tipo : " + info.getType());
        ChatLogger.debug("XMPP_CONNECTION", "Sub-Tipo : " + info.getSubtype());
        ChatLogger.debug("XMPP_CONNECTION", "Availability : " + info.isAvailable());
        ChatLogger.debug("XMPP_CONNECTION", "ConnectedOrConnecting : " + info.isConnectedOrConnecting());
        ChatLogger.debug("XMPP_CONNECTION", "Failover : " + info.isFailover());
        ChatLogger.debug("XMPP_CONNECTION", "Roaming : " + info.isRoaming());
        ChatLogger.debug("XMPP_CONNECTION", "DetailedState : " + info.getDetailedState());
        ChatLogger.debug("XMPP_CONNECTION", "Extra-Info : " + info.getExtraInfo());
        ChatLogger.debug("XMPP_CONNECTION", "Reason : " + info.getReason());
        ChatLogger.debug("XMPP_CONNECTION", "State : " + info.getState());
        ChatLogger.debug("XMPP_CONNECTION", "SubtypeName : " + info.getSubtypeName());
        ChatLogger.debug("XMPP_CONNECTION", "TypeName : " + info.getTypeName());
    }

}
