/*
 * Exercises the CrackMe chat facade under Robolectric against a local XMPP server, started once
 * for the class through ChatServerStandIn with users 1, 2 and 4 registered. Most tests first call
 * initOnce, which stores Alice's credentials and adds a settings service. They then connect, and
 * check the result either on the server or through CrackMe's listener callbacks. Bob is a
 * separate, plain Smack connection that opens conversations with a custom create IQ and sends
 * messages to them. Connect, logout and message handling run in the background, so each check goes
 * through await, which idles the main looper and polls for up to 30 seconds. Some tests set RxJava
 * assembly hooks that delay or fail contact-store work, and reset them in a finally block.
 */
package com.drabenex.crackme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View.MeasureSpec;

import org.robolectric.RuntimeEnvironment;

import com.drabenex.chat.NetworkStateReceiver;
import com.drabenex.chat.widget.KeyboardListener;
import com.drabenex.chat.widget.KeyboardNotificatorRelativeLayout;
import com.drabenex.crackme.core.actions.connection.event.ConnectionEvent;
import com.drabenex.crackme.core.actions.factory.ActionsFactory;
import com.drabenex.crackme.core.actions.settings.SettingsService;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.contact.Credentials;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.contact.SQLiteContactRepository;
import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.core.infrastructure.xmpp.factory.ConnectionFactory;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ContactIQProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ResultContactIQ;
import com.drabenex.crackme.standin.ChatServerStandIn;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.chat.ChatInitializer;

