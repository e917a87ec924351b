/*
 * Inflates channel_list_item_view into the recommended channel card and binds its child views
 * through AndroidAnnotations' notifier. Construction registers this object as listener and fetches
 * the sound player. onFinishInflate, called by the view system or by build, inflates the layout
 * once and fires onViewChanged. That call fills the parent's fields and hooks the heart image to
 * onFavouriteClicked.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.sound.SoundPlayerFactory;
import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelListRecommendedItemView_
    extends ChannelListRecommendedItemView
    implements HasViews, OnViewChangedListener
{
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: a caller expecting the wrong view type gets a ClassCastException at its
        // own assignment, not here.
        return (T) findViewById(id);
    }


    /**
     * Set on the first onFinishInflate so later calls skip inflation and rebinding.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChannelListRecommendedItemView_( Context context )
    {
        super( context );
        init_();
    }

    public ChannelListRecommendedItemView_( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init_();
    }

    public ChannelListRecommendedItemView_( Context context, AttributeSet attrs, int defStyle )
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
            inflate( getContext(), R.layout.channel_list_item_view, this );
            onViewChangedNotifier_.notifyViewChanged( ( HasViews ) this );
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Makes this instance's notifier the current one so the registration lands on it; the
        // previous one is put back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener( ( OnViewChangedListener ) this );
        soundPlayer = SoundPlayerFactory.getInstance( getContext() );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
    }

    /**
     * A view created in code gets no XML inflation, so onFinishInflate is called here to inflate
     * and bind before the card is returned.
     */
    public static ChannelListRecommendedItemView build( Context context )
    {
        ChannelListRecommendedItemView_ instance = new ChannelListRecommendedItemView_( context );
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged( HasViews hasViews )
    {
        channelImage = ( ImageView ) hasViews.internalFindViewById( R.id.channel_image );
        dataContainer = ( ViewGroup ) hasViews.internalFindViewById( R.id.channel_data_container );
        channelName = ( ChannelNameView ) hasViews.internalFindViewById( R.id.channel_name );
        favouriteImage = ( ImageView ) hasViews.internalFindViewById( R.id.favourite_image );
        followersText = ( TextView ) hasViews.internalFindViewById( R.id.channel_followers );
        // The click handler is attached only when the layout contains favourite_image.
        if ( favouriteImage != null )
        {
            favouriteImage.setOnClickListener( new OnClickListener()
            {

                @Override
                public void onClick( View view )
                {
                    onFavouriteClicked();
                }

            } );
        }
    }

}
