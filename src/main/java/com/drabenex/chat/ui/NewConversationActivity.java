/*
 * Lets the user pick a friend from FriendsListFragment, then either opens a chat with them or,
 * when launched to forward or share, confirms and sends the shared content. onCreate reads the
 * mode flags and shared text from the intent extras. forwardToUser chooses between going straight
 * to chat, a confirm dialog for a blocked user, and an accept dialog or immediate accept for
 * anyone else. Every dialog result ends in onAccept, which sends any shared media and text and
 * then unblocks or forwards according to the Bundle's action value. onDestroy ends the forward
 * flow and releases the chat service.
 */
package com.drabenex.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.drabenex.R;
import com.drabenex.chat.ChatNavigator;
import com.drabenex.chat.analytics.ChatAnalytics;
import com.drabenex.chat.data.model.ConversationStatus;
import com.drabenex.chat.data.source.ChatService;
import com.drabenex.chat.data.source.ParticipantManager;
import com.drabenex.chat.log.ChatLogger;
import com.drabenex.chat.utils.MediaUtils;
import com.drabenex.gamescommon.PreferencesManager;
import com.drabenex.gamescommon.analytics.ChatEvent;
import com.drabenex.gamescommon.datasource.UserDataSource;
import com.drabenex.gamescommon.friends.FacebookUserLoader;
import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.social.manager.SocialManager;
import com.drabenex.tools.task.ManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widget.dialog.ConfirmDialogFragment;

