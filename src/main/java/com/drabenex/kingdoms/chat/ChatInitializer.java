package com.drabenex.kingdoms.chat;

import android.app.Application;
import android.content.Intent;

import com.drabenex.crackme.CrackMe;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.chat.menu.AddFriendMenuItem;
import com.drabenex.kingdoms.chat.menu.BlockUserMenuItem;
import com.drabenex.kingdoms.chat.menu.NewGameMenuItem;
import com.drabenex.kingdoms.chat.menu.ProfileMenuItem;
import com.drabenex.kingdoms.chat.menu.RemoveFriendMenuItem;
import com.drabenex.kingdoms.chat.menu.UnblockUserMenuItem;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;
import com.drabenex.tools.api.datasource.IApplicationURLManager;

/**
 * Configures the chat (CrackMe) once, at application start: the XMPP server of the production
 * environment (the setting "kingdoms.xmpp.host" of IApplicationURLManager.getChatXmppURL and
 * "kingdoms.xmpp.port" point it at another one, e.g. the chat-server stand-in on this machine),
 * the attachments server ("kingdoms.chat.attachments.url"), the signed-in player, the screens
 * the chat opens and the chat's options menu (kingdoms.chat.menu: add/remove friend, block/unblock,
 * the interlocutor's profile, a new game against them).
 */
public class ChatInitializer {

    public static final String XMPP_PORT_SETTING = "kingdoms.xmpp.port";
    public static final String ATTACHMENTS_URL_SETTING = "kingdoms.chat.attachments.url";
    private static final int XMPP_PORT = 5222;
    private static final String NEW_CONVERSATION_ACTIVITY = "com.drabenex.kingdoms.ui.chat.NewConversationActivity_";

    /**
     * The chat's parts are process-wide (its Factory keeps the first of each, and start subscribes
     * them again on each call), so it is configured once per process, however many Application
     * objects there are (one for each Robolectric test).
     */
    private static boolean initialized;

    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        IApplicationURLManager urls = (IApplicationURLManager) application;
        String host = urls.getChatXmppURL(IApplicationURLManager.PROD_KEY);
        String attachments = System.getProperty(ATTACHMENTS_URL_SETTING,
                "https://" + IApplicationURLManager.CHAT_URLS[IApplicationURLManager.PROD_KEY]);
        CredentialsManager_ credentialsManager = CredentialsManager_.getInstance_(application);
        CommonDataSource dataSource = CommonDataSource_.getInstance_(application);
        CrackMe.with(application)
                .endPoint(host)
                .attachmentsEndpoint(attachments)
                .port(Integer.getInteger(XMPP_PORT_SETTING, XMPP_PORT))
                .applicationId(application.getPackageName())
                .serviceName(host)
                .deviceId(credentialsManager.getInstallationId(true))
                .contactProvider(new ChatCredentials(credentialsManager))
                .conversationAvatarGenerator(ChatConversationAvatar::new)
                .chatEvents(params -> {
                })
                .navigateToProfile((activity, contact) ->
                        activity.startActivity(UserProfileActivity.getIntent(activity, ChatContactMapper.toUserDto(contact))))
                .newConversationIntent(new Intent().setClassName(application, NEW_CONVERSATION_ACTIVITY))
                .optionsMenuConfiguration(builder -> builder
                        .addItem(new AddFriendMenuItem(R.id.chat_menu_add_friend, application.getString(R.string.add_friend), dataSource))
                        .addItem(new RemoveFriendMenuItem(R.id.chat_menu_remove_friend, application.getString(R.string.remove_friend), dataSource))
                        .addItem(new BlockUserMenuItem(R.id.chat_menu_block, application.getString(R.string.chat_block_user), dataSource))
                        .addItem(new UnblockUserMenuItem(R.id.chat_menu_unblock, application.getString(R.string.chat_unblock_user), dataSource))
                        .addItem(new ProfileMenuItem(R.id.chat_menu_profile, application.getString(R.string.chat_view_profile)))
                        .addItem(new NewGameMenuItem(R.id.chat_menu_new_game, application.getString(R.string.new_game)))
                        .build())
                .init();
    }
}
