/*
 * Lets the player pick a game opponent from a sectioned friends list. getAdapter wraps a
 * FriendNewGamePopulator in a UserSectionAdapter, and initView sends list clicks to this fragment.
 * A click on an app user tags a game-created analytics event for the user's section, records the
 * user in recent searches and passes the choice to callbacks.onOpponentSelected. Any other user
 * goes to onOpponentInvite instead. analyticsLogger must be set before a selection, because
 * trackGameCreated calls it directly.
 */
package com.drabenex.gamescommon.findfriend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.GameCreatedEvent;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.tools.logging.AnalyticsLogger;

public abstract class BaseNewGameFriendsFragment extends BaseFriendsFragment<BaseNewGameFriendsFragment.Callbacks>
    implements AdapterView.OnItemClickListener, FriendsListFragment.Callbacks,
    FriendsListItem.Callback {

    /**
     * Suggested and recent list sizes are read through the static getters; nothing in this class
     * changes them.
     */
    private static int suggestedSize = 8;
    private static int recentSize = 5;
    private FriendNewGamePopulator populator;
    private UserSectionAdapter sectionAdapter;
    protected Language language;
    protected AnalyticsLogger analyticsLogger;
    protected DrabenexGamesPreferences preferences2;

    /**
     * Each of the three sections maps to its own opponent label in the analytics event. A section
     * outside them tags no event but is still selected. The user is added to recent searches only
     * when it is a UserDTO.
     */
    private void selectOpponent(FriendsPanelSection section, IUserAvatarInfo userInfo) {
        switch (section) {
            case RECENT_FRIENDS:
                trackGameCreated(language, "recent_search");
                break;
            case SEARCH_FRIENDS:
                trackGameCreated(language, "user_search");
                break;
            case FRIENDS:
                trackGameCreated(language, "friend");
                break;
        }
        if (userInfo instanceof UserDTO)
            recentlySearchedManager.addNewSearch((UserDTO) userInfo);
        callbacks.onOpponentSelected(section, language, userInfo);
    }

    public static final int getRecentSize() {
        return recentSize;
    }

    public static final int getSuggestedSize() {
        return suggestedSize;
    }

    @Override
    public BaseAdapter getAdapter() {
        // The fragment acts as both the item callback and the list callbacks. Each call replaces
        // the stored populator and adapter, which onItemClick and onInvite then use.
        populator = new FriendNewGamePopulator(this, this);
        sectionAdapter = new UserSectionAdapter(getApplicationContext(), populator);
        return sectionAdapter;
    }

    protected void initView(){
        friendList.setOnItemClickListener(this);
    }

    @Override
    protected void updateEmptyBackground() {
        searchPanel.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_game_friends_layout, null);
    }

    @Override
    public void onFriendSelected(UserDTO friendSelected) {
        callbacks.onProfileFriend(friendSelected);
    }

    @Override
    public void onInvite(final UserDTO user) {
        callbacks.onOpponentInvite(sectionAdapter, user);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Adapter indices trail list positions by two, so list position 2 maps to adapter item 0.
        FriendsListItem item = (FriendsListItem) sectionAdapter.getItem(index - 2);

        // Only app users can be chosen as opponents; everyone else is offered an invite.
        if (item.getFriend().getIs_app_user()) {
            selectOpponent(item.getSection(), item.getFriend());
            recentlySearchedManager.addNewSearch(item.getFriend());
        } else
            callbacks.onOpponentInvite(sectionAdapter, item.getFriend());
    }

    public interface Callbacks {
        void onOpponentSelected(FriendsPanelSection section, Language language,
                                IUserAvatarInfo userAvatarInfo);

        void onProfileFriend(UserDTO friend);

        void onOpponentInvite(BaseAdapter sectionAdapter, IUserAvatarInfo info);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyNewGameCallbacks(this);
    }

    @Override
    protected boolean shouldShowFacebookPopup() {
        // Unlike FriendsListFragment, which asks only while its tab is selected, this screen
        // always asks for the Facebook popup.
        return true;
    }

    private void trackGameCreated(Language language, String opponent) {
        GameCreatedEvent event = new GameCreatedEvent();
        event.setLang(language);
        event.setOpponent(opponent);
        analyticsLogger.tagEvent(event);
    }

    @Override
    public void onAddNewFriend(UserDTO userToInvite) {
        // NOOP
    }

    @Override
    public void onChat(UserDTO userToChat) {
        // NOOP
    }

    @Override
    public void onPlay(UserDTO userToChat) {
        // NOOP
    }
}
