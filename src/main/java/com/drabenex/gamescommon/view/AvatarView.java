/*
 * Shows a user's avatar in a rounded layout, switching between a photo image and a default avatar
 * drawn by LoadingDefaultUserAvatar. displayIconImage stores the user and listener, then picks a
 * path: id 0 shows a random placeholder, and a user with no photo URL and no usable Facebook
 * picture gets a name-based default. Any other user gets a waiting avatar while Glide loads a
 * bitmap into one lazily created target. An existing local file is loaded directly, with the
 * memory cache skipped; otherwise the user object itself is handed to Glide. The default and
 * random paths notify the listener at once and post a clear of the target.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.user.LoadingDefaultUserAvatar;
import com.drabenex.tools.widget.RoundedRelativeLayout;

import java.io.File;

public class AvatarView extends RoundedRelativeLayout
{

    /**
     * Set by displayIconImage; refreshImage and loadPhoto read it without a null check, so it must
     * be set before they run.
     */
    IUserPopulable populable;

    public interface IAvatarListener {
        void onAvatarLoaded();
    }

    ImageView iconImage;
    LoadingDefaultUserAvatar defaultAvatar;
    /**
     * Replaced on every displayIconImage call, including with null; fireOnAvatarLoadedEvent skips
     * a null listener.
     */
    IAvatarListener avatarListener;

    /**
     * Built once by getTarget and reused for every later load, so its size is fixed by the first
     * load.
     */
    Target<Bitmap> target;
    /**
     * Counts loadPhoto calls.
     */
    int photoLoads;

    public AvatarView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initViews();
    }

    public AvatarView( Context context )
    {
        super( context );
        initViews();
    }

    private void initViews()
    {
        RelativeLayout.inflate( getContext(), R.layout.avatar_view, this );
        iconImage = (ImageView) findViewById( R.id.tile_image_icon );
        defaultAvatar = (LoadingDefaultUserAvatar) findViewById( R.id.tile_default );
    }

    private void refreshImage()
    {
        // Default when there is no photo URL and the Facebook picture is disabled or has no id;
        // e.g. an empty URL with show-picture true and an id present takes the loading branch.
        if ( TextUtils.isEmpty( populable.getPhotoUrl() ) && ( !populable.isFbShowPicture() || TextUtils.isEmpty( populable.getFacebookId() ) ) )
        {
            showDefaultImage( populable.getName() );
        }
        else
        {
            showWaitingImage( populable.getName() );
            loadPhoto();
        }
    }

    private void loadPhoto()
    {
        photoLoads++;
        // The local branch needs a non-empty path naming an existing file; any other URL,
        // including a path whose file is missing, goes to the remote branch.
        if ( !TextUtils.isEmpty( populable.getPhotoUrl() ) && new File( populable.getPhotoUrl() ).exists() )
        {
            // Glide is bound to the application context, not this view's screen; skipping the
            // memory cache makes each call read the file again.
            Glide.with( getContext().getApplicationContext() )
                    .asBitmap()
                    .load( new File( populable.getPhotoUrl() ) )
                    .apply( RequestOptions.skipMemoryCacheOf( true ) )
                    .listener( new LocalPhotoRequestListener( this ) )
                    .into( getTarget() );
        }
        else
        {
            // The user object itself is the load model, so how it is fetched depends on Glide's
            // setup for that type; DATA keeps only the fetched source on disk.
            Glide.with( getContext().getApplicationContext() )
                    .asBitmap()
                    .load( populable )
                    .apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.DATA ) )
                    .listener( new RemotePhotoRequestListener( this ) )
                    .into( getTarget() );
        }
    }

    private void showRandomUser()
    {
        clearTarget();
        // Index 1 shows the default avatar and hides the photo.
        setDisplayedChild( 1 );
        defaultAvatar.loadRandomUser();
        fireOnAvatarLoadedEvent();
    }

    private Target<Bitmap> getTarget()
    {
        if ( target == null )
        {
            int size = Target.SIZE_ORIGINAL;
            // Before layout the width is 0, so Target.SIZE_ORIGINAL asks for the full bitmap; a
            // width of 120 gives a 120x120 target.
            if ( defaultAvatar != null && defaultAvatar.getWidth() > 0 )
            {
                size = defaultAvatar.getWidth();
            }
            target = new AvatarBitmapTarget( this, size, size );
        }
        return target;
    }

    public void clearColorFilter()
    {
        iconImage.clearColorFilter();
        defaultAvatar.clearColorFilter();
    }

    public void displayIconImage( IUserPopulable user )
    {
        displayIconImage( user, null );
    }

    public void setColorFilter( ColorMatrixColorFilter filter )
    {
        // Null clears both images' filters instead of being passed down.
        if ( filter == null )
        {
            iconImage.clearColorFilter();
            defaultAvatar.clearColorFilter();
        }
        else
        {
            iconImage.setColorFilter( filter );
            defaultAvatar.setColorFilter( filter );
        }
    }

    public void setDisplayedChild( int index )
    {
        // Only 0 selects the photo; any other index, e.g. 1 or 2, shows the default avatar. The
        // hidden child is INVISIBLE, not GONE, so it keeps its layout space.
        if ( index == 0 )
        {
            iconImage.setVisibility( VISIBLE );
            defaultAvatar.setVisibility( INVISIBLE );
        }
        else
        {
            defaultAvatar.setVisibility( VISIBLE );
            iconImage.setVisibility( INVISIBLE );
        }
    }

    public void showDefaultImage( String name )
    {
        clearTarget();
        setDisplayedChild( 1 );
        defaultAvatar.loadUser( name );
        // The listener is called synchronously, right after the default avatar is loaded.
        fireOnAvatarLoadedEvent();
    }

    private void fireOnAvatarLoadedEvent() {
        if (avatarListener != null) {
            avatarListener.onAvatarLoaded();
        }
    }

    public void showWaitingImage( String name )
    {
        // Unlike showDefaultImage, this neither clears the target nor fires the listener, because
        // refreshImage starts a photo load right after it.
        setDisplayedChild( 1 );
        defaultAvatar.loadWaitingUser(name);
    }

    /**
     * Clearing is posted to the current thread's looper, so it runs after this call returns, not
     * inline. A photo load started before it runs keeps the target, and the clear is skipped.
     */
    private void clearTarget()
    {
        if ( target != null )
        {
            new Handler().post( new ClearTargetRunnable( this ) );
        }
    }

    public void displayIconImage(IUserPopulable user, IAvatarListener avatarListener)
    {
        this.populable = user;
        this.avatarListener = avatarListener;
        // A null user still replaces the stored listener but shows nothing and fires no event.
        if ( populable != null ){
            // getId is boxed: the null check avoids an unboxing NullPointerException, and only id
            // 0 selects the random placeholder.
            if ( populable.getId() != null && populable.getId() == 0 )
            {
                showRandomUser();
            }
            else
            {
                refreshImage();
            }
        }
    }

}
