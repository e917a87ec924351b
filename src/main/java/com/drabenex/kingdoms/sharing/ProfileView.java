/*
 * Shareable profile card showing the current user's avatar, display name and country. Its views
 * and the currentUser and socialSession fields are filled by the ProfileView_ subclass, which then
 * calls refresh. loadAvatar sets the name and country only after the avatar loads, then reports to
 * an optional ProfileViewListener.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabenex.gamescommon.AvatarUserInfo;
import com.drabenex.gamescommon.view.AvatarLoadListener;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.nationality.NationalityManager;

 public class ProfileView extends ShareView{

    protected AvatarView avatarView;
    protected TextView nameView;
    protected TextView locationView;
    /**
     * Optional: when null, nothing is told that loading ended. It can be set in the constructor or
     * later through setAvatarListener.
     */
    ProfileViewListener listener;

    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
	super(context, attrs, defStyleAttr);
    }

    public ProfileView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public ProfileView(Context context, ProfileViewListener listener) {
	super(context);
	this.listener = listener;
    }

    public void refresh(){
	loadAvatar();
    }

    /**
     * The avatar info methods read currentUser each time they are called rather than copying its
     * values up front.
     */
    public void loadAvatar(){
	avatarView.displayAvatarWithCallback(new AvatarUserInfo() {

		@Override
		public boolean isFbShowPicture() {
		    return currentUser.showFacebookPicture();
		}

		@Override
		public String getPhotoUrl() {
		    return currentUser.getPhotoUrl();
		}

		@Override
		public String getName() {
		    // The Facebook name is used only when the user chose to show it and it is non-empty;
		    // otherwise the username is used.
		    return currentUser.showFacebookName() && !TextUtils.isEmpty(currentUser.getFacebookName()) ? currentUser.getFacebookName() : currentUser.getUsername();
		}

		@Override
		public Long getId() {
		    return currentUser.getUserId();
		}

		@Override
		public String getFacebookId() {
		    return currentUser.getFacebookId();
		}
	    }, new AvatarLoadListener() {

		@Override
		public void onAvatarLoaded() {
		    // This label follows a different rule from getName: without a Facebook id it shows the
		    // username with an "@" prefix, e.g. "@player1".
		    String userName = TextUtils.isEmpty(currentUser.getFacebookId()) ? "@" + currentUser.getUsername() : currentUser.getFacebookName();
		    nameView.setText(userName);
		    if (currentUser.getNationality() != null) {
			// NationalityManager maps the nationality to a string resource id, which is then
			// resolved to the localized country name.
			String myCountryName =  getContext().getString(NationalityManager.getNameResource(getContext(), currentUser.getNationality()));
			locationView.setText(myCountryName);
			locationView.setVisibility(View.VISIBLE);
		    } else {
			locationView.setVisibility(View.GONE);
		    }
		    // Called last, after the name and country are set, so the listener sees a filled card.
		    if (listener != null) {
			listener.onProfileLoaded(ProfileView.this);
		    }

		}
	    });
    }

    @Override
    public String getShareText(){
      // The share text is the user_share_profile string with the username as its format argument.
      return getResources().getString(R.string.user_share_profile, currentUser.getUsername());
    }

    public void setAvatarListener(ProfileViewListener listener) {
	this.listener = listener;
    }

}
