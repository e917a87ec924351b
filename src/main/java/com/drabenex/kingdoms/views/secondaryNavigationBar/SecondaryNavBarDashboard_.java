/*
 * Concrete dashboard bar that inflates its own layout, binds the shared bar's view fields and
 * click handlers, and sets up the news-feed badge through AndroidAnnotations' view-changed
 * notification. Construction registers this view as a listener on a private notifier and fetches
 * GameServices. Later, onFinishInflate inflates the layout once and fires that notifier, which
 * calls onViewChanged to look up the children. Taps on the lives, coins and inbox areas go to
 * onLivesClicked, onCoinsClicked and openInbox.
 */
package com.drabenex.kingdoms.views.secondaryNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.services.GameServices;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class SecondaryNavBarDashboard_
    extends SecondaryNavBarDashboard
    implements HasViews, OnViewChangedListener
{
    /**
     * Lets the notifier's listeners find children of this view. The unchecked cast means a view of
     * the wrong type fails with ClassCastException only where the result is assigned.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    /**
     * Stops the layout from being inflated and bound a second time if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public SecondaryNavBarDashboard_(Context context) {
        super(context);
        initDependencies();
    }

    public SecondaryNavBarDashboard_(Context context, AttributeSet attrs) {
        super(context , attrs);
        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Adds the layout's children to this view. The notification then has onViewChanged
            // bind them, so the inherited fields are only usable after this point.
            View.inflate(getContext(), R.layout.secondary_nav_bar_dashboard_layout, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier so the listener registration lands on it, then restores
     * the previous notifier so other views are not affected.
     */
    private void initDependencies() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gameServices = GameServices.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        livesLayout = ((View) hasViews.internalFindViewById(R.id.lives_layout));
        livesImage = ((ImageView) hasViews.internalFindViewById(R.id.lives_image));
        mainLayout = hasViews.internalFindViewById(R.id.main_layout);
        livesRemainingTime = ((TextView) hasViews.internalFindViewById(R.id.lives_remaining_time));
        coinsTextView = ((TextView) hasViews.internalFindViewById(R.id.coins_textview));
        livesCount = ((TextView) hasViews.internalFindViewById(R.id.lives_count));
        coinsLayout = hasViews.internalFindViewById(R.id.coins_layout);
        {
            // A listener is attached only if the layout contains the view. A missing id leaves
            // that area without a click handler instead of throwing.
            View view = hasViews.internalFindViewById(R.id.lives_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onLivesClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.coins_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onCoinsClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.inbox_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openInbox();
                    }

                });
            }
        }
        // Runs last, once the layout exists, because it needs the badge view from the inflated
        // layout.
        initNewsFeedBadge();
    }

}
