/*
 * Hands every caller the same ChatConnection, created once when the class loads; the context
 * argument is ignored.
 */
package com.drabenex.chat.data.service;

import android.content.Context;

public class ConnectionFactory {

    private static final ChatConnection connection = new ChatConnection();

    public static ChatConnection getConnection(Context context) {
        return connection;
    }
}
