/*
 * Inflates percentage_progress_bar into the progress bar layout and binds the bar, the dummy view
 * and the label through AndroidAnnotations' notifier. Construction only registers this object as
 * listener; onFinishInflate inflates once and fires onViewChanged. With no build method here, the
 * fields are filled only when something calls onFinishInflate, such as XML inflation by the view
 * system.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KingdomsPercentageProgressBar_
    extends KingdomsPercentageProgressBar
    implements HasViews, OnViewChangedListener
{
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller assigns to.
        return (T) findViewById(id);
    }


    /**
     * Stops repeated onFinishInflate calls from adding the layout twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public KingdomsPercentageProgressBar_( Context context )
    {
        super( context );
        init_();
    }

    public KingdomsPercentageProgressBar_( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init_();
    }

    public KingdomsPercentageProgressBar_( Context context, AttributeSet attrs, int defStyle )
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
            inflate( getContext(), R.layout.percentage_progress_bar, this );
            onViewChangedNotifier_.notifyViewChanged( ( HasViews ) this );
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // The registration below reaches this instance's notifier only while it is swapped in; the
        // previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener( ( OnViewChangedListener ) this );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
    }

    @Override
    public void onViewChanged( HasViews hasViews )
    {
        progressBar = ( ProgressBar ) hasViews.internalFindViewById( R.id.progress_bar );
        dummyView = hasViews.internalFindViewById( R.id.dummy_view );
        progressNumber = ( TextView ) hasViews.internalFindViewById( R.id.progress_number );
    }

}
