/*
 * Binds the user level view to its layout through AndroidAnnotations' notifier. Each constructor
 * registers this object as a view-change listener and fetches the level manager. onFinishInflate
 * then inflates user_level_view into this view and fires the notifier, whose onViewChanged call
 * binds the child views and runs initViews.
 */
package com.drabenex.kingdoms.ui.userlevel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.KingdomsPercentageProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserLevelView_
    extends UserLevelView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call from inflating the layout again and adding duplicate
     * children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserLevelView_( Context context )
    {
        super( context );
        init_();
    }

    public UserLevelView_( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init_();
    }

    public UserLevelView_( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        init_();
    }

    @Override
    public void onFinishInflate()
    {
        if ( !alreadyInflated_ )
        {
            alreadyInflated_ = true;
            inflate( getContext(), R.layout.user_level_view, this );
            onViewChangedNotifier_.notifyViewChanged( ( HasViews ) this );
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Swapping in this instance's notifier makes the registration below land on it; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener( ( OnViewChangedListener ) this );
        // Assigned before initDependencies runs, so that call already sees the manager.
        userLevelManager = UserLevelManagerFactory.getInstance( getContext() );
        initDependencies();
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
    }

    @Override
    public void onViewChanged( HasViews hasViews )
    {
        pointsText = ( TextView ) hasViews.findViewById( R.id.points );
        progressBar = ( KingdomsPercentageProgressBar ) hasViews.findViewById( R.id.progress );
        currentLevelText = ( TextView ) hasViews.findViewById( R.id.text_current_level );
        nextLevelText = ( TextView ) hasViews.findViewById( R.id.text_next_level );
        // Runs only after all four fields are assigned; an ID missing from the layout leaves its
        // field null.
        initViews();
    }

}
