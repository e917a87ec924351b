/*
 * A text badge that shows a notification count capped at a maximum, for example "9+". It observes
 * one NotificationBadgeManager entry, chosen by key. When notified, update(Observable, Object)
 * posts a BadgeUpdateRunnable, which reads the count and sets the text and visibility on the UI
 * thread. The key must be set before any notification arrives.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Observable;
import java.util.Observer;

public class BadgeView extends CustomFontTextView implements Observer {

    /**
     * BadgeView_ sets this after BadgeView's own constructors have run. BadgeUpdateRunnable reads
     * the field directly.
     */
    protected NotificationBadgeManager badgeManager;

    String notificationKey = null;
    /**
     * Counts above this cap are shown as the cap followed by "+".
     */
    private int maxNotifications = 9;
    /**
     * Only showAllViews sets this. TabBadgeUpdateRunnable reads it to leave the tab icon alone
     * while the badge is shown or hidden.
     */
    private boolean showAll = false;

    private Observer observerParent;

    public BadgeView(Context context) {
        super(context);
    }
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public Observer getObserverParent() {
        return observerParent;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setMaxNotifications(int maxNotifications) {
        this.maxNotifications = maxNotifications;
    }

    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }

    public void setObserverParent(Observer observerParent) {
        this.observerParent = observerParent;
    }

    public void showAllViews() {
        showAll = true;
    }

    /**
     * Example with the default cap of 9: a count of 12 gives "9+", and a count of 9 gives "9".
     * BadgeUpdateRunnable calls this only for positive counts.
     */
    public void update(int notifications) {
        if(notifications > maxNotifications) {
            setText(maxNotifications + "+");
        } else {
            setText("" + notifications);
        }
    }

    /**
     * Se llama a este metodo cuando se actualiza la notificacion.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Throws here, before posting, because the runnable would look up the manager with this
        // key.
        if (TextUtils.isEmpty(notificationKey)) {
            throw new RuntimeException("BadgeView necesita el notificationKey con el cual obtener las notificaciones del BadgeNotificationManager.");
        }

        // post defers the work to the view's message queue. Notifications from any thread
        // therefore touch the view only on the UI thread.
        post(new BadgeUpdateRunnable(this));
    }

}
