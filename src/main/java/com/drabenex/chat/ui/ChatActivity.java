/*
 * Provides the chat screen for a single conversation. It shows the title and subtitle in a custom
 * toolbar header, and its menu lets the user follow or unfollow, block or unblock, delete the chat
 * or open the interlocutor's profile. The follow and block changes run as ContextAsyncTasks
 * against the favorites source. Once a task succeeds, it updates ParticipantManager, the menu
 * title and the social analytics. Unfollow, block and delete first show a confirmation dialog
 * whose Bundle carries an action code that onAccept and onDecline read back. While resumed, the
 * activity observes the chat navigator and refreshes its header when the conversation store
 * reports changes.
 */
package com.drabenex.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.drabenex.R;
import com.drabenex.chat.ChatSettings;
import com.drabenex.chat.analytics.ChatAnalytics;
import com.drabenex.chat.cleanup.ChatCleaner;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.conversation.Conversation;
import com.drabenex.chat.data.exception.ParticipantNotFoundException;
import com.drabenex.chat.data.participant.ConversationStatus;
import com.drabenex.chat.data.service.ChatConnection;
import com.drabenex.chat.data.service.ConversationManager;
import com.drabenex.chat.data.service.ParticipantManager;
import com.drabenex.chat.data.service.store.ConversationStore;
import com.drabenex.chat.data.service.store.ConversationStoreListener;
import com.drabenex.chat.logging.ChatLogger;
import com.drabenex.gamescommon.analytics.ProfileAnalytics;
import com.drabenex.gamescommon.analytics.SocialAnalytics;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.FavoritesDataSource;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.task.ContextAsyncTask;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.dialog.AcceptDeclineDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widget.dialog.CheckboxAcceptDialogFragment;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ChatActivity extends BaseChatActivity implements ChatFragment.Listener,
        AcceptDialogFragment.AcceptListener, AcceptDeclineDialogFragment.DeclineListener, Observer {

    protected CustomFontTextView titleView;
    protected CustomFontTextView subtitleView;
    protected CommonDataSource interlocutorSource;
    protected ChatConnection connection;
    protected FavoritesDataSource favoritesSource;
    /**
     * Used as the key for every ConversationManager lookup on this screen; newIntent passes it to
     * the intent builder.
     */
    protected Long conversationId;
    ConversationManager conversationManager;
    ParticipantManager participantManager;
    ChatAnalytics analytics;
    LoginDataSource loginDataSource;
    private Toolbar toolbar;
    /**
     * Stays null until setupActionBar runs. refreshSubtitle and setSubtitle treat null as "header
     * not set up yet".
     */
    private ActionBar actionBar;

    /**
     * The event source goes into BaseChatActivity's static state before the intent is built, so it
     * does not travel inside the intent itself.
     */
    public static Intent newIntent(Context context, Long conversationId, SocialAnalytics.EventFrom from) {
        BaseChatActivity.setEventFrom(from);
        return ChatActivity_.createIntentBuilder(context).conversationId(conversationId).get();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The static event source is saved here so it can be restored in onCreate after the
        // activity is recreated.
        outState.putSerializable("chat_event_from", BaseChatActivity.eventFrom);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no window background, only the activity's own layout is drawn behind the chat.
        getWindow().setBackgroundDrawable(null);

        toolbar = ((Toolbar) findViewById(R.id.toolbar));

        // Only a saved, non-null source replaces the current static value; a fresh start keeps
        // what newIntent set.
        if (savedInstanceState != null && savedInstanceState.getSerializable("chat_event_from") != null) {
            setEventFrom((SocialAnalytics.EventFrom) savedInstanceState.getSerializable("chat_event_from"));
        }
        titleView = (CustomFontTextView) findViewById(R.id.chat_header_title);
        subtitleView = (CustomFontTextView) findViewById(R.id.chat_header_subtitle);
        // Must run before setupActionBar, because getSupportActionBar returns this toolbar's
        // action bar only after this call.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu-opened event and the follow and block titles are updated only while the window
        // has focus.
        if (hasWindowFocus()) {
            analytics.trackMenuOpened(this);
            updateMenu();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void updateMenu() {
        try {
            // Looks up the conversation's recipient. A missing conversation or participant is
            // caught and logged, and the titles keep their previous text.
            ConversationStatus interlocutor = participantManager.getParticipant(
                    conversationManager.getConversation(conversationId).getRecipient().getId());
            updateMenuItems(interlocutor);
        } catch (Exception e) {
            ChatLogger.error("CHAT", "No se pudo actualizar el menu desde el interlocutor", e);
        }
    }

    private void updateMenuItems(ConversationStatus interlocutor) {
        updateFollowItem(interlocutor);
        updateBlockItem(interlocutor);
    }

    private void updateFollowItem(ConversationStatus interlocutor) {
        followMenuItem().setTitle(followTitle(interlocutor));
    }

    private String followTitle(ConversationStatus interlocutor) {
        return getResources().getString(interlocutor.isFollowed() ? R.string.unfollow : R.string.follow);
    }

    private MenuItem followMenuItem() {
        // Assumes the follow item comes first in the toolbar menu; the favorite tasks below also
        // write to index 0, and the block tasks to index 1.
        return toolbar.getMenu().getItem(0);
    }

    private void updateBlockItem(ConversationStatus interlocutor) {
        blockMenuItem().setTitle(blockTitle(interlocutor));
    }

    private String blockTitle(ConversationStatus interlocutor) {
        return getResources().getString(interlocutor.isBlocked() ? R.string.player_unblock : R.string.player_block);
    }

    private MenuItem blockMenuItem() {
        return toolbar.getMenu().getItem(1);
    }

    @Override
    protected Long getConversationId() {
        return conversationId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar_playchat, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.trackChatOpened();
        // The observer is registered only between onResume and onPause, so store changes that
        // arrive while paused do not touch the header.
        chatNavigator.addChatObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatNavigator.removeChatObserver(this);
    }

    public void reload() {
        loadConversation();
    }

    protected void loadConversation() {
        // Opens the conversation in the manager before setupActionBar reads its title and subtitle
        // from it.
        conversationManager.openConversation(conversationId);
        loadDetails();
    }

    protected void loadDetails() {
        setupActionBar();
    }

    public void setupActionBar() {

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        titleView.setText(conversationManager.getTitle());
        refreshSubtitle();

    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // If the image confirmation fragment is showing, back removes it and shows the action bar
        // again; only when that fragment is absent does back leave the screen.
        Fragment prev = supportFragmentManager.findFragmentByTag("confirm_image");
        if (prev != null) {
            supportFragmentManager.beginTransaction().remove(prev).commit();
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            actionBar.show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Conversation selectedConversation;
        try {
            // If the conversation cannot be found, every item is reported as handled and nothing
            // runs, including home.
            selectedConversation = conversationManager.getConversation(conversationId);
        } catch (ConversationManager.ConversationNotFoundException e) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
            return super.onOptionsItemSelected(item);

        } else {

            ConversationStatus participant;
            try {

                // A failed participant lookup is logged and the item is reported as handled
                // without any action.
                participant = participantManager.getParticipant(selectedConversation.getRecipient().getId());

            } catch (Exception e) {
                ChatLogger.error("CHAT", "No se pudo encontrar el interlocutor", e);
                return true;
            }

            if (item.getItemId() == R.id.action_follow_unfollow) {
                // A followed interlocutor gets the unfollow confirmation (action 3); otherwise
                // following starts at once without asking.
                if (participant.isFollowed()) {
                    showConfirmation(participant, 3);
                    analytics.trackMenuAction(getApplicationContext(), "follow", participant);
                } else {
                    addFavorite(participant.getUserId());
                    analytics.trackMenuAction(getApplicationContext(), "unfollow", participant);
                }
            } else if (item.getItemId() == R.id.action_block_unblock) {
                // Unblocking starts at once, while blocking first asks for confirmation with
                // action 1.
                if (participant.isBlocked()) {
                    removeBlock(participant.getUserId());
                    analytics.trackMenuAction(getApplicationContext(), "block", participant);
                } else {
                    showConfirmation(participant, 1);
                    analytics.trackMenuAction(getApplicationContext(), "unblock", participant);
                }
            } else if (item.getItemId() == R.id.action_delete_chat) {
                // Deleting always goes through the checkbox dialog (action 2).
                showConfirmation(participant, 2);
                analytics.trackMenuAction(getApplicationContext(), "delete", participant);
            } else {
                // Unmatched items go to the parent. The profile item opens the profile and then
                // also goes to the parent.
                if (item.getItemId() == R.id.action_profile) {
                    chatNavigator.showUserProfile(this, participant.getUserId(), ProfileAnalytics.ProfileSource.CHAT);
                    analytics.trackMenuAction(getApplicationContext(), "view_profile", participant);
                }
                return super.onOptionsItemSelected(item);
            }
            // The follow, block and delete branches report the item as handled.
            return true;
        }

    }

    public void refreshSubtitle() {
        // If the header is not set up yet, setupActionBar sets actionBar and calls back in here,
        // and that second call takes the else branch and sets the subtitle text.
        if (actionBar == null) {
            setupActionBar();
        } else {
            subtitleView.setText(conversationManager.getSubtitle());
        }
    }

    @Override
    public void openVideo(String videoPath) {
        VideoViewActivity_.createIntentBuilder(this).videoPath(videoPath).start();
    }

    protected void removeFavorite(final long favoriteId) {
        // doWork runs off the main thread. The participant state, menu title and analytics change
        // only in onResult, so a failure just logs a warning and leaves the screen unchanged. The
        // other three tasks follow the same pattern.
        new ContextAsyncTask<Activity, Void>() {

            @Override
            public Void doWork() {
                favoritesSource.removeFavorite(favoriteId);
                return null;
            }

            @Override
            protected void onException(Activity ctx, Exception ex) {
                super.onException(ctx, ex);
                ChatLogger.warn("CHAT", "removeFavorite onException: " + ex.getMessage());
            }

            @Override
            protected void onResult(Activity ctx, Void result) {
                super.onResult(ctx, result);
                ConversationStatus conversationStatus = participantManager.getParticipant(favoriteId);
                participantManager.markUnfollowed(conversationStatus);
                // The first menu item goes back to "follow" once the removal has succeeded.
                toolbar.getMenu().getItem(0).setTitle(getResources().getString(R.string.follow));
                analytics.trackSocialAction(SocialAnalytics.SocialAction.UNFOLLOW);
            }
        }.start(this);

    }

    protected void addFavorite(final long favoriteId) {
        new ContextAsyncTask<Activity, Void>() {

            @Override
            public Void doWork() {
                favoritesSource.addFavorite(favoriteId);
                return null;
            }

            @Override
            protected void onException(Activity ctx, Exception ex) {
                super.onException(ctx, ex);
                ChatLogger.warn("CHAT", "addFavorite onException: " + ex.getMessage());
            }

            @Override
            protected void onResult(Activity ctx, Void result) {
                super.onResult(ctx, result);
                ConversationStatus conversationStatus = participantManager.getParticipant(favoriteId);
                participantManager.markFollowed(conversationStatus);
                // The first menu item switches to "unfollow" only after the server call has
                // returned without error.
                toolbar.getMenu().getItem(0).setTitle(getResources().getString(R.string.unfollow));
                analytics.trackSocialAction(SocialAnalytics.SocialAction.FOLLOW);
            }
        }.start(this);

    }

    protected void addBlock(final long favoriteId) {
        new ContextAsyncTask<Activity, Void>() {

            @Override
            public Void doWork() {
                favoritesSource.addBlock(favoriteId);
                return null;
            }

            @Override
            protected void onException(Activity ctx, Exception ex) {
                super.onException(ctx, ex);
                ChatLogger.warn("CHAT", "addBlock onException: " + ex.getMessage());
            }

            @Override
            protected void onResult(Activity ctx, Void result) {
                super.onResult(ctx, result);
                ConversationStatus conversationStatus = participantManager.getParticipant(favoriteId);
                participantManager.markBlocked(conversationStatus);
                toolbar.getMenu().getItem(1).setTitle(getResources().getString(R.string.player_unblock));
                analytics.trackSocialAction(SocialAnalytics.SocialAction.BLOCK);
                ((ChatFragment) getSupportFragmentManager().findFragmentByTag("CHAT_FRAGMENT_TAG")).onInterlocutorBlocked();
            }
        }.start(this);
    }

    protected void removeBlock(final long favoriteId) {
        new ContextAsyncTask<Activity, Void>() {

            @Override
            public Void doWork() {
                favoritesSource.removeBlock(favoriteId);
                return null;
            }

            @Override
            protected void onException(Activity ctx, Exception ex) {
                super.onException(ctx, ex);
                ChatLogger.warn("CHAT", "removeBlock onException: " + ex.getMessage());
            }

            @Override
            protected void onResult(Activity ctx, Void result) {
                super.onResult(ctx, result);
                ConversationStatus conversationStatus = participantManager.getParticipant(favoriteId);
                participantManager.markUnblocked(conversationStatus);
                toolbar.getMenu().getItem(1).setTitle(getResources().getString(R.string.player_block));
                analytics.trackSocialAction(SocialAnalytics.SocialAction.UNBLOCK);
                ((ChatFragment) getSupportFragmentManager().findFragmentByTag("CHAT_FRAGMENT_TAG")).onInterlocutorUnblocked();
            }
        }.start(this);
    }

    public void showChatDialog() {
        new ChatDialog(this).show();
    }

    public void setSubtitle(String user) {
        // Puts the given name into the title view, and only after the action bar exists; before
        // setupActionBar the call does nothing.
        if (actionBar != null) {
            setTitleText(user);
        }
    }

    protected void setTitleText(String user) {
        titleView.setText(user);
    }

    // action: 1 = block, 2 = delete chat, 3 = unfollow
    public void showConfirmation(ConversationStatus user2, int action) {
        // The action code goes into the dialog's Bundle so that onAccept and onDecline can tell
        // which confirmation was answered. Codes other than 1, 2 and 3 return without showing
        // anything. All of the dialogs share one fragment tag.
        try {
            Bundle params = new Bundle();
            params.putInt("action", action);
            AcceptDialogFragment dialog;
            if (action == 1) {
                dialog = AcceptDialogFragment.newInstance(getString(R.string.are_you_sure_block, user2.getName()), getString(R.string.yes), getString(R.string.no), params);
            } else if (action == 3) {
                dialog = AcceptDialogFragment.newInstance(getString(R.string.are_you_sure_unfriend, user2.getName()), getString(R.string.yes), getString(R.string.no), params);
            } else if (action == 2) {
                // Delete uses a checkbox dialog, and onAccept reads the checkbox to decide whether
                // files are deleted as well. This is the only dialog made cancelable.
                dialog = CheckboxAcceptDialogFragment.newInstance(getResources().getString(R.string.are_you_sure_delete_chat),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.delete_file_too_plural),
                        params
                );
                dialog.setCancelableDialog(true);
            } else {
                return;
            }
            dialog.show(getSupportFragmentManager(), "conversation_dialog_tag");
        } catch (Exception e) {
            // Any error while building or showing the dialog is only logged.
            ChatLogger.error("CHAT", "No se pudo mostrar dialogo de confirmación", e);
        }
    }

    @Override
    public void onAccept(Bundle params) {
        // A Bundle without an action key is ignored.
        if (params.containsKey("action")) {
            int action = params.getInt("action");
            Conversation selectedConversation;
            try {
                // Every action, including the settings codes 120 and 130, is dropped if the
                // conversation cannot be found.
                selectedConversation = conversationManager.getConversation(conversationId);
            } catch (ConversationManager.ConversationNotFoundException e) {
                ChatLogger.error("CHAT", action + " onAccept ConversationNotFoundException", e);
                return;
            }
            if (action == 1) {
                try {
                    ConversationStatus user1 = participantManager.getParticipant(selectedConversation.getRecipient().getId());
                    // The fragment is told about the block right away, before addBlock's request
                    // has finished.
                    addBlock(user1.getUserId());
                    ((ChatFragment) getSupportFragmentManager().findFragmentByTag("CHAT_FRAGMENT_TAG")).onInterlocutorBlocked();
                } catch (ParticipantNotFoundException e) {
                    ChatLogger.error("CHAT", action + " onAccept ParticipantNotFoundException", e);
                }
            } else if (action == 3) {
                try {
                    ConversationStatus user1 = participantManager.getParticipant(selectedConversation.getRecipient().getId());
                    // Removing the favorite runs asynchronously, and the menu title flips only
                    // once it succeeds.
                    removeFavorite(user1.getUserId());
                } catch (ParticipantNotFoundException e) {
                    ChatLogger.error("CHAT", action + " onAccept Interlocutor no encontrado", e);
                }
            } else if (action == 120 || action == 130) {
                ChatCleaner.clean(this);
                chatNavigator.onNotificationSettingsChanged();
            } else if (action == 2) {
                // A checked box removes the conversation together with its files; otherwise only
                // the conversation is deleted.
                if (CheckboxAcceptDialogFragment.isCheckboxChecked(params)) {
                    chatNavigator.deleteConversationAndFiles(selectedConversation);
                } else {
                    chatNavigator.deleteConversation(selectedConversation);
                }
            }
        }
    }

    @Override
    public void onDecline(Bundle params) {
        // getInt returns 0 when the key is missing, and 0 matches no code. Only a decline of 130
        // turns off all six notification settings before notifying the navigator.
        int action = params.getInt("action");
        if (action == 130) {
            ChatSettings.setNotificationsEnabled(this, false);
            ChatSettings.setSoundEnabled(this, false);
            ChatSettings.setVibrationEnabled(this, false);
            ChatSettings.setLedEnabled(this, false);
            ChatSettings.setPopupEnabled(this, false);
            ChatSettings.setPreviewEnabled(this, false);
            chatNavigator.onNotificationSettingsChanged();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        ((ConversationStore) data).deliverTo(new ConversationStoreListener() {
            @Override
            public void onMessagesAdded(ArrayList<ChatMessage> messages) {
                refreshSubtitle();
            }

            @Override
            public void onMessagesRemoved(ArrayList<ChatMessage> messages) {

            }

            @Override
            public void onConversationUpdated(Conversation conversation) {
                refreshSubtitle();
            }

            @Override
            public void onInterlocutorsUpdated(ArrayList<ConversationStatus> interlocutors) {
                // Matches the updated interlocutors by user id against the conversation's current
                // one. A match puts that name in the title and refreshes the subtitle; with an
                // empty list or no current interlocutor, nothing changes.
                ConversationStatus myUser = conversationManager.getCurrentInterlocutor();
                if (interlocutors != null && !interlocutors.isEmpty() && myUser != null) {
                    for (ConversationStatus i : interlocutors) {
                        if (i.getUserId() == myUser.getUserId()) {
                            setSubtitle(i.getName());
                            refreshSubtitle();
                        }
                    }
                }
            }

            @Override
            public void onInterlocutorUpdated(ConversationStatus conversationStatus) {
                ConversationStatus myUser = conversationManager.getCurrentInterlocutor();
                // A single update refreshes the subtitle only when it concerns the current
                // interlocutor.
                if (conversationStatus != null && myUser != null && conversationStatus.getUserId() == myUser.getUserId()) {
                    refreshSubtitle();
                }
            }
        });
    }

}
