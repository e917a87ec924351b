/*
 * Base fragment for a social profile screen. onViewCreated binds the views, a subclass calls init
 * to size the avatar and toolbar, and then calls setUser, which fills name, country, avatar,
 * blocked layer and friend buttons and rebuilds the options menu. Follow, unfollow, block and
 * unblock run through task classes that change the user's flags first and redraw through
 * updateFriendButtons or updateBlockedLayer. Removing a friend and blocking ask first in an
 * AcceptCancelDialogFragment whose Bundle "action" comes back to onAccept. Chat, play, edit, share
 * and settings are handed to the Callbacks host.
 */
package com.drabenex.gamescommon.profile.social;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.UserIconPopulator;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.profile.ui.IProfileUser;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookObserver;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widgetv2.CustomLinearButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * K is the profile user type held in user; T is the host callbacks type. Subclasses supply
 * onUserSignedIn, run on each refresh while signed in, and addMenuItems, called after the base
 * menu is inflated.
 */
public abstract class SocialProfileFragment<K extends IProfileUser, T extends SocialProfileFragment.Callbacks> extends NavigationFragment<T> implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener,
        FacebookObserver.IFacebookObserver, OnTabChangedListener, ViewPager.OnPageChangeListener {

    /**
     * Child positions inside avatarSwitcher: 0 is the loaded image and 1 the default avatar.
     * loadAvatar and AvatarLoadListener show 1, and AvatarTarget shows 0 once an image arrives.
     */
    public static final int AVATAR_INDEX = 0;
    public static final int DEFAULT_AVATAR_INDEX = 1;

    /**
     * Package-private so the tasks and click listeners can read and change it. It is null until
     * setUser, and the methods that start actions return early while it is null.
     */
    K user;

    private long userId;
    protected int displayWidth;
    protected int displayHeight;
    /**
     * True when height divided by width lies strictly between 1.2 and 1.4; init then shortens the
     * avatar area.
     */
    private boolean tallDisplay;
    /**
     * Set by onSelected and cleared by onDeselected; onResume refreshes only while it is true.
     */
    private boolean selected;
    /**
     * Set only when defaultAvatar implements UserIconPopulator.IDefaultIcon; loadAvatar passes it
     * the user's name.
     */
    private UserIconPopulator.IDefaultIcon defaultIcon;
    /**
     * Created on the first avatar load and reused afterwards, so its size is the display width at
     * that moment.
     */
    private SimpleTarget<Drawable> avatarTarget;

    protected Toolbar toolbar;
    protected View toolbarShadow;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected AppBarLayout appBarLayout;
    protected CoordinatorLayout coordinatorLayout;
    protected ViewSwitcher avatarSwitcher;
    protected RelativeLayout avatarContainer;
    protected View blockedLayer;
    protected ImageView avatar;
    protected View defaultAvatar;
    protected View userInfoContainer;
    protected TextView socialName;
    protected TextView username;
    protected ImageView flag;
    protected TextView country;
    protected Button editButton;
    protected Button followButton;
    protected Button unfollowButton;
    protected View friendButtons;
    protected CustomLinearButton chatButton;
    protected CustomLinearButton playButton;

    protected CommonDataSource commonDataSource;
    protected AnalyticsLogger analyticsLogger;
    public CredentialsManager credentialsManager;

    /**
     * Fills displayWidth and displayHeight from the default display. From API 17 it uses
     * getRealSize, which includes the area under system bars; older versions use getSize. It needs
     * an attached activity.
     */
    private void updateDisplaySize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();

        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getSize(size);
        } else {
            display.getRealSize(size);
        }

        this.displayWidth = size.x;
        this.displayHeight = size.y;
    }

    /**
     * Always shows the default avatar first. It then asks Glide for a picture only when the user
     * has a photo URL, or a Facebook id with isFbShowPicture true, and the user object itself is
     * the Glide model. On failure the listener falls back to the default; on success AvatarTarget
     * switches to the image.
     */
    private void loadAvatar() {
        if (defaultIcon != null) {
            defaultIcon.loadUser(user.getName());
        }

        avatarSwitcher.setDisplayedChild(DEFAULT_AVATAR_INDEX);

        if (!TextUtils.isEmpty(user.getPhotoUrl()) || (!TextUtils.isEmpty(user.getFacebookId()) && user.isFbShowPicture())) {
            // thumbnail(0.1f) also requests a copy at a tenth of the size, shown until the full
            // image is ready; the disk cache strategy is ALL.
            Glide.with(getActivity())
                    .load((Object) user)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .listener(new AvatarLoadListener(this))
                    .thumbnail(0.1f)
                    .into(getAvatarTarget());
        }
    }

    /**
     * Shows the blocked layer exactly when user.isBlocked(). It has no null check, so user must be
     * set; the block and unblock tasks call it before their data-source call and again on error.
     */
    final void updateBlockedLayer() {
        if (user.isBlocked()) {
            blockedLayer.setVisibility(View.VISIBLE);
        } else {
            blockedLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the button set. On the signed-in user's own profile (ids equal), only the edit button
     * shows. Otherwise chat and play show, plus exactly one of follow or unfollow, chosen by
     * isFriend. Each call sets fresh listeners, replacing the earlier ones, and it does nothing
     * while user is null.
     */
    final void updateFriendButtons() {
        if (user != null) {
            long myId = credentialsManager.getUserId();

            if (myId == user.getId()) {
                //this is me
                editButton.setVisibility(View.VISIBLE);
                unfollowButton.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                friendButtons.setVisibility(View.GONE);

                editButton.setOnClickListener(new EditClickListener(this));
            } else {
                // this is other user
                editButton.setVisibility(View.GONE);
                friendButtons.setVisibility(View.VISIBLE);

                chatButton.setOnClickListener(new ChatClickListener(this));
                playButton.setOnClickListener(new PlayClickListener(this));

                if (user.isFriend()) {
                    unfollowButton.setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.GONE);

                    unfollowButton.setOnClickListener(new RemoveFriendClickListener(this));
                } else {
                    unfollowButton.setVisibility(View.GONE);
                    followButton.setVisibility(View.VISIBLE);

                    followButton.setOnClickListener(new AddFriendClickListener(this));
                }
            }
        }
    }

    /**
     * Returns early when detached, since NationalityManager and loadAvatar need the activity.
     */
    private void updateUserInfo() {
        if (getActivity() == null) {
            return;
        }

        this.socialName.setText(user.getName());

        // The "@username" line shows only when the user has a Facebook id.
        if(!TextUtils.isEmpty(user.getFacebookId())) {
            username.setText("@" + user.getUsername());
            username.setVisibility(View.VISIBLE);
        }
        else {
            username.setVisibility(View.GONE);
        }

        if (user.getNationality() != null) {
            this.country.setText(NationalityManager.getName(getActivity(), user.getNationality()));
            this.flag.setImageResource(NationalityManager.getFlagResource(getActivity(), user.getNationality()));
            this.country.setVisibility(View.VISIBLE);
            this.flag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the country row, so the header layout
            // does not shift.
            this.country.setVisibility(View.INVISIBLE);
            this.flag.setVisibility(View.INVISIBLE);
        }

        loadAvatar();

        updateBlockedLayer();
        updateFriendButtons();
    }

    /**
     * Calls the subclass's onUserSignedIn only while credentialsManager reports a signed-in user;
     * init, resume, selection and Facebook link changes all go through here.
     */
    private void refreshIfSignedIn() {
        if (credentialsManager.isUserSignedIn()) {
            onUserSignedIn();
        }
    }

    protected abstract void onUserSignedIn();

    private SimpleTarget<Drawable> getAvatarTarget() {
        if (avatarTarget == null) {
            // Square target, displayWidth on both sides, so init must have measured the display
            // before the first avatar load.
            avatarTarget = new AvatarTarget(this, displayWidth, displayWidth);
        }
        return avatarTarget;
    }

    /**
     * Must run after onViewCreated, because it uses the bound views. Example: a 1200 x 1600
     * display gives a ratio of 1.333, so tallDisplay is true and the avatar area is 3*1200/4 = 900
     * px high. A 1080 x 1920 display gives 1.78, which is not tall, so the avatar area is 1080 px
     * high, a square at full width.
     */
    protected void init() {
        updateDisplaySize();
        float heightToWidthRatio = (float) displayHeight / displayWidth;
        tallDisplay = heightToWidthRatio > 1.2f && heightToWidthRatio < 1.4f;

        if (defaultAvatar instanceof UserIconPopulator.IDefaultIcon) {
            defaultIcon = (UserIconPopulator.IDefaultIcon) defaultAvatar;
        }

        int avatarHeight = displayWidth;
        if (tallDisplay) {
            avatarHeight = 3*avatarHeight/4;
        }

        CollapsingToolbarLayout.LayoutParams avatarParams = (CollapsingToolbarLayout.LayoutParams) avatarContainer.getLayoutParams();
        avatarParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        avatarParams.height = avatarHeight;
        avatarContainer.setLayoutParams(avatarParams);

        int toolbarSize = getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_size_profile_fragment);

        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The toolbar height is the dimension plus three quarters of it in integer math: 56 px
        // gives 56 + 42 = 98 px.
        toolbarParams.height = toolbarSize + 3*toolbarSize/4;
        toolbar.setLayoutParams(toolbarParams);

        // The fragment listens to its own pager so onPageSelected can settle the app bar;
        // onDestroy clears these listeners.
        viewPager.addOnPageChangeListener(this);

        ViewCompat.setElevation(toolbar, 0);

        refreshIfSignedIn();
    }

    /**
     * Dispatches a confirmed dialog by the "action" value the show methods put in: 0 removes the
     * friend and 1 blocks the user. A missing key or any other value does nothing.
     */
    @Override
    public void onAccept(Bundle data) {
        if (data.containsKey("action")) {
            int action = data.getInt("action");
            switch (action) {
                case 0:
                    removeFriend();
                    break;
                case 1:
                    blockUser();
                    break;
            }
        }
    }

    /**
     * Cancelling either dialog needs no work.
     */
    @Override
    public void onCancel(Bundle data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Registered before super and unregistered in onDestroy, so link and unlink events refresh
        // the profile while the fragment lives.
        FacebookObserver.register(this);
        super.onCreate(savedInstanceState);
    }


    /**
     * Inflates nothing while user is null; the invalidateMenu call in setUser runs this again once
     * a user exists. The own profile and other profiles use different menu files, and then
     * subclasses add their items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (user != null) {
            if (credentialsManager.getUserId() == user.getId()) {
                inflater.inflate(R.menu.my_social_profile_menu, menu);
            } else {
                inflater.inflate(R.menu.other_social_profile_menu, menu);
            }

            addMenuItems(menu);
        }
    }

    protected abstract void addMenuItems(Menu menu);

    @Override
    public void onDeselected() {
        selected = false;
    }

    @Override
    public void onDestroy() {
        FacebookObserver.unregister(this);
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        super.onDestroy();
    }

    @Override
    public void onFacebookLinked() {
        refreshIfSignedIn();
    }

    @Override
    public void onFacebookUnlinked() {
        refreshIfSignedIn();
    }

    /**
     * Maps each profile menu id to a callback, task or dialog and reports the item as handled;
     * unknown ids go to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.social_profile_settings) {
            callbacks.onProfileSettingsClick();
        } else if (i == R.id.social_profile_share) {
            callbacks.onProfileShareClick(user);
        } else if (i == R.id.social_profile_option_add_friend) {
            addFriend();
        } else if (i == R.id.social_profile_option_remove_friend) {
            showRemoveFriendDialog();
        } else if (i == R.id.social_profile_option_chat) {
            callbacks.onProfileChatClick(user);
        } else if (i == R.id.social_profile_option_challenge) {
            callbacks.onProfilePlayClick(user);
        } else if (i == R.id.social_profile_option_block_user) {
            showBlockUserDialog();
        } else if (i == R.id.social_profile_option_unblock_user) {
            unblockUser();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Settles the app bar when a new page is chosen. The pager holds only nearby pages as
     * children, assumed to be in page order, so the child index is estimated: the first page is
     * child 0, the last page is the last child, and any other page is the middle child. Example: 5
     * pages, position 2 and 3 children kept gives index 3/2 = 1. The RecyclerView is taken from
     * that child or from its direct children, and onStopNestedScroll is called as if a scroll on
     * that list had ended.
     */
    @Override
    public void onPageSelected(int position) {
        if (viewPager != null) {
            int index;
            int childCount = viewPager.getChildCount();
            if (position == 0) {
                index = 0;
            } else if (position == viewPager.getAdapter().getCount() - 1) {
                index = childCount - 1;
            } else {
                index = childCount / 2;
            }

            View child = viewPager.getChildAt(index);
            RecyclerView list = null;
            if (child instanceof RecyclerView) {
                list = (RecyclerView) child;
            } else if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    View view = viewGroup.getChildAt(j);
                    if (view instanceof RecyclerView) {
                        list = (RecyclerView) view;
                        break;
                    }
                }
            }

            if (list != null) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                behavior.onStopNestedScroll(coordinatorLayout, appBarLayout, list);
            }
        }
    }

    /**
     * Acts only on other users' profiles. It shows remove or add friend by isFriend and unblock or
     * block by isBlocked, and always shows chat and challenge. The own-profile menu is left as
     * inflated.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (user == null) {
            return;
        }

        long myId = credentialsManager.getUserId();

        if (user.getId() != myId) {
            if (user.isFriend()) {
                menu.findItem(R.id.social_profile_option_remove_friend).setVisible(true);
                menu.findItem(R.id.social_profile_option_add_friend).setVisible(false);
            } else {
                menu.findItem(R.id.social_profile_option_remove_friend).setVisible(false);
                menu.findItem(R.id.social_profile_option_add_friend).setVisible(true);
            }

            if (user.isBlocked()) {
                menu.findItem(R.id.social_profile_option_block_user).setVisible(false);
                menu.findItem(R.id.social_profile_option_unblock_user).setVisible(true);
            } else {
                menu.findItem(R.id.social_profile_option_block_user).setVisible(true);
                menu.findItem(R.id.social_profile_option_unblock_user).setVisible(false);
            }

            menu.findItem(R.id.social_profile_option_challenge).setVisible(true);
            menu.findItem(R.id.social_profile_option_chat).setVisible(true);
        }
    }

    /**
     * Refreshes on return only while this page is the selected one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (selected) {
            refreshIfSignedIn();
        }
    }

    @Override
    public void onSelected() {
        // socialName is non-null only after onViewCreated, so a selection before the views exist
        // just records the flag.
        if (socialName != null) {
            refreshIfSignedIn();
        }
        selected = true;
    }

    /**
     * Must run before init and setUser, which use these views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = view.findViewById(R.id.toolbar);
        toolbarShadow = view.findViewById(R.id.toolbar_shadow);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tablayout);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        coordinatorLayout = view.findViewById(R.id.coordinator_layout);
        avatarSwitcher = view.findViewById(R.id.avatar_switcher);
        avatarContainer = view.findViewById(R.id.avatar_container);
        blockedLayer = view.findViewById(R.id.blocked_layer);
        avatar = view.findViewById(R.id.avatar);
        defaultAvatar = view.findViewById(R.id.default_avatar);
        userInfoContainer = view.findViewById(R.id.user_info_container);
        socialName = view.findViewById(R.id.social_name);
        username = view.findViewById(R.id.username);
        flag = view.findViewById(R.id.flag);
        country = view.findViewById(R.id.country);
        editButton = view.findViewById(R.id.edit_button);
        followButton = view.findViewById(R.id.follow_button);
        unfollowButton = view.findViewById(R.id.unfollow_button);
        friendButtons = view.findViewById(R.id.friend_buttons);
        chatButton = view.findViewById(R.id.chat_button);
        playButton = view.findViewById(R.id.play_button);
    }

    /**
     * Asks before blocking. The Bundle carries action 1, and setTargetFragment makes the dialog
     * report back to this fragment's onAccept. Any exception while building or showing the dialog
     * is printed, and no dialog shows.
     */
    public void showBlockUserDialog() {
        if (user == null) {
            return;
        }
        try {
            Bundle data = new Bundle();
            data.putInt("action", 1);
            AcceptCancelDialogFragment accept = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_block, user.getName()), getString(R.string.yes), getString(R.string.no), data);
            accept.setTargetFragment(this, 0);
            accept.show(getFragmentManager(), "block_dialog_tag");
        } catch (Exception ex) {
            System.out.println("Set 'username' from Profile");
            ex.printStackTrace();
        }
    }

    /**
     * Works like the block dialog but with action 0, which leads to removeFriend.
     */
    public void showRemoveFriendDialog() {
        if (user == null) {
            return;
        }
        try {
            Bundle data = new Bundle();
            data.putInt("action", 0);
            AcceptCancelDialogFragment accept = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_unfriend, user.getName()), getString(R.string.yes), getString(R.string.no), data);
            accept.setTargetFragment(this, 0);
            accept.show(getFragmentManager(), "unfriend_dialog_tag");
        } catch (Exception ex) {
            System.out.println("Set 'username' from Profile");
            ex.printStackTrace();
        }
    }

    /**
     * Like addFriend, blockUser and removeFriend, it returns when user is null and otherwise
     * starts its task with this fragment.
     */
    protected void unblockUser() {
        if (user == null) {
            return;
        }

        new UnblockUserTask(this).execute(this);
    }

    /**
     * toUser must be non-null because getId is called at once. The method redraws the header and
     * invalidates the menu so the options match the new user.
     */
    protected void setUser(K toUser) {
        this.user = toUser;
        this.userId = toUser.getId();

        updateUserInfo();
        invalidateMenu();
    }

    protected void addFriend() {
        if (user == null) {
            return;
        }

        new AddFriendTask(this).execute(this);
    }

    protected void blockUser() {
        if (user == null) {
            return;
        }

        new BlockUserTask(this).execute(this);
    }

    /**
     * Collapses the app bar by resetting its offset to 0 and feeding the behavior a pre-scroll of
     * displayWidth/4 px, as if the user scrolled: a width of 1080 px gives 270 px. The int[2]
     * receives the consumed distances and is discarded. Nothing happens when no behavior is set.
     */
    public void collapseAppBar() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = ((AppBarLayout.Behavior) layoutParams.getBehavior());
        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, null, 0, displayWidth/4, new int[2]);
        }
    }

    public boolean isTallDisplay() {
        return tallDisplay;
    }

    /**
     * Skips when detached, because there is no activity menu to rebuild.
     */
    private void invalidateMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    protected void removeFriend() {
        if (user == null) {
            return;
        }

        new RemoveFriendTask(this).execute(this);
    }

    /**
     * Hooks the host implements for actions the fragment does not handle itself; the click
     * listeners and onOptionsItemSelected call them with the shown user where one applies.
     */
    public interface Callbacks<K extends IProfileUser> {
        void onProfileShareClick(K user);

        void onProfileEditClick();

        void onProfileSettingsClick();

        void onProfileChatClick(K user);

        void onProfilePlayClick(K user);
    }
}
