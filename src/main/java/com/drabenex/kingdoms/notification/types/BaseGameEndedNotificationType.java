package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;

/**
 * A game that ended (won, lost, or closed with a custom text): one notification, not stacked.
 */
public abstract class BaseGameEndedNotificationType extends BaseGameNotificationType {

    public BaseGameEndedNotificationType(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public boolean stackable() {
        return false;
    }
}
