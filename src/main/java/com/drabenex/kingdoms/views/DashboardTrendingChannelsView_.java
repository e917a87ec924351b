/*
 * Inflates dashboard_trending_channels_item_view into the trending strip and binds its fields
 * through AndroidAnnotations' notifier. Construction registers this object as listener and fetches
 * the sound player. onFinishInflate, called by the view system or by build, inflates once and
 * fires onViewChanged. That call fills the fields, links the action button to onActionClicked and
 * finally runs initViews.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.sound.SoundPlayerFactory;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardTrendingChannelsView_
    extends DashboardTrendingChannelsView
    implements HasViews, OnViewChangedListener
{
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to.
        return (T) findViewById(id);
    }


    /**
     * Ensures a second onFinishInflate call neither inflates the layout again nor rebinds.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DashboardTrendingChannelsView_( Context context )
    {
        super( context );
        init_();
    }

    public DashboardTrendingChannelsView_( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init_();
    }

    public DashboardTrendingChannelsView_( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        init_();
    }

    public static DashboardTrendingChannelsView build( Context context )
    {
        DashboardTrendingChannelsView_ instance = new DashboardTrendingChannelsView_( context );
        // A view built in code gets no XML inflation, so this call inflates and binds it before it
        // is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        if ( !alreadyInflated_ )
        {
            alreadyInflated_ = true;
            inflate( getContext(), R.layout.dashboard_trending_channels_item_view, this );
            onViewChangedNotifier_.notifyViewChanged( ( HasViews ) this );
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // The registration below reaches this instance's notifier only while it is current; the
        // earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener( ( OnViewChangedListener ) this );
        soundPlayer = SoundPlayerFactory.getInstance( getContext() );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
    }

    @Override
    public void onViewChanged( HasViews hasViews )
    {
        titleText = ( CustomFontTextView ) hasViews.internalFindViewById( R.id.title );
        loadingView = hasViews.internalFindViewById( R.id.loading );
        trendingList = ( RecyclerView ) hasViews.internalFindViewById( R.id.trending_list );
        actionButton = ( CustomFontTextView ) hasViews.internalFindViewById( R.id.action );
        errorView = hasViews.internalFindViewById( R.id.error );
        // Attaches the click handler only when the layout contains the action view.
        if ( actionButton != null )
        {
            actionButton.setOnClickListener( new OnClickListener()
            {

                @Override
                public void onClick( View view )
                {
                    onActionClicked();
                }

            } );
        }
        // Must come last: initViews uses trendingList, titleText and actionButton, which are
        // assigned just above.
        initViews();
    }

}