import io.reactivex.Maybe;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.plugins.RxJavaPlugins;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The chat facade as the host app drives it: init, connect, unread counts and badges, logout,
 * against the chat-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CrackMeTest {

    /**
     * Static, so one server serves every test in the class. port is the port it actually bound,
     * which configured and signInBob use.
     */
    private static ChatServerStandIn server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        // The build points the whole test run's chat at 127.0.0.1 and this port (pom.xml, surefire).
        server = new ChatServerStandIn();
        // Integer.getInteger reads the system property named by XMPP_PORT_SETTING, and the value
        // it returns is passed to start.
        port = server.start(Integer.getInteger(ChatInitializer.XMPP_PORT_SETTING));
        server.addUser("1", "secret1", "Alice");
        server.addUser("2", "secret2", "Bob");
        server.addUser("4", "secret4", "Dave");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 600 passes, each sleeping 50 ms, give about 30 seconds. The main looper is idled before
        // every check, so posted callbacks such as listener updates have run when the condition is
        // read.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // The failure names the condition that was awaited.
        fail("timed out waiting for " + what);
    }

    /**
     * Returns a fully configured builder for user 1 with cookie secret1, without calling init.
     * initRejectsAnInvalidPort adds a bad port and calls init itself.
     */
    private static CrackMe configured(Application app) {
        Credentials credentials = new Credentials() {
            public boolean hasCredentials() { return true; }
            public String userId() { return "1"; }
            public String cookie() { return "secret1"; }
            public String attachmentPassword() { return "session=1"; }
            public Contact me() { return new Contact("1"); }
        };
        SettingsService settings = new SettingsService() {
            public boolean isAutoDownloadOnWifi(String mediaType) { return false; }
            public boolean isAutoDownloadOnData(String mediaType) { return false; }
            public boolean isChatEnabled() { return true; }
        };
        return CrackMe.with(app).endPoint("127.0.0.1").attachmentsEndpoint("http://127.0.0.1/upload").port(port)
                .applicationId("kingdoms").serviceName("127.0.0.1").deviceId("device").contactProvider(credentials)
                .conversationAvatarGenerator((inflater, parent, attach) -> info -> { })
                .chatEvents(params -> { })
                .navigateToProfile((activity, contact) -> { })
                .newConversationIntent(new Intent("new_conversation"))
                .optionsMenuConfiguration(builder -> builder.build())
                .settingsService(settings);
    }

    /**
     * The Application configured the chat at start (ChatInitializer, once per process) for the
     * signed-in player: Alice signs in as the login does; the test adds the media settings, which
     * the app leaves out.
     */
    private static void initOnce() {
        // User id 1 with cookie secret1 matches the account startServer added for Alice.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials("session=secret1", 1, null,
                "Alice", false, null, null, null, false, false, null, null, null);
        CrackMe.with(RuntimeEnvironment.getApplication()).settingsService(new SettingsService() {
            public boolean isAutoDownloadOnWifi(String mediaType) { return false; }
            public boolean isAutoDownloadOnData(String mediaType) { return false; }
            public boolean isChatEnabled() { return true; }
        });
    }

    /**
     * Signs Alice in from a dropped connection and waits until the server has her session. CrackMe's
     * connect runs in the background: on a connection that is already up, the wait for it would end
     * at once, and the connect still queued would sign her in again after the test drops it.
     */
    private static void signInAliceAfresh() throws InterruptedException {
        // Logs out first and waits until both the client and the server show Alice offline, so the
        // connect below starts from a dropped connection.
        CrackMe.logout();
        await("sign-out", () -> !CrackMe.isConnected() && !server.isOnline("1"));
        CrackMe.connect("1", "secret1", "session=secret1");
        // Waits on both sides: the client's connected flag and the server's session for user 1.
        await("sign-in", () -> CrackMe.isConnected() && server.isOnline("1"));
    }

    private static XMPPTCPConnection signInBob() throws Exception {
        // Security mode is disabled, so the connection to the local server does not use TLS.
        XMPPTCPConnection bob = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHost("127.0.0.1").setPort(port).setServiceName("127.0.0.1")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        bob.connect();
        bob.login("2", "secret2", "phone");
        return bob;
    }

    /**
     * Bob opens (or finds) his conversation with users ("1", or "1,4" for three), as the chat's
     * create IQ does.
     */
    private static String conversationWith(XMPPTCPConnection bob, String users) throws Exception {
        // Builds a set IQ named create in namespace com:drabenex:conversation. Bob, user 2, is
        // always listed first in users: for example, users "1,4" becomes "2,1,4".
        org.jivesoftware.smack.packet.IQ create = new org.jivesoftware.smack.packet.IQ("create", "com:drabenex:conversation") {
            @Override
            protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                xml.rightAngleBracket();
                xml.element("type", "SINGLE").element("users", "2," + users);
                return xml;
            }
        };
        create.setType(org.jivesoftware.smack.packet.IQ.Type.set);
        // nextResultOrThrow blocks until the server answers the IQ, and throws on an error reply
        // or a timeout.
        bob.createPacketCollectorAndSend(create).nextResultOrThrow();
        // The conversation id is read from the server by matching the joined user list, for
        // example "2,1". get() throws if no conversation matches.
        return server.getConversations().stream().filter(conversation -> String.join(",", conversation.users).equals("2," + users)).findFirst().get().id;
    }

    private static boolean fromContactStore() {
        // True when SQLiteContactRepository is on the current stack, which means the Rx source is
        // being assembled inside the contact store. The hooks use this so they change only the
        // store's own sources.
        return Arrays.stream(new Throwable().getStackTrace()).anyMatch(frame -> frame.getClassName().equals(SQLiteContactRepository.class.getName()));
    }

    /**
     * The total of unread conversations, and the badge of the conversation with Bob.
     */
    private static void listenToUnread(AtomicInteger totalUnread, AtomicInteger badgeWithBob) {
        // Both listeners are registered under the key "test". Callers start the counters at -1 so
        // that "no update yet" is distinct from an update of 0.
        CrackMe.addListenerToTotalUnreadConversationsUpdates("test", totalUnread::set);
        CrackMe.addListenerToConversationBadgeUpdates("test", (contactId, unread) -> {
            if ("2".equals(contactId)) {
                badgeWithBob.set(unread);
            }
        });
    }

    @Test
    public void initRejectsAnInvalidPort() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // 70000 is above the highest TCP port, 65535, so init must throw
            // IllegalArgumentException with exactly this message.
            configured(app).port(70000).init();
            fail("port 70000 accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals("Provided port is invalid", expected.getMessage());
        }
    }

    @Test
    public void connectReceivesAMessageCountsItUnreadAndLogoutDisconnects() throws Exception {
        initOnce();
        AtomicInteger totalUnread = new AtomicInteger(-1);
        AtomicInteger badge = new AtomicInteger(-1);
        listenToUnread(totalUnread, badge);

        CrackMe.connect("1", "secret1", "session=secret1");
        await("sign-in", CrackMe::isConnected);

        XMPPTCPConnection bob = signInBob();
        // The device's contact store is slow (as when its database is busy): Bob's contact, which
        // the chat asks the server for when his message comes, arrives before the store has found
        // nothing, and is stored after.
        RxJavaPlugins.setOnMaybeAssembly(find -> find instanceof MaybeCreate && fromContactStore() ? find.delay(1, TimeUnit.SECONDS) : find);
        RxJavaPlugins.setOnCompletableAssembly(put -> put instanceof CompletableFromAction && fromContactStore() ? put.delaySubscription(2, TimeUnit.SECONDS) : put);
        try {
            String conversationId = conversationWith(bob, "1");
            Message hello = new Message(conversationId + "@127.0.0.1", Message.Type.chat);
            hello.setBody("hello Alice");
            bob.sendStanza(hello);
            // Even with the store slowed, the total and Bob's badge must both reach 1.
            await("unread badge", () -> totalUnread.get() == 1 && badge.get() == 1);
        } finally {
            // Reset in finally so the hooks never reach later steps or later tests.
            RxJavaPlugins.reset();
        }
        AtomicInteger counted = new AtomicInteger(-1);
        // The unread count is also queried directly. It must agree with the listener and show one
        // conversation.
        CrackMe.getUnreadConversations(counted::set);
        await("unread count", () -> counted.get() == 1);
        AtomicInteger withBob = new AtomicInteger(-1);
        CrackMe.getUnreadMessagesWith("2", withBob::set);
        await("unread with Bob", () -> withBob.get() == 1);
        // consumePushNotificationFor must return false for Bob.
        assertFalse(CrackMe.consumePushNotificationFor("2"));

        bob.disconnect();
        CrackMe.logout();
        await("sign-out", () -> !CrackMe.isConnected());
        // After logout, the client's flag and the server's session for user 1 are awaited
        // separately.
        await("the server to see the sign-out", () -> !server.isOnline("1"));
    }

    /**
     * Alice signs out and Dave signs in on the same device at once, as the login does: Dave's chat
     * receives and counts Bob's message in Dave's own database, and his sign-out closes it.
     */
    @Test
    public void aPlayerSignsOutAndAnotherSignsInAtOnceAndHisChatWorks() throws Exception {
        initOnce();
        AtomicInteger totalUnread = new AtomicInteger(-1);
        AtomicInteger badge = new AtomicInteger(-1);
        listenToUnread(totalUnread, badge);
        CrackMe.connect("1", "secret1", "session=secret1");
        await("Alice's sign-in", () -> server.isOnline("1"));
        XMPPTCPConnection bob = signInBob();
        // Bob writes to Alice and Dave as she signs out: her chat looks Bob up in a database closed
        // under it.
        AtomicInteger failedLookups = new AtomicInteger();
        // While this hook is set, every contact-store lookup fails at once with an
        // IllegalStateException, and failedLookups counts each failure.
        RxJavaPlugins.setOnMaybeAssembly(find -> find instanceof MaybeCreate && fromContactStore()
                ? Maybe.error(new IllegalStateException("database closed")).doOnError(error -> failedLookups.incrementAndGet()) : find);
        try {
            // A conversation with users "2,1,4", so Bob's message goes to both Alice and Dave.
            Message toAlice = new Message(conversationWith(bob, "1,4") + "@127.0.0.1", Message.Type.chat);
            toAlice.setBody("hello Alice");
            bob.sendStanza(toAlice);
            // Waits until Alice's chat has run into the failing lookup at least once.
            await("Alice's chat to look Bob up", () -> failedLookups.get() > 0);
        } finally {
            RxJavaPlugins.reset();
        }

        CrackMe.logout();
        // The counters go back to -1, so the badge check below can pass only on updates that
        // arrive after Alice's logout.
        totalUnread.set(-1);
        badge.set(-1);
        // Dave's credentials are stored before his connect, as the login stores them.
        CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication()).storeCredentials("session=secret4", 4, null,
                "Dave", false, null, null, null, false, false, null, null, null);
        CrackMe.connect("4", "secret4", "session=secret4");
        SQLiteDatabase davesDatabase;
        try {
            await("Dave's sign-in", () -> server.isOnline("4") && CrackMe.isConnected());
            String conversationId = conversationWith(bob, "4");
            Message hello = new Message(conversationId + "@127.0.0.1", Message.Type.chat);
            hello.setBody("hello Dave");
            bob.sendStanza(hello);
            await("Dave's unread badge", () -> totalUnread.get() == 1 && badge.get() == 1);
            bob.disconnect();
            // Factory.get returns the helper now in use. Its database name carries the user id, so
            // it is crackme_4.db for Dave.
            CrackMeSQLiteOpenHelper davesHelper = Factory.get(CrackMeSQLiteOpenHelper.class);
            assertEquals("crackme_4.db", davesHelper == null ? null : davesHelper.getDatabaseName());
            davesDatabase = davesHelper.getWritableDatabase();
            // Bob's conversation with Dave must be stored exactly once in Dave's database.
            assertEquals(1, DatabaseUtils.queryNumEntries(davesDatabase, "Conversations", "ConversationId=?", new String[]{conversationId}));
            // Alice's file may not exist. When it does, it must not hold Dave's conversation.
            File alicesFile = AndroidComponentsFactory.provideContext().getDatabasePath("crackme_1.db");
            if (alicesFile.exists()) {
                SQLiteDatabase alicesDatabase = SQLiteDatabase.openDatabase(alicesFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try {
                    assertEquals(0, DatabaseUtils.queryNumEntries(alicesDatabase, "Conversations", "ConversationId=?", new String[]{conversationId}));
                } finally {
                    alicesDatabase.close();
                }
            }
        } finally {
            // Logs out in finally so that a failed assertion does not leave Dave connected. The
            // handle to Dave's database, taken before this logout, is then checked to be closed.
            CrackMe.logout();
        }
        assertFalse("Dave's chat database is closed at his sign-out", davesDatabase.isOpen());
        await("Dave's sign-out", () -> !CrackMe.isConnected() && !server.isOnline("4"));
    }

    @Test
    public void networkStateReceiverDropsTheConnectionAndSignsInAgain() throws Exception {
        initOnce();
        signInAliceAfresh();
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is never registered; onReceive is called directly with a built intent.
        NetworkStateReceiver receiver = new NetworkStateReceiver();

        // A Wi-Fi NetworkInfo in the DISCONNECTED state, passed under EXTRA_NETWORK_INFO.
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost));
        await("sign-out on network loss", () -> !CrackMe.isConnected());
        await("the server to see the sign-out", () -> !server.isOnline("1"));
        // Smack 4.1 reuses the connection's packet reader: a new connect while the old reader thread
        // has not yet seen its socket closed lets that thread report an error on the new connection.
        await("the dropped connection's reader to stop", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Smack Packet Reader")));

        // The same Wi-Fi network in the CONNECTED state must make the chat sign in again.
        NetworkInfo back = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, back));
        await("sign-in on network return", CrackMe::isConnected);
        // Checked once, right after the client reports connected.
        assertTrue(server.isOnline("1"));
    }

    /** A connectivity broadcast with no network info in its extras (no connectivity) is a lost network. */
    @Test
    public void aBroadcastWithoutNetworkInfoDropsTheConnection() throws Exception {
        initOnce();
        signInAliceAfresh();

        // The intent carries only EXTRA_NO_CONNECTIVITY, with no NetworkInfo extra.
        new NetworkStateReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        await("sign-out on network loss", () -> !CrackMe.isConnected() && !server.isOnline("1"));
        // Waits until no thread named Smack Packet Reader remains, so the next connect does not
        // run while the dropped connection's reader is still alive.
        await("the dropped connection's reader to stop", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Smack Packet Reader")));
    }

    /**
     * A player the chat server does not know yet is refused; once it knows him, the next connect
     * signs him in, with no logout between.
     */
    @Test
    public void aConnectAfterAFailedSignInSignsIn() throws Exception {
        initOnce();
        // Logs out first, so user 3's connect starts without another session.
        CrackMe.logout();
        AtomicInteger errors = new AtomicInteger();
        // Counts every error event on the connection observable that the factory provides.
        ConnectionFactory.provideConnectionObservable().filter(ConnectionEvent::isError).subscribe(event -> errors.incrementAndGet());
        // User 3 is not registered on the server yet, so this sign-in is refused and an error
        // event is counted.
        CrackMe.connect("3", "secret3", "session=secret3");
        await("the refused sign-in", () -> errors.get() > 0);
        // Carol is registered only after the refusal, so the second connect is the first one that
        // can succeed.
        server.addUser("3", "secret3", "Carol");

        CrackMe.connect("3", "secret3", "session=secret3");
        await("sign-in", CrackMe::isConnected);
        assertTrue(server.isOnline("3"));
        CrackMe.logout();
        await("sign-out", () -> !CrackMe.isConnected());
    }

    /**
     * A contact in the server's reply may carry an empty field the chat does not know; the fields
     * after it are still read.
     */
    @Test
    public void aContactWithAnEmptyUnknownFieldIsRead() throws Exception {
        // The reply is parsed directly with Smack's parser, with no connection. The empty nickname
        // element sits between userName and isFavorite, and isFavorite must still be read as true.
        ResultContactIQ reply = new ContactIQProvider().parse(PacketParserUtils.getParserFor("<userQuery xmlns='drabenex:iq:users'>"
                + "<user id='2'><userName>Bob</userName><nickname/><isFavorite>true</isFavorite></user></userQuery>"));
        assertEquals("Bob", reply.contacts[0].userName);
        assertTrue(reply.contacts[0].isFavorite);
    }

    @Test
    public void aSentTextReachesTheOtherMemberAndIsAcknowledged() throws Exception {
        initOnce();
        CrackMe.connect("1", "secret1", "session=secret1");
        await("sign-in", CrackMe::isConnected);
        XMPPTCPConnection bob = signInBob();
        String conversationId = conversationWith(bob, "1");
        // The collector is created before Alice sends, so her message cannot arrive before it is
        // being collected.
        PacketCollector inbox = bob.createPacketCollector(new StanzaTypeFilter(Message.class));

        CrackMessage message = CrackMessage.fromText("hi Bob", conversationId, "1");
        // Sends through the chat's own send-message action rather than through Bob's connection.
        ActionsFactory.provideSendMessage().execute(message);

        // Waits up to 10 seconds for the message. A null result would make the next assertion
        // throw.
        Message received = inbox.nextResult(10000);
        assertEquals("hi Bob", received.getBody());
        assertEquals(conversationId + "@127.0.0.1/1", received.getFrom());
        // Reads the stored message by id. blockingGet(-1) yields -1 while the message is missing,
        // so the wait continues until its status is delivered.
        await("the delivery ack", () -> MessagesFactory.provideMessageRepository().find(message.getId())
                .map(CrackMessage::getStatus).blockingGet(-1) == CrackMessage.STATUS_DELIVERED);
        // The collector is cancelled, which detaches it from Bob's connection before he
        // disconnects.
        inbox.cancel();
        bob.disconnect();
    }

    /**
     * The chat's keyboard-aware layout: offered a smaller height (the keyboard opens) it tells its
     * listeners the keyboard is shown, offered its height back it tells them it is hidden.
     */
    @Test
    public void theKeyboardLayoutTellsShownWhenItShrinksAndHiddenWhenItGrowsBack() {
        KeyboardNotificatorRelativeLayout layout = new KeyboardNotificatorRelativeLayout(RuntimeEnvironment.getApplication());
        StringBuilder told = new StringBuilder();
        layout.addListener(new KeyboardListener() {
            public void onKeyboardShown() { told.append("shown "); }
            public void onKeyboardHidden() { told.append("hidden "); }
        });
        // The first layout at height 1000 sets the full height. Measuring and laying out at 600
        // must report shown, and measuring back at 1000 must report hidden, in that order.
        layout.layout(0, 0, 480, 1000);
        layout.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 600);
        layout.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
        assertEquals("shown hidden ", told.toString());
    }
}
