/*
 * Lets the user pick a friend from a list and opens a new chat with them, closing this screen. If
 * the selection has a Facebook id, FriendLookup first resolves it to a game user and its callback
 * launches ChatActivity. If it has only a game id, ChatActivity is launched directly. Tracker
 * calls mirror each lifecycle step, and the up button plays a back sound before acting like back.
 */
package com.drabenex.kingdoms.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.drabenex.chat.legacy.ui.BaseNewConversationActivity;
import com.drabenex.gamescommon.chat.ChatSource;
import com.drabenex.gamescommon.friends.FriendFoundCallback;
import com.drabenex.gamescommon.friends.FriendLookup;
import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.friends.FriendsListListener;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.appboy.AppboyTracker;

public class NewConversationActivity extends BaseNewConversationActivity implements FriendsListListener {

    protected LoginDataSource loginDataSource;
    protected FriendLookup friendLookup;
    protected SoundManager soundPlayer;
    protected AppboyTracker appboyTracker;

    /**
     * Builds the intent through the subclass's builder, so the launched instance has its fields
     * injected by NewConversationActivity_.
     */
    public static Intent createIntent(Context context) {
        return NewConversationActivity_.createBuilder(context).get();
    }

    @Override
    protected Fragment createFragment() {
        return FriendsListFragment.newInstance(false, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        appboyTracker.onActivityStart(this);
    }

    @Override
    protected void onStop(){
        appboyTracker.onActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        appboyTracker.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        appboyTracker.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onFriendSelected(UserDTO userDto) {
        // The Facebook id takes priority over the game id. When neither is present, the selection
        // does nothing.
        if(!TextUtils.isEmpty(userDto.getFacebook_id())) {
            friendLookup.findUserByFacebookId(this, userDto.getFacebook_id(), new FriendFoundCallback() {
                @Override
                public void onFriendFound(FragmentActivity fragmentActivity, UserDTO userDTO) {
                    // finish only marks this picker to close, so the chat still starts and
                    // pressing back from it skips the picker. The intent is built with the
                    // activity handed to the callback.
                    finish();
                    Intent intent = ChatActivity.createIntentForUser(fragmentActivity, userDTO, userDTO.getName(), ChatSource.NEW_CHAT);
                    startActivity(intent);

                }
            });
        } else if (userDto.getId() != null){
            finish();
            startActivity(ChatActivity.createIntentForUser(NewConversationActivity.this, userDto, userDto.getName(), ChatSource.NEW_CHAT));
        }
    }

    @Override
    public void onFriendInviteClicked(UserDTO userDto) {

    }

    @Override
    public void onFriendProfileClicked(UserDTO userDto) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // android.R.id.home is the action bar's up button.
        if (item.getItemId() == android.R.id.home) {
            soundPlayer.play(R.raw.sfx_back);
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
