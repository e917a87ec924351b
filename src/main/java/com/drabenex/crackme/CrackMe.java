package com.drabenex.crackme;

import android.content.Context;
import android.content.Intent;

import com.drabenex.crackme.chat.view.ContactAction;
import com.drabenex.crackme.core.ConversationBadgeNotifier;
import com.drabenex.crackme.core.actions.factory.ActionsFactory;
import com.drabenex.crackme.core.actions.settings.SettingsService;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.configuration.XmppConfiguration;
import com.drabenex.crackme.core.domain.contact.ContactFactory;
import com.drabenex.crackme.core.domain.contact.Credentials;
import com.drabenex.crackme.core.domain.conversation.factory.ConversationFactory;
import com.drabenex.crackme.core.events.CoreEvents;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.utils.ArgumentUtils;
import com.drabenex.crackme.events.CrackMeEvents;
import com.drabenex.crackme.events.SafeCrackMeEvents;
import com.drabenex.crackme.menu.OptionsMenuConfiguration;
import com.drabenex.crackme.menu.factory.OptionsMenuFactory;
import com.drabenex.crackme.utils.ErrorLogger;
import com.drabenex.crackme.utils.SafeExecutor;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.Optional;

/**
 * Process-wide chat entry point. Obtain it through with(context), chain the setters, then call
 * init(). Static methods act on shared factories and need no prior init call.
 */
public class CrackMe {

    public static final String NEW_CHAT_CONTACT_RESULT_KEY = "contact";
    public static final String BADGE_CHAT_KEY = "chat_badge_key";

    /**
     * volatile, so double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile CrackMe instance;
    /**
     * Static and shared by every caller. It is replaced only by newConversationHeaderMessage.
     */
    private static
    Optional<String> newConversationHeaderMessageValue = Optional.empty();
    private
    Intent newConversationIntentValue;
    private
    CrackMeEvents chatEventsValue;
    private
    OptionsMenuConfigurationCreator optionsMenuConfigurationCreator;
    private String applicationIdValue;
    private String deviceIdValue;
    private String serviceNameValue;

    private String endPointUrl;
    private String attachmentsEndpointUrl;
    private int portNumber;

    private CrackMe() {
    }

    public static void addListenerToConversationBadgeUpdates(String key, ConversationBadgeNotifier.BadgeNotifierListener listener) {
        ActionsFactory.provideConversationBadgeNotifier().listenConversationBadgeUpdates(key, listener);
    }

    public static void addListenerToTotalUnreadConversationsUpdates(String key, ConversationBadgeNotifier.TotalUnreadConversationListener listener) {
        ActionsFactory.provideConversationBadgeNotifier().listenTotalConversationUpdates(key, listener);
    }

    /**
     * Credentials are stored before connecting, so code that checks Configuration for credentials
     * sees them even while the connect runs.
     */
    public static void connect(String username, String password, String server) {
        Configuration.setCredentials(username, password, server);
        ActionsFactory.provideConnect().execute(username, password, server);
    }

    /**
     * idFrom is compared with equals against the current conversation id; false is the fallback
     * result.
     */
    public static boolean consumePushNotificationFor(String idFrom) {
        return Configuration.getCurrentConversationId().map((String id) -> id.equals(idFrom)).orElse(false);
    }

    /**
     * The unsynchronized first check keeps the common path lock-free. The second check, under the
     * lock, stops two threads from each creating an instance.
     */
    private static CrackMe getInstance() {
        if (instance == null) {
            synchronized (CrackMe.class) {
                if (instance == null) {
                    instance = new CrackMe();
                }
            }
        }
        return instance;
    }

    public static Optional<String> getNewConversationHeaderMessage() {
        return newConversationHeaderMessageValue;
    }

    /**
     * Nothing is returned; the count reaches action through the subscription chain.
     */
    public static void getUnreadConversations(Consumer<Integer> action) {
        ConversationFactory.getTotalUnreadConversations().execute().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(action::accept);
    }

