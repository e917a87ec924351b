/*
 * Inflates channel_related_layout into the related-channels row and binds its title, container and
 * view-all button through AndroidAnnotations' notifier. Construction only registers this object as
 * listener. build or the view system then calls onFinishInflate, which inflates once and fires
 * onViewChanged to fill the parent's fields and link the button to onViewAllClicked.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelRelatedListView_
    extends ChannelRelatedListView
    implements HasViews, OnViewChangedListener
{
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's expected type is not checked here.
        return (T) findViewById(id);
    }


    /**
     * Makes repeated onFinishInflate calls skip inflation, so extra calls do not add the layout
     * twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChannelRelatedListView_( Context context )
    {
        super( context );
        init_();
    }

    public ChannelRelatedListView_( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init_();
    }

    public ChannelRelatedListView_( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        init_();
    }

    public static ChannelRelatedListView build( Context context )
    {
        ChannelRelatedListView_ instance = new ChannelRelatedListView_( context );
        // Views made in code are not inflated from XML, so this call is what inflates the layout
        // and binds the fields before bind can use them.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        if ( !alreadyInflated_ )
        {
            alreadyInflated_ = true;
            inflate( getContext(), R.layout.channel_related_layout, this );
            onViewChangedNotifier_.notifyViewChanged( ( HasViews ) this );
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Registration reaches this instance's notifier only because it is current between these
        // two replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener( ( OnViewChangedListener ) this );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
    }

    @Override
    public void onViewChanged( HasViews hasViews )
    {
        viewAllButton = ( TextView ) hasViews.internalFindViewById( R.id.view_all );
        listContainer = ( LinearLayout ) hasViews.internalFindViewById( R.id.related_channels_layout );
        titleText = ( TextView ) hasViews.internalFindViewById( R.id.related_channels_title );
        // Without a view_all view no click handler is attached and onViewAllClicked is never
        // reached.
        if ( viewAllButton != null )
        {
            viewAllButton.setOnClickListener( new OnClickListener()
            {

                @Override
                public void onClick( View view )
                {
                    onViewAllClicked();
                }

            } );
        }
    }

}
