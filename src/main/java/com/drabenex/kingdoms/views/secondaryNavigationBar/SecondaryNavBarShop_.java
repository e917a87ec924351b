/*
 * Concrete shop bar that inflates its layout and wires the shared lives and coins views, with no
 * inbox or badge. The constructor registers this view with a private notifier and obtains
 * GameServices. Then onFinishInflate inflates the layout once and triggers onViewChanged, which
 * assigns the inherited view fields and routes taps on the lives and coins areas to onLivesClicked
 * and onCoinsClicked.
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

public final class SecondaryNavBarShop_
    extends SecondaryNavBarShop
    implements HasViews, OnViewChangedListener
{
    /**
     * Child lookup used by onViewChanged. The result is cast unchecked, so a mismatched type
     * surfaces only at the caller's assignment.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    /**
     * Ensures the layout is inflated and bound only on the first onFinishInflate call.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public SecondaryNavBarShop_(Context context) {
        super(context);
        initDependencies();
    }

    public SecondaryNavBarShop_(Context context, AttributeSet attrs) {
        super(context , attrs);
        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The inflated children must exist before the notification, since onViewChanged looks
            // them up by id.
            View.inflate(getContext(), R.layout.secondary_nav_bar_shop_layout, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // Registration must happen while this instance's notifier is current. Restoring the
        // previous notifier afterwards keeps other views' registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gameServices = GameServices.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups return null if an id is absent from the layout, leaving the corresponding
        // inherited field null.
        livesCount = ((TextView) hasViews.internalFindViewById(R.id.lives_count));
        coinsTextView = ((TextView) hasViews.internalFindViewById(R.id.coins_textview));
        livesLayout = hasViews.internalFindViewById(R.id.lives_layout);
        mainLayout = hasViews.internalFindViewById(R.id.main_layout);
        livesRemainingTime = ((TextView) hasViews.internalFindViewById(R.id.lives_remaining_time));
        livesImage = ((ImageView) hasViews.internalFindViewById(R.id.lives_image));
        coinsLayout = hasViews.internalFindViewById(R.id.coins_layout);
        {
            View view = hasViews.internalFindViewById(R.id.coins_layout);
            // A handler is set only when the area exists in the layout, so a layout without it
            // simply has no tap action there.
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
    }

}
