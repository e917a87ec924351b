package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.app.Activity;
import android.view.View;

import com.drabenex.gamescommon.view.UserBannerView;

import java.util.List;

/**
 * The header of the menu tab that shows the signed-in user.
 */
public interface UserMenuBanneable {

    View getView();

    void displayUserInfo(Activity activity);

    void setDefaultCoverImages(List<Integer> coverImages);

    void setAvatarOnClickListener(View.OnClickListener listener);

    void setListener(UserBannerView.UserBannerViewListener listener);
}
