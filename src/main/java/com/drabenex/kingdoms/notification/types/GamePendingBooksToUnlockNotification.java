/*
 * Gives the text telling the player that books are waiting to be unlocked. The other behaviour is
 * inherited from the books notification base class.
 */
package com.drabenex.kingdoms.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.kingdoms.R;

public class GamePendingBooksToUnlockNotification extends BaseGameBooksNotification {

    public GamePendingBooksToUnlockNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.noti_unlock_books));
    }
}
