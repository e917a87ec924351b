/*
 * Base fragment for a dashboard menu tab: a ListView whose header is a user banner and whose rows
 * come from a subclass's getMenuItems. init builds the banner, fills the list through
 * refreshMenuItems and wires the click listeners. It needs context from onAttach and menuList from
 * onViewCreated, so it must run after both. A row click goes first to the subclass's
 * onMenuItemClick and then to onDefaultMenuItemClick, which handles the Facebook, Twitter and
 * premium rows. Rows with a notification key are tracked so their badges are refreshed on resume,
 * and attached rows unregister their badge observers when the view is destroyed.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.social.FacebookActionsDialog;
import com.drabenex.gamescommon.social.TwitterActionsDialog;
import com.drabenex.gamescommon.view.UserBannerView;
import com.drabenex.gamescommon.view.UserBannerView_;
import com.drabenex.tools.IApplicationMarket;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseMenuFragment<Callbacks> extends NavigationFragment<Callbacks> implements OnTabChangedListener,
        UserBannerView.UserBannerViewListener {

    /**
     * Fixed ids for the built-in rows; they are negative, which keeps them apart from any
     * non-negative ids a subclass gives its own rows.
     */
    public static final int SHOP_ID = -1;
    public static final int FACEBOOK_ID = -2;
    public static final int TWITTER_ID = -3;
    public static final int SETTINGS_ID = -4;
    public static final int HELP_ID = -5;
    public static final int PROFILE_ID = -6;
    public static final int PRO_ID = -7;
    protected Context context;
    protected ListView menuList;
    protected UserMenuBanneable banner;
    protected FacebookManager facebookManager;
    protected CredentialsManager credentialsManager;
    protected NotificationBadgeManager notificationBadgeManager;
    private ItemAdapter adapter;
    /**
     * Backing list shared with the adapter; refreshMenuItems creates it once and refills it in
     * place on later calls.
     */
    private List<MenuListItem> items;
    /**
     * Keys of drawn rows that carry a notification key, collected in getView; null until the first
     * such row is drawn.
     */
    private Set<String> notificationKeys;

    @Override
    public void onResume() {
        super.onResume();

        // Re-pushes the manager's current value for every key seen so far, so each registered
        // badge view is brought up to date on every resume.
        if (notificationKeys != null) {
            for (String notificationKey : notificationKeys) {
                notificationBadgeManager.updateObservers(notificationKey);
            }
        }

        // banner stays null until init runs, so a resume before init skips the refresh.
        if (banner != null) {
            banner.displayUserInfo(getActivity());
        }
    }

    /**
     * Returns true if either test passes: a large or extra-large screen, or a density of at least
     * 1.5. For example, a normal-size screen at density 2.0 gets true, while a normal-size screen
     * at density 1.0 gets false.
     */
    @SuppressLint("InlinedApi")
    public boolean shouldDisplayBanner() {
        boolean displayBanner = false;

        // Masking screenLayout keeps only the size bits, which are then compared with the size
        // constants.
        int screenSize = getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            displayBanner = true;
        }

        if (getResources().getDisplayMetrics().density >= 1.5) {
            displayBanner = true;
        }

        return displayBanner;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        menuList = (ListView) view.findViewById(R.id.menu_list);
    }

    /**
     * Subclasses can override this to supply a different banner; the default builds a
     * UserBannerView_ from context, so it must run after onAttach.
     */
    protected UserMenuBanneable createBanner() {
        return UserBannerView_.build(context);
    }

    protected void init() {
        banner = createBanner();

        // The header is added before refreshMenuItems first sets the adapter; ListView on older
        // platform versions refuses a header added after setAdapter.
        menuList.addHeaderView(banner.getView());

        refreshMenuItems();

        menuList.setOnItemClickListener(new ItemClickListener(this));

        // The subclass fills this list with cover image resource ids, which the banner takes as
        // its defaults.
        ArrayList<Integer> defaultCoverImages = new ArrayList<>();
        getDefaultCoverImages(defaultCoverImages);
        banner.setDefaultCoverImages(defaultCoverImages);
        banner.setAvatarOnClickListener(new AvatarClickListener(this));
        banner.getView().setOnClickListener(new BannerClickListener(this));
        banner.displayUserInfo(getActivity());
        // Registering this fragment lets the banner call back into onViewProfile.
        banner.setListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    public abstract void getMenuItems(List<MenuListItem> items);

    public abstract void onAvatarClick();

    public abstract void onMenuItemClick(MenuListItem item);

    public abstract void getDefaultCoverImages(List<Integer> images);

    /**
     * Called after onMenuItemClick for every clicked row; only FACEBOOK, TWITTER and PRO types act
     * here, and NORMAL or PROFILE rows fall through with nothing done.
     */
    public void onDefaultMenuItemClick(final MenuListItem item) {
        switch (item.getType()) {
            case FACEBOOK:
                showFacebookDialog();
                break;

            case TWITTER:
                showTwitterDialog();
                break;

            case PRO:
                openProMarket();
                break;

        }
    }

    protected void showFacebookDialog() {
        // context holds the attaching Activity, so this cast needs it to be a FragmentActivity or
        // it throws ClassCastException.
        final FragmentActivity fragmentActivity = (FragmentActivity) context;
        final String tag = "facebook_dialog";
        // Looking up by tag reuses a dialog the fragment manager already holds, so callbacks are
        // attached only when a new dialog is created.
        FacebookActionsDialog facebookDialogFragment = (FacebookActionsDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);

        if (facebookDialogFragment == null) {
            facebookDialogFragment = FacebookActionsDialog.newFragment("dashboard");
            facebookDialogFragment.setActionsCallbacks(new FacebookLinkCallbacks(this));
        }

        // isAdded keeps the same instance from being shown twice when the row is tapped while its
        // dialog is already up.
        if (!facebookDialogFragment.isAdded()) {
            facebookDialogFragment.show(fragmentActivity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Uses the same find-or-create-by-tag steps as the Facebook dialog, with no callbacks
     * attached.
     */
    protected void showTwitterDialog() {
        final FragmentActivity fragmentActivity = (FragmentActivity) context;
        final String tag = "twitter_dialog";
        TwitterActionsDialog dialog = (TwitterActionsDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);

        if (dialog == null) {
            dialog = TwitterActionsDialog.newFragment();
        }

        if (!dialog.isAdded()) {
            dialog.show(fragmentActivity.getSupportFragmentManager(), tag);
        }
    }

    protected void openProMarket() {
        final Activity activity = getActivity();
        // Returns quietly when the fragment is detached, since there is no activity to start the
        // intent.
        if (activity == null) {
            return;
        }
        // The application object must implement IApplicationMarket or this cast throws; the URL it
        // returns is opened with ACTION_VIEW.
        String proMarketURL = ((IApplicationMarket) activity.getApplication()).getPROMarketURL();
        final Uri uri = Uri.parse(proMarketURL);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Walks only the rows currently attached to the list; each row view loses its click
        // listener and unregisters its badge observer through onDestroy.
        int count = menuList.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                // The header banner and any other child that is not a row fail this cast and are
                // skipped by the catch.
                MenuListItemView itemView = ((MenuListItemView) menuList.getChildAt(i));
                itemView.setOnClickListener(null);
                itemView.onDestroy();
            } catch (ClassCastException e) {
                //just ignore when inflator inflates other type of view
            }

        }

        // Drops the avatar listener, which holds a reference to this fragment.
        banner.setAvatarOnClickListener(null);

    }

    /**
     * Each get...Item factory builds a built-in row with the given badge count and new flag and no
     * notification key; settings, help and shop keep type NORMAL, so only onMenuItemClick reacts
     * to them.
     */
    public MenuListItem getSettingsItem(boolean showAsNew, int itemCount) {
        final MenuListItem.ItemBuilder itemBuilder = new MenuListItem.ItemBuilder()
                .id(SETTINGS_ID)
                .text(context.getString(R.string.settings))
                .imageResource(R.drawable.dashboard_settings)
                .itemCount(itemCount)
                .newItem(showAsNew);

        return itemBuilder.build();
    }

    /**
     * The FACEBOOK type routes a click on this row to showFacebookDialog.
     */
    public MenuListItem getFacebookItem(boolean showAsNew, int itemCount) {
        final MenuListItem.ItemBuilder itemBuilder = new MenuListItem.ItemBuilder()
                .id(FACEBOOK_ID)
                .text(context.getString(R.string.facebook))
                .imageResource(R.drawable.dashboard_facebook)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.FACEBOOK)
                .newItem(showAsNew);

        return itemBuilder.build();
    }

    /**
     * The TWITTER type routes a click on this row to showTwitterDialog.
     */
    public MenuListItem getTwitterItem(boolean showAsNew, int itemCount) {
        final MenuListItem.ItemBuilder itemBuilder = new MenuListItem.ItemBuilder()
                .id(TWITTER_ID)
                .text(context.getString(R.string.twitter))
                .imageResource(R.drawable.dashboard_twitter)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.TWITTER)
                .newItem(showAsNew);

        return itemBuilder.build();
    }

    public MenuListItem getHelpItem(boolean showAsNew, int itemCount) {
        final MenuListItem.ItemBuilder itemBuilder = new MenuListItem.ItemBuilder()
                .id(HELP_ID)
                .text(context.getString(R.string.help))
                .imageResource(R.drawable.dashboard_help)
                .itemCount(itemCount)
                .newItem(showAsNew);

        return itemBuilder.build();
    }

    public MenuListItem getShopItem(boolean showAsNew, int itemCount) {
        final MenuListItem.ItemBuilder itemBuilder = new MenuListItem.ItemBuilder()
                .id(SHOP_ID)
                .text(context.getString(R.string.shop))
                .imageResource(R.drawable.dashboard_shop)
                .itemCount(itemCount)
                .newItem(showAsNew);

        return itemBuilder.build();
    }

    /**
     * The PRO type routes a click on this row to openProMarket.
     */
    public MenuListItem getProItem(boolean showAsNew, int itemCount) {
        final MenuListItem.ItemBuilder itemBuilder = new MenuListItem.ItemBuilder()
                .id(PRO_ID)
                .text(context.getString(R.string.buy_premium))
                .imageResource(R.drawable.dashboard_pro_version)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.PRO)
                .newItem(showAsNew);

        return itemBuilder.build();
    }

    @Override
    public void onSelected() {
        refreshMenuItems();
        banner.displayUserInfo(getActivity());
    }

    @Override
    public void onDeselected() {
    }

    /**
     * The banner's view-profile request takes the same path as an avatar tap.
     */
    @Override
    public void onViewProfile() {
        onAvatarClick();
    }

    /**
     * The adapter and its list are made once; later calls clear that same list and refill it
     * through getMenuItems, so the subclass must append to the list it is given. setAdapter runs
     * on every call, which needs menuList to be set.
     */
    public void refreshMenuItems() {
        if (adapter == null) {
            items = new ArrayList<MenuListItem>();
            adapter = new ItemAdapter(items);
        }
        // This local shadows the field but refers to the same list the adapter was built with.
        final List<MenuListItem> items = adapter.getItems();
        if (items != null) {
            items.clear();
            getMenuItems(items);
            adapter.notifyDataSetChanged();
        }
        menuList.setAdapter(adapter);
    }

    /**
     * Adapter over the shared items list; getItemId returns each item's own id, so the built-in
     * rows report their negative ids.
     */
    private class ItemAdapter extends BaseAdapter {

        private final List<MenuListItem> items;

        public ItemAdapter(List<MenuListItem> items) {
            this.items = items;
        }

        public List<MenuListItem> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final MenuListItem item = (MenuListItem) getItem(position);
            final MenuListItemView itemView;
            // A null convertView means there is nothing to recycle, so a new row view is built;
            // otherwise the old row is reloaded with this item.
            if (convertView == null) {
                convertView = MenuListItemView_.build(context);
            }
            itemView = (MenuListItemView) convertView;
            itemView.loadItem((MenuListItem) getItem(position));

            // loadItem has already registered the row's counter as an observer, so updateObservers
            // here pushes the current count to it right away. A key that is empty but not null is
            // still recorded, though loadItem registers no observer for it.
            if (item.getNotificationKey() != null) {
                if (notificationKeys == null) {
                    notificationKeys = new HashSet<String>();
                }
                notificationKeys.add(item.getNotificationKey());
                notificationBadgeManager.updateObservers(item.getNotificationKey());
            }

            return convertView;
        }
    }

}
