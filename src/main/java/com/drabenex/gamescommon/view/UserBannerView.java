/*
 * Fills the header from the credentials manager: the name text, a cover picked from the default
 * list, and the avatar through an IUserPopulable that reads every field from the credentials when
 * asked. The view fields are null until onViewsBound runs after the layout is inflated.
 * credentialsManager must be set before displayUserInfo; UserBannerView_ does both.
 */
package com.drabenex.gamescommon.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.menu.UserMenuBanneable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;

import java.util.List;

/**
 * The menu header: the signed-in user's avatar and name over a cover image, one of the default
 * covers chosen by the user's id. A tap on the name opens the profile.
 */
public class UserBannerView extends LinearLayout implements UserMenuBanneable {

    public interface UserBannerViewListener {
        void onViewProfile();
    }

    protected CredentialsManager credentialsManager;

    protected AvatarView avatar;
    protected TextView nameText;
    protected ImageView coverImage;

    private List<Integer> defaultCoverImages;
    private UserBannerViewListener listener;

    public UserBannerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public UserBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Fields and the name listener are set here, so displayUserInfo and setAvatarOnClickListener
     * need this to have run first.
     */
    void onViewsBound() {
        avatar = (AvatarView) findViewById(R.id.user_banner_avatar);
        nameText = (TextView) findViewById(R.id.user_banner_name);
        coverImage = (ImageView) findViewById(R.id.user_banner_cover);
        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener may come before or after
                // binding.
                if (listener != null) {
                    listener.onViewProfile();
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void displayUserInfo(Activity activity) {
        // The activity argument is not used.
        final CredentialsManager credentials = credentialsManager;
        nameText.setText(credentials.getUsername());
        if (defaultCoverImages != null && !defaultCoverImages.isEmpty()) {
            // The id's absolute value modulo the list size keeps a user on the same cover: id 7
            // with 3 covers picks index 1. A null or empty list leaves the cover as it is.
            int index = (int) (Math.abs(credentials.getUserId()) % defaultCoverImages.size());
            coverImage.setImageResource(defaultCoverImages.get(index));
        }
        // The getters call the credentials manager each time, so the avatar gets the values
        // current when it reads them, not the values at this call.
        avatar.displayIconImage(new IUserPopulable() {
            @Override
            public Long getId() {
                return credentials.getUserId();
            }

            @Override
            public String getFacebookId() {
                return credentials.getFacebookId();
            }

            @Override
            public String getName() {
                return credentials.getUsername();
            }

            @Override
            public String getPhotoUrl() {
                return credentials.getPhotoUrl();
            }

            @Override
            public boolean isFbShowPicture() {
                return credentials.getFbShowPicture();
            }
        });
    }

    @Override
    public void setDefaultCoverImages(List<Integer> coverImages) {
        this.defaultCoverImages = coverImages;
    }

    @Override
    public void setAvatarOnClickListener(OnClickListener listener) {
        avatar.setOnClickListener(listener);
    }

    @Override
    public void setListener(UserBannerViewListener listener) {
        this.listener = listener;
    }
}