    public static void getUnreadMessagesWith(String userId, Consumer<Integer> action) {
        ConversationFactory.getUnreadMessagesInConversationWithInterlocutor().execute(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(action::accept);
    }

    public static boolean isConnected() {
        return ActionsFactory.provideIsConnected().execute();
    }

    /**
     * Disconnects before closing the database, so the connection is not left running against a
     * closed store.
     */
    public static void logout() {
        ActionsFactory.provideDisconnect().execute();
        ActionsFactory.provideCloseDatabase().execute();
    }

    public static void removeListenerToConversationBadgeUpdates(String key) {
        ActionsFactory.provideConversationBadgeNotifier().removeConversationBadgeUpdateListener(key);
    }

    public static void removeListenerToTotalUnreadConversationsUpdates(String key) {
        ActionsFactory.provideConversationBadgeNotifier().removeTotalConversationUpdates(key);
    }

    public static void setCredentials(String username, String password, String server) {
        Configuration.setCredentials(username, password, server);
    }

    /**
     * Registers this context with Factory on every call, then returns the single shared instance.
     * All setters configure that one object.
     */
    public static CrackMe with(Context context) {
        Factory.instance(Context.class, new ContextInstanceCreator(context));
        return getInstance();
    }

    /**
     * Setters write to the shared instance, so values persist across with() calls until they are
     * set again.
     */
    public CrackMe applicationId(String applicationId) {
        instance.applicationIdValue = applicationId;
        return instance;
    }

    public CrackMe attachmentsEndpoint(String endPoint) {
        instance.attachmentsEndpointUrl = endPoint;
        return instance;
    }

    /**
     * The listener is wrapped so its callbacks run through SafeExecutor with an ErrorLogger. Only
     * this wrapper is stored and later registered.
     */
    public CrackMe chatEvents(CrackMeEvents chatEvents) {
        chatEventsValue = new SafeCrackMeEvents(chatEvents,
                new SafeExecutor(chatEvents, new ErrorLogger()));
        return instance;
    }

    /**
     * Registered with Factory immediately; init reads it back through
     * ContactFactory.provideCredentials.
     */
    public CrackMe contactProvider(Credentials credentials) {
        Factory.instance(Credentials.class,
                 new CredentialsInstanceCreator(credentials));
        return instance;
    }

    public CrackMe conversationAvatarGenerator(ConversationAvatarService conversationAvatarService) {
        Factory.instance(ConversationAvatarService.class, new ConversationAvatarServiceInstanceCreator(conversationAvatarService));

        return instance;
    }

    public CrackMe deviceId(String deviceId) {
        CrackMe.getInstance().deviceIdValue = deviceId;
        return instance;
    }

    public CrackMe endPoint(String endPoint) {
        instance.endPointUrl = endPoint;
        return instance;
    }

    /**
     * Every required value is checked before anything is registered or started. The first missing
     * value throws, leaving nothing half-initialised. Call only after all setters, including
     * navigateToProfile.
     */
    public void init() {
        ArgumentUtils.assertNotEmpty(instance.endPointUrl, "EndPoint is required ");
        ArgumentUtils.assertNotEmpty(instance.attachmentsEndpointUrl, "Attachments EndPoint is required ");
        validatePort(instance.portNumber);
        ArgumentUtils.assertNotEmpty(instance.applicationIdValue, "Application is required ");
        ArgumentUtils.assertNotEmpty(instance.serviceNameValue, "Service Name is required ");
        ArgumentUtils.assertNotEmpty(instance.deviceIdValue, "Device Id is required ");
        // Context and credentials come from with() and contactProvider, read back through their
        // factories.
        ArgumentUtils.assertNotNull(AndroidComponentsFactory.provideContext(), "Context is required ");
        ArgumentUtils.assertNotNull(ContactFactory.provideCredentials(), "Contacts service is required ");
        ArgumentUtils.assertNotNull(instance.newConversationIntentValue, "Intent for New Conversation Activity is required");
        ArgumentUtils.assertNotNull(instance.optionsMenuConfigurationCreator, "Options Menu Configuration is required");
        ArgumentUtils.assertNotNull(instance.chatEventsValue, "ChatEvents is required");
        // Requires navigateToProfile to have been called earlier.
        ArgumentUtils.assertNotNull(Factory.get(ContactAction.class), "Navigation to profile is required ");

        // Transport settings are fixed here, before start runs below.
        XmppConfiguration.init(instance.endPointUrl, instance.attachmentsEndpointUrl, instance.portNumber, instance.deviceIdValue, instance.applicationIdValue, instance.serviceNameValue);

        // Registered as suppliers that read the fields at lookup time, so a later setter call
        // changes what Factory returns.
        Factory.instance(Intent.class, () -> getInstance().newConversationIntentValue);
        // The creator runs each time Factory invokes this supplier, with a builder from
        // OptionsMenuFactory.
        Factory.instance(OptionsMenuConfiguration.class, () -> optionsMenuConfigurationCreator.create(OptionsMenuFactory.provideOptionsMenuConfigurationBuilder()));
        Factory.instance(CrackMeEvents.class, () -> chatEventsValue);
        // One events wrapper answers both CrackMeEvents and CoreEvents lookups.
        Factory.instance(CoreEvents.class, () -> chatEventsValue);

        // Start runs only after every registration above, so anything it resolves through Factory
        // is present.
        ActionsFactory.provideStart().execute();

        // Database init comes last, and runs only when credentials were already stored.
        initDBIfHasCredentials();
    }

    /**
     * Does nothing without stored credentials. Calling it after setCredentials or connect opens
     * the database then.
     */
    public void initDBIfHasCredentials() {
        Configuration.executeIfHasCredentials(credentials -> {
            ActionsFactory.provideInitDb().execute().subscribe();
        });
    }

    public CrackMe navigateToProfile(ContactAction action) {
        Factory.instance(ContactAction.class, new ContactActionInstanceCreator(action));
        return instance;
    }

    /**
     * The field is static, so this changes the value from getNewConversationHeaderMessage for all
     * callers.
     */
    public CrackMe newConversationHeaderMessage(String messageHeader) {
        newConversationHeaderMessageValue = Optional.of(messageHeader);
        return instance;
    }

    public CrackMe newConversationIntent(Intent newConversationIntent) {
        instance.newConversationIntentValue = newConversationIntent;
        return instance;
    }

    /**
     * Assigns through this rather than instance. They are the same object, because the constructor
     * is private and only getInstance creates one.
     */
    public CrackMe optionsMenuConfiguration(OptionsMenuConfigurationCreator optionsMenuConfigurationCreator) {
        this.optionsMenuConfigurationCreator = optionsMenuConfigurationCreator;
        return instance;
    }

    public CrackMe port(int port) {
        instance.portNumber = port;
        return instance;
    }

    public CrackMe serviceName(String serviceName) {
        instance.serviceNameValue = serviceName;
        return instance;
    }

    public CrackMe settingsService(SettingsService settingsService) {
        Factory.instance(SettingsService.class, new SettingsServiceInstanceCreator(settingsService));
        return instance;
    }

    private static void validatePort(int port) {
        if (port < 0 || port > 65535) {
            throw new IllegalArgumentException("Provided port is invalid");
        }
    }

    /**
     * Invoked by the supplier registered in init, with a builder from OptionsMenuFactory.
     */
    public interface OptionsMenuConfigurationCreator {
        OptionsMenuConfiguration create(OptionsMenuConfiguration.Builder optionsMenuBuilder);
    }
}