public class NewConversationActivity extends BaseFragmentActivity implements FriendsListFragment.Callbacks,
		AcceptDialogFragment.Listener, ConfirmDialogFragment.Listener
{


	protected ChatAnalytics analyticsTracker;
	protected ChatService chatService;
    protected ParticipantManager conversationDataSource;
    protected ChatNavigator chatNavigator;
    protected PreferencesManager settings;
    protected UserDataSource userDataSource;
    protected FacebookUserLoader facebookUserLoader;
	protected SocialManager socialHelper;

    /**
     * When true, picking a friend goes through the block check and dialogs instead of opening the
     * chat directly.
     */
    private boolean controlIsBlockedUser = false;
	private boolean fromShare = false;
    private boolean fromForward = false;

	/**
	 * Text shared into the app; set only from the intent and cleared once it has been sent.
	 */
	private String extraText;

    /**
     * Location of the shared media; shareExtraText does nothing while it is null.
     */
    protected Uri uri;

	@Override
	public void onProfileClicked(UserDTO friend) {

	}

	@Override
	public void onChatClicked(UserDTO user) {

		// A user with an id opens the chat at once; one with only a Facebook id is loaded first
		// and the chat opens from the callback; with neither, the click does nothing.
		if(user.getId() != null){
			finish();
			chatNavigator.goToChat(user,this, ChatEvent.Source.NEW_CHAT);
		}else if (!TextUtils.isEmpty(user.getFacebook_id())){
			facebookUserLoader.loadUser(this,user.getFacebook_id(), new FacebookUserLoader.Callback() {
				
				@Override
				public void onUserLoaded(FragmentActivity activity, UserDTO user) {
					finish();
					chatNavigator.goToChat(user,activity, ChatEvent.Source.NEW_CHAT);
					
				}
			});
		}
		
	}
	
	@Override
	public void onFriendClicked(UserDTO user) {

        // The enabled check comes before any lookup, so with chat off no conversation is fetched
        // and the activity closes after the notice.
        if (!isChatEnabled()){
            showChatDisabledMessage();
            finish();
        }else if(user.getId() != null){
			forwardToUser(conversationDataSource.getConversation(user));

		}else if (!TextUtils.isEmpty(user.getFacebook_id())){
			facebookUserLoader.loadUser(this,user.getFacebook_id(), new FacebookUserLoader.Callback() {

				@Override
				public void onUserLoaded(FragmentActivity activity, UserDTO user) {

                    // The loaded user carries an id, so the conversation is looked up by that id
                    // here rather than by the user object.
                    forwardToUser(conversationDataSource.getConversation(user.getId()));
				}
			});
		}
	}

    protected void forwardToUser(ConversationStatus conversation) {
        Bundle userData = new Bundle();
        // The bundle goes to the dialog and comes back in onConfirm or onAccept, where user_id and
        // action decide what happens next.
        userData.putLong("user_id", conversation.getUserId());

        if(controlIsBlockedUser){
            if (conversation.isBlocked()){
                // Action 1 makes onAccept unblock the user before forwarding.
                userData.putInt("action", 1);
                if(fromShare){
                    ConfirmDialogFragment.newFragment(getString(R.string.blocked_user_forward, conversation.getName()),
                            getString(R.string.unblock_and_forward),getString(R.string.cancel),
                            userData).show(getSupportFragmentManager(),
                            "conversation_dialog_tag");
                }else{
                    ConfirmDialogFragment.newFragment(getString(R.string.blocked_user_forward, conversation.getName()),
                            getString(R.string.unblock_and_forward),getString(R.string.cancel),
                            userData).show(getSupportFragmentManager(),
                            "conversation_dialog_tag");
                }
            }else{
                // Action 2, like any value other than 1, makes onAccept forward without
                // unblocking.
                userData.putInt("action", 2);
                if (fromShare){
                    // When sharing, the prompt is skipped and the same bundle is accepted at once.
                    onAccept(userData);
                }else{
                    AcceptDialogFragment fragment = AcceptDialogFragment.newFragment(getString(R.string.forward_to, conversation.getName()),
                            getString(R.string.forward), getString(R.string.cancel), userData);
                    fragment.setAutoDismiss(true);
                    fragment.show(getSupportFragmentManager(), "conversation_dialog_tag");
                }
            }
        }else{
			// Without the block check the activity simply closes and opens the chat for this user.
			finish();
			chatNavigator.goToChat(conversation.getUserId(), this,
				ChatEvent.Source.NEW_CHAT);
        }
    }

    protected void showChatDisabledMessage() {
        Toast.makeText(getApplicationContext(), getString(R.string.chat_off_input_txt),
                Toast.LENGTH_LONG).show();
    }

    protected boolean isChatEnabled() {
        // A missing preference counts as enabled.
        return settings.getBoolean(PreferencesManager.Key.CHAT_ENABLE, true);
    }

	@Override
	public void onDecline(Bundle args) {
        onCancel(args);
	}

	@Override
	public void onCancel(Bundle args) {
		
	}

    @Override
    protected void onDestroy(){
        super.onDestroy();

        finishForwardFlow();

        releaseChatResources();
    }

    private void releaseChatResources(){
        chatService.release();
    }

    private void finishForwardFlow() {
        // Only an activity started with from_forward ends the forward flow, both here and when the
        // unblock task fails.
        if(fromForward)
            chatService.endForward();
    }

	private void shareExtraText() {

    	// Media and extra text are both sent only when a uri was shared; text without a uri is
    	// never sent from here.
    	if(uri!=null){
	       	try {
	    			// The uri is turned into a file path, and that path decides between video and
	    			// image sending.
	    			String newUrl = MediaUtils.getPath(this, uri);
	    			if(MediaUtils.isVideo(newUrl))
	    				chatService.sendVideo(newUrl);
	    			else 
	    				chatService.sendImage(newUrl);
	    			
	    			
	    		} catch (Exception e1) {
	    			// The error toast appears only when there is no text, because any text is
	    			// still sent below.
	    			if(!hasExtraText()) 
	    				Toast.makeText(this, R.string.error_share, Toast.LENGTH_SHORT).show();
	    		}
	       	
	       if(hasExtraText()){
	    	 
	   			chatService.sendText(extraText);
   			    // Cleared so a later onAccept cannot send the same text a second time.
   			    extraText = null;
   				
   			}
    	}
	}


	
	private boolean hasExtraText(){
		return extraText != null && extraText.length() > 0;
	}
	

	@Override
	public void onAccept(Bundle args) {
		if(args != null ){
            // A bundle without user_id targets user 0.
            long userId = 0;
			if (args.containsKey("user_id")) {
                userId = args.getLong("user_id");
            }

			// Shared content goes out before the action check, so it is sent even for a bundle
			// without an action, which then returns without navigating.
			shareExtraText();
			if(!args.containsKey("action"))
				return;

            // Any action other than 1 forwards directly.
            if (args.getInt("action") == 1){
                removeBlockAndForward(userId);
            } else {
                forwardConversation(userId);
            }
		}		
	}

    protected void removeBlockAndForward(final long userId) {

        // The unblock call runs in the background. On success the conversation is re-read, marked
        // unblocked locally and then forwarded. On failure the forward flow ends and the error is
        // logged, with no navigation.
        new ManagedAsyncTask<Activity, Void>(){

                @Override
                public Void doInBackground() {
                    userDataSource.unblockUser(userId);

                    return null;
                }

                @Override
                protected void onException(Activity activity, Exception e) {
                    super.onException(activity, e);
                    finishForwardFlow();
                    ChatLogger.error("XMPP", "removeBlockandForward onException: " + e.getMessage());
                }

                @Override
                protected void onPostExecute(Activity activity, Void result) {
                    super.onPostExecute(activity, result);

                    ConversationStatus conversation =
                            conversationDataSource.getConversation(userId);

                    conversationDataSource.markUnblocked(conversation);

                    forwardConversation(userId);
                }

            }.execute(this);

    }

    protected void forwardConversation(long userId) {
        // Closes the picker and opens the chat tagged as coming from a forward.
        finish();
        chatNavigator.goToChat(userId, this, ChatEvent.Source.NEW_CHAT,"from_forward");
    }

	@Override
	public void onConfirm(Bundle args) {
		// The blocked-user confirmation carries action 1, so confirming leads to the unblock path
		// in onAccept.
		onAccept(args);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		socialHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void setupActionBar(ActionBar ab) {
		super.setupActionBar(ab);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
	}

    @Override
    protected Fragment getInitialFragment() {
        return FriendsListFragment.newFragment(false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// Home goes back but is still passed on, and the superclass's answer is returned.
		if (item.getItemId() == android.R.id.home){
			onBackPressed();
		}
       
        return super.onOptionsItemSelected(item);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
            // Each flag defaults to false when its extra is absent.
            controlIsBlockedUser=getIntent().getExtras().getBoolean("control_is_blocked_user",false);
			fromShare = getIntent().getExtras().getBoolean("from_share", false);
            fromForward = getIntent().getExtras().getBoolean("from_forward", false);
			// extra_text is read only on API level 12 and above; on older versions extraText stays
			// null and no text is shared.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				extraText = getIntent().getExtras().getString("extra_text", null);
				
			}
		}

		// Tracks the screen with the current conversation count; chatService and analyticsTracker
		// must already be set, which the subclass does before calling this onCreate.
		analyticsTracker.trackNewConversation(getBaseContext(), chatService.getConversations().size());
		setContentView(R.layout.new_conversation_layout);
	}
	
	public static Intent createIntent(Context context, Uri args) {
		
		// The uri is stored under the extra that NewConversationActivity_ reads back into the uri
		// field.
		return NewConversationActivity_.createIntentBuilder(context).setUri(args).get();
	}
	
	public static Intent createIntent(Context context) {
		
		return NewConversationActivity_.createIntentBuilder(context).get();
	}
	
}
