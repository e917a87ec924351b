/*
 * Stand-in for Amazon Device Messaging's ADMMessageReceiver (not served by any registry): passes
 * each ADM broadcast on to the handler service it was made for.
 */
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ADMMessageReceiver extends BroadcastReceiver {

    private final Class<? extends ADMMessageHandlerBase> handler;

    public ADMMessageReceiver(Class<? extends ADMMessageHandlerBase> handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setClass(context, handler);
        context.startService(service);
    }
}
