/*
 * A tab view made of a title, an icon and a badge container, inflated from a layout in every
 * constructor. addBadge takes a BadgeView, copies its key and registers this tab with the shared
 * NotificationBadgeManager under that key. After that the tab is registered while attached to a
 * window and removed on detach. Each notification posts a TabBadgeUpdateRunnable, which reads the
 * count and updates the badge and icon on the UI thread.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.widget.slidingtab.SlidingTabBadgeInterface;

import java.util.Observable;
import java.util.Observer;

public class TabBadgeView extends RelativeLayout implements Observer, SlidingTabBadgeInterface {

    /**
     * TabBadgeView_ fills this after the constructors run. addBadge and the attach callbacks need
     * it set.
     */
    protected NotificationBadgeManager badgeManager;

    protected TextView titleView;
    protected ImageView iconView;
    protected ViewGroup badgeContainer;
    protected BadgeView badgeView;

    /**
     * Copied from the badge in addBadge, so the badge's key must be set before the badge is added.
     */
    String notificationKey = null;
    /**
     * The tab layout sets this through shouldAnimate, and TabBadgeUpdateRunnable reads it.
     */
    boolean shouldAnimate = false;

    public TabBadgeView(Context context) {
        super(context);

        initViews();
    }

    public TabBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public TabBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabBadgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    public void addBadge(View view) {
        // Any other view is ignored. badgeView then stays null, so the tab neither registers nor
        // updates.
        if(view instanceof BadgeView) {
            badgeView = (BadgeView) view;

            // Se agrega la vista a la lista de observers
            notificationKey = badgeView.getNotificationKey();
            // The badge learns its parent tab here; BadgeView only stores the reference.
            badgeView.setObserverParent(this);

            // Registers this tab, not the badge, under the key, so the badge is refreshed through
            // the tab's runnable. Observable ignores an observer that is already present, so a
            // later attach adds no duplicate.
            badgeManager.addObserver(badgeView.getNotificationKey(), this);
        }
    }

    /**
     * Registered while on screen only: the manager is shared by the whole app, so a tab that is
     * no longer shown must not stay among its observers.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(badgeView != null) {
            // Uses the key stored in addBadge, so the tab keeps observing the same entry even if
            // the badge's key changes later.
            badgeManager.addObserver(notificationKey, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(badgeView != null) {
            // A detached tab stops receiving counts. The entry and its count stay in the manager,
            // and attaching again registers the tab anew.
            badgeManager.deleteObserver(notificationKey, this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void shouldAnimate(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
    }

    /**
     * Llamo este metodo cuando se actualiza la notificacion.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(TextUtils.isEmpty(notificationKey)) {
            throw new RuntimeException("TabBadgeView necesita el notificationKey con el cual obtener las notificaciones del BadgeNotificationManager.");
        }

        // Without a badge there is nothing to show.
        if(badgeView == null) {
            return;
        }

        // post runs the update on the UI thread, whichever thread changed the count.
        post(new TabBadgeUpdateRunnable(this));
    }

    private void initViews() {
        // Inflating with this view as root adds the layout's children to this RelativeLayout. The
        // ids below are looked up among those children.
        inflate(getContext(), R.layout.dashboard_tabs_item_layout, this);

        titleView = (TextView) findViewById(R.id.tab_text);
        iconView = (ImageView) findViewById(R.id.tab_image);
        badgeContainer = (ViewGroup) findViewById(R.id.tab_badge_container);
    }

}
