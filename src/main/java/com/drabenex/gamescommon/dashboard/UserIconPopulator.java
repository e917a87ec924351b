/*
 * Fills a two-child ViewSwitcher tile with a user picture: child 0 is the tile_image_icon
 * ImageView loaded by Glide, and child 1 is the tile_default placeholder. For a user object, an id
 * of 0 gives the random placeholder, a photo URL gives a size-suffixed image, and otherwise a
 * Facebook graph picture is used if allowed. The waiting placeholder shows while loading, and
 * UserIconLoadListener then flips to the image or the default.
 */
package com.drabenex.gamescommon.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;

@Deprecated
public class UserIconPopulator {

    /**
     * Implemented by a tile_default view that draws its own placeholders; other views get the
     * fallback drawable as background.
     */
    public interface IDefaultIcon {
        void loadRandomUser();

        void loadUser(String userName);

        void loadWaitingUser(String userName);
    }

    private void loadFacebookImage(ViewSwitcher switcher, String facebookId, String userName) {
        String facebookImageUrl = null;
        String facebookImageSize = null;

        // A null or empty id leaves the URL null, so loadImageUrl shows the default image without
        // a request.
        if (!TextUtils.isEmpty(facebookId)) {
            String facebookImageUrlFormatWithUserId = "https://graph.facebook.com/" + facebookId + "/picture?width=%s&height=%s";

            // Size is bucketed by switcher width in pixels: 800 gives "720", 300 gives "250", and
            // 100 gives "120". Before layout the width is 0, which gives "120".
            if (switcher.getWidth() >= 720) {
                facebookImageSize = "720";
            } else if (switcher.getWidth() >= 250) {
                facebookImageSize = "250";
            } else {
                facebookImageSize = "120";
            }

            // The same size fills both width and height, so a square picture is requested.
            facebookImageUrl = String.format(facebookImageUrlFormatWithUserId, facebookImageSize, facebookImageSize);
        }

        this.loadImageUrl(switcher, facebookImageUrl, userName);
    }

    private void loadImageUrl(ViewSwitcher switcher, String imageUrl, String userName) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The waiting placeholder stays visible until UserIconLoadListener switches the child.
            showWaitingImage(switcher, userName);
            ImageView imageView = (ImageView) switcher.findViewById(R.id.tile_image_icon);
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .listener(new UserIconLoadListener(this, switcher, userName))
                    .into(imageView);
        } else {
            // No URL means no Glide request at all.
            this.showDefaultImage(switcher, userName);
        }
    }

    private void loadPhotoUrlImage(ViewSwitcher switcher, String photoUrl, String userName) {
        String imageUrl = null;
        if (!TextUtils.isEmpty(photoUrl)) {
            imageUrl = photoUrl.startsWith("http") ? "" : "http://";
            imageUrl += photoUrl;
            // Both thresholds are strict: a width of 200 gets "_p" and a width of 160 gets "_t".
            if (switcher.getWidth() > 200) {
                imageUrl += "_l";
            } else if (switcher.getWidth() > 160) {
                imageUrl += "_p";
            } else {
                imageUrl += "_t";
            }
            imageUrl += ".jpg";
        }

        loadImageUrl(switcher, imageUrl, userName);
    }

    // -----------------------------------------------------------------------//
    // Show Images
    // -----------------------------------------------------------------------//
    public void displayIconImage(ViewSwitcher switcher, String facebookId, String userName) {
        // Goes straight to the Facebook path with no id-0 or photo URL checks.
        loadFacebookImage(switcher, facebookId, userName);
    }

    public void showDefaultImage(ViewSwitcher switcher, String userName) {
        ImageView imageView = (ImageView) switcher.findViewById(R.id.tile_image_icon);
        // Clearing cancels any pending load, so a late result cannot switch back to child 0.
        Glide.with(imageView.getContext()).clear(imageView);

        switcher.setDisplayedChild(1);
        View defaultImageView = switcher.findViewById(R.id.tile_default);
        if (defaultImageView instanceof IDefaultIcon) {
            ((IDefaultIcon) defaultImageView).loadUser(userName);
        } else {
            this.showFallbackBackground(switcher);
        }
    }

    public void showWaitingImage(ViewSwitcher switcher, String userName) {
        // Unlike showDefaultImage, the ImageView is not cleared here, because loadImageUrl starts
        // a new load into it right after.
        switcher.setDisplayedChild(1);
        View defaultImageView = switcher.findViewById(R.id.tile_default);
        if (defaultImageView instanceof IDefaultIcon) {
            ((IDefaultIcon) defaultImageView).loadWaitingUser(userName);
        } else {
            this.showFallbackBackground(switcher);
        }
    }

    public void displayIconImage(ViewSwitcher switcher, IUserPopulable gameUser) {
        displayIconImage(switcher, gameUser, gameUser.getName());
    }

    // -----------------------------------------------------------------------//
    // Show Images
    // -----------------------------------------------------------------------//
    public void displayIconImage(ViewSwitcher switcher, IUserPopulable gameUser, String userName) {
        // An id of 0 never loads a picture; it gets the random placeholder.
        if (gameUser.getId() == 0) {
            this.loadRandomUserIcon(switcher);
        } else if (!TextUtils.isEmpty(gameUser.getPhotoUrl())) {
            loadPhotoUrlImage(switcher, gameUser.getPhotoUrl(), userName);
        } else {

            // The Facebook picture is used only when an id is present and isFbShowPicture is true;
            // otherwise a null id leads to the default image.
            boolean showFacebookImage = gameUser.getFacebookId() != null
                    && !TextUtils.isEmpty(gameUser.getFacebookId())
                    && gameUser.isFbShowPicture();

            String facebookId = showFacebookImage ? gameUser.getFacebookId() : null;
            loadFacebookImage(switcher, facebookId, userName);
        }
    }

    private void showFallbackBackground(ViewSwitcher switcher) {
        // Used when tile_default does not implement IDefaultIcon.
        switcher.setDisplayedChild(1);
        switcher.findViewById(R.id.tile_default)
                .setBackgroundDrawable(getDefaultIconDrawable(switcher.getContext()));
    }

    private void loadRandomUserIcon(ViewSwitcher switcher) {
        ImageView imageView = (ImageView) switcher.findViewById(R.id.tile_image_icon);
        // Cancels any pending load so it cannot replace the random placeholder.
        Glide.with(imageView.getContext()).clear(imageView);

        switcher.setDisplayedChild(1);
        View defaultImageView = switcher.findViewById(R.id.tile_default);
        if (defaultImageView instanceof IDefaultIcon) {
            ((IDefaultIcon) defaultImageView).loadRandomUser();
        } else {
            this.showFallbackBackground(switcher);
        }
    }

    /**
     * Utility Methods
     */

    private Drawable getDefaultIconDrawable(Context context) {
        // Resolved from the given context on every call.
        return context.getResources().getDrawable(R.drawable.dashboard_item_default_icon);
    }
}
