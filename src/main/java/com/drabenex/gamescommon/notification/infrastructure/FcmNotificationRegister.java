/*
 * Obtains a Firebase messaging token as an RxJava Single: the sender id is read from string
 * resources, the token is requested for the "FCM" scope, and a null or empty token or any thrown
 * exception is delivered as an error instead of a value.
 */
package com.drabenex.gamescommon.notification.infrastructure;

import android.content.Context;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.notification.INotificationRegister;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Single;

public class FcmNotificationRegister implements INotificationRegister {

    @Override
    public Single<String> register(Context context) {
        // defer runs the lookup again on each subscription rather than once when register is
        // called, so resubscribing after an error asks for a fresh token.
        return Single.defer(() -> {
            try {
                String appId = context.getResources().getString(R.string.fcm_sender_id);

                String token = FirebaseInstanceId.getInstance().getToken(appId, "FCM");

                if (token != null && !token.isEmpty()) {
                    return Single.just(token);

                } else {
                    return Single.error(new RuntimeException("No se pudo obtener el token de FCM"));
                }

            } catch (Exception e) {
                return Single.error(e);
            }
        });
    }
}
