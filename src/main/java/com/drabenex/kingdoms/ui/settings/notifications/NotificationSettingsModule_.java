/*
 * getInstance_ builds a new module bound to the given context on every call, with no caching.
 * rebind swaps the stored context, and init_ has an empty body.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

import android.content.Context;

public final class NotificationSettingsModule_
    extends NotificationSettingsModule
{

    private Context context_;

    private NotificationSettingsModule_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static NotificationSettingsModule_ getInstance_(Context context) {
        return new NotificationSettingsModule_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
