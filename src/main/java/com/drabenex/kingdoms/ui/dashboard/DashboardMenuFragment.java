/*
 * Supplies the base menu with its services, items, cover image and click handling, and passes each
 * choice on to the hosting callbacks. onCreate sets the Facebook, credentials and badge managers
 * after the parent's onCreate, and onViewCreated calls init once the layout exists. The avatar and
 * the view-profile action both lead to onMenuProfile.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.dashboard.tabs.menu.BaseMenuFragment;
import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItem;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.social.facebook.FacebookManager_;

import java.util.List;

/**
 * The menu tab: the user's banner (to the profile), then shop, Facebook, settings and help.
 */
public class DashboardMenuFragment extends BaseMenuFragment<DashboardMenuFragment.Callbacks> {

    public interface Callbacks {
        void onMenuShop();

        void onMenuProfile();

        void onMenuSettings();

        void onMenuHelp();
    }

    public static DashboardMenuFragment getNewFragment() {
        return new DashboardMenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and before onViewCreated, so they are in place when init runs.
        facebookManager = FacebookManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        notificationBadgeManager = NotificationBadgeManager_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_menu_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after the parent's onViewCreated, on the inflated menu layout.
        init();
    }

    @Override
    public void getMenuItems(List<MenuListItem> items) {
        // The menu shows the items in the order they are added here.
        items.add(getShopItem(false, 0));
        items.add(getFacebookItem(false, 0));
        items.add(getSettingsItem(false, 0));
        items.add(getHelpItem(false, 0));
    }

    @Override
    public void onAvatarClick() {
        callbacks.onMenuProfile();
    }

    @Override
    public void onMenuItemClick(MenuListItem item) {
        switch (item.getId()) {
            case SHOP_ID:
                callbacks.onMenuShop();
                break;
            case SETTINGS_ID:
                callbacks.onMenuSettings();
                break;
            case HELP_ID:
                callbacks.onMenuHelp();
                break;
            // The Facebook item has no case, so its click sends nothing to the callbacks.
            default:
                break;
        }
    }

    @Override
    public void onViewProfile() {
        callbacks.onMenuProfile();
    }

    @Override
    public void getDefaultCoverImages(List<Integer> images) {
        // A single local drawable is the only default cover offered.
        images.add(R.drawable.splash_img);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // A new no-op set is returned on each call.
        return new DashboardMenuDummyCallbacks();
    }
}
