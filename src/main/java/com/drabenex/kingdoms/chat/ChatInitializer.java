package com.drabenex.kingdoms.chat;

import android.app.Application;
import android.content.Intent;

import com.drabenex.crackme.CrackMe;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.api.datasource.IApplicationURLManager;

/**
 * Configures the chat (CrackMe) once, at application start: the XMPP server of the production
 * environment (the setting "kingdoms.xmpp.host" of IApplicationURLManager.getChatXmppURL and
 * "kingdoms.xmpp.port" point it at another one, e.g. the chat-server stand-in on this machine),
 * the attachments server ("kingdoms.chat.attachments.url"), the signed-in player and the screens
 * the chat opens.
 */
public class ChatInitializer {

    public static final String XMPP_PORT_SETTING = "kingdoms.xmpp.port";
    public static final String ATTACHMENTS_URL_SETTING = "kingdoms.chat.attachments.url";
    private static final int XMPP_PORT = 5222;
    private static final String NEW_CONVERSATION_ACTIVITY = "com.drabenex.kingdoms.ui.chat.NewConversationActivity_";

    public static void init(Application application) {
        IApplicationURLManager urls = (IApplicationURLManager) application;
        String host = urls.getChatXmppURL(IApplicationURLManager.PROD_KEY);
        String attachments = System.getProperty(ATTACHMENTS_URL_SETTING,
                "https://" + IApplicationURLManager.CHAT_URLS[IApplicationURLManager.PROD_KEY]);
        CredentialsManager_ credentialsManager = CredentialsManager_.getInstance_(application);
        CrackMe.with(application)
                .endPoint(host)
                .attachmentsEndpoint(attachments)
                .port(Integer.getInteger(XMPP_PORT_SETTING, XMPP_PORT))
                .applicationId(application.getPackageName())
                .serviceName(host)
                .deviceId(credentialsManager.getInstallationId(true))
                .contactProvider(new ChatCredentials(credentialsManager))
                .conversationAvatarGenerator((inflater, parent, attachToRoot) -> conversationInformation -> {
                })
                .chatEvents(params -> {
                })
                .navigateToProfile((activity, contact) -> {
                })
                .newConversationIntent(new Intent().setClassName(application, NEW_CONVERSATION_ACTIVITY))
                .optionsMenuConfiguration(builder -> builder.build())
                .init();
    }
}
