/*
 * Inflates level_avatar_view into the level avatar and binds its two children through
 * AndroidAnnotations' notifier. Construction registers this object as listener. onFinishInflate
 * inflates once and fires onViewChanged, which assigns the fields and runs initViews.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.widget.OutlineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LevelAvatarView_
    extends LevelAvatarView
    implements HasViews, OnViewChangedListener
{
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type.
        return (T) findViewById(id);
    }


    /**
     * Lets only the first onFinishInflate inflate and bind.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LevelAvatarView_( Context context )
    {
        super( context );
        init_();
    }

    public LevelAvatarView_( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init_();
    }

    @Override
    public void onFinishInflate()
    {
        if ( !alreadyInflated_ )
        {
            alreadyInflated_ = true;
            inflate( getContext(), R.layout.level_avatar_view, this );
            onViewChangedNotifier_.notifyViewChanged( ( HasViews ) this );
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Registration lands on this instance's notifier because it is current between these two
        // calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener( ( OnViewChangedListener ) this );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
    }

    @Override
    public void onViewChanged( HasViews hasViews )
    {
        levelText = ( OutlineTextView ) hasViews.internalFindViewById( R.id.level );
        avatar = ( AvatarView ) hasViews.internalFindViewById( R.id.avatar );
        // Runs after both fields are set; initViews looks both children up again and applies the
        // outline settings read by the constructor.
        initViews();
    }

}
