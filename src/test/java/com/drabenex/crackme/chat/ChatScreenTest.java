/*
 * Robolectric tests that drive ChatActivity end to end against a GameServer and a
 * ChatServerStandIn, both started once for the class, plus one test of ChatAdapter on its own and
 * one of the launch intent builder. Before each test Alice's credentials are stored and the chat
 * connects if it is not already connected. Each test opens a screen, acts through its views and
 * then polls, with the main looper idled, until server state or the message list shows the result.
 * After each test any opened screen is torn down and the looper drained until quiet. Favourites
 * and blacklist live in the game server's state under Alice's id, and the chat server's relations
 * callback reads those same lists, so both servers see one shared truth.
 */
package com.drabenex.crackme.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.Window;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.crackme.CrackMe;
import com.drabenex.crackme.R;
import com.drabenex.crackme.chat.adapter.ChatAdapter;
import com.drabenex.crackme.chat.model.AttachmentViewModel;
import com.drabenex.crackme.chat.model.MessageViewModel;
import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.crackme.core.actions.factory.ActionsFactory;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.contact.ContactFactory;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.SmackConversationXmppService;
import com.drabenex.crackme.standin.ChatServerStandIn;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.chat.ChatInitializer;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.server.GameServer;
import com.drabenex.kingdoms.ui.social.UserProfileActivity;
import com.drabenex.kingdoms.ui.social.UserProfileActivity_;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.plugins.RxJavaPlugins;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The chat screen (crackme ChatActivity) as the profile and friend lists open it, for a contact,
 * against the chat-server and game-server stand-ins: Alice is signed in, Bob is the other user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * Static fields are set once in startServers and shared by every test; chatScreen is per test
     * and stays null for tests that never open a chat screen, which closeTheChat checks.
     */
    private static GameServer game;
    private static ChatServerStandIn chat;
    private static long alice;
    private static long bob;
    private static String aliceSession;
    private ActivityController<ChatActivity> chatScreen;

    @BeforeClass
    public static void startServers() throws Exception {
        game = new GameServer();
        // The game server's address goes into this system property before any test runs;
        // signInAlice then calls refreshBaseURL on the application before each test.
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, game.start());
        alice = addGameUser("alice");
        bob = addGameUser("bob");
        aliceSession = game.state().openSession(alice);
        chat = new ChatServerStandIn();
        // The port comes from the XMPP_PORT_SETTING system property, which signInBob also reads,
        // so Bob's direct connection and the app reach this same server.
        chat.start(Integer.getInteger(ChatInitializer.XMPP_PORT_SETTING));
        // Alice's chat password is her game session id, the same value CrackMe.connect gets, while
        // Bob has a fixed password that only signInBob uses.
        chat.addUser(String.valueOf(alice), aliceSession, "alice");
        chat.addUser(String.valueOf(bob), "bob-secret", "bob");
        // Both answers read Alice's lists whatever userId is asked about, so anything the app or
        // mine() writes to the game state is reported by the chat server. For example, after
        // mine("common.blacklist").add(bob), isBlocked(anyone, String.valueOf(bob)) is true.
        chat.setRelations(new ChatServerStandIn.Relations() {
            public boolean isFavorite(String userId, String otherId) {
                return ids("common.favorites").contains(Long.valueOf(otherId));
            }

            public boolean isBlocked(String userId, String otherId) {
                return ids("common.blacklist").contains(Long.valueOf(otherId));
            }
        });
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // Alice is signed out and her session waited on before the servers stop, so neither server
        // is stopped under a live connection.
        signOutAlice();
        chat.stop();
        game.stop();
    }

    private static long addGameUser(String name) {
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        // The id the game state gives the new user record is returned; Alice, Bob, Carol and Carla
        // all get theirs here.
        return game.state().addUser(user).get("id").getAsLong();
    }

    /**
     * Alice stays signed in to the chat through the class: a sign-out while the chat still syncs in
     * the background would close its database under it.
     */
    @Before
    public void signInAlice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((KingdomsApplication) app).refreshBaseURL();
        // The cookie string "sid=" plus the session id is the same one CrackMe.connect receives,
        // so the app's game calls and chat sign-in use one session.
        CredentialsManager_.getInstance_(app).storeCredentials("sid=" + aliceSession, alice, null, "alice", false,
                null, null, null, false, false, null, null, null);
        // Connecting only when not connected keeps Alice's single chat session across tests; a
        // test that disconnects either reconnects itself or is reconnected here next time.
        if (!CrackMe.isConnected()) {
            CrackMe.connect(String.valueOf(alice), aliceSession, "sid=" + aliceSession);
            await("sign-in", CrackMe::isConnected);
        }
    }

    /**
     * Leaving the chat unmutes its conversation's notifications (ChatPresenter.onPause). The test
     * ends once the main thread has had nothing to run for half a second: the chat's badge and
     * unread-total updates come after the screen's last change, and one still queued when the test
     * ends is dropped with the main thread's queue, which stops the chat's badge notifier for the
     * rest of the run.
     */
    @After
    public void closeTheChat() throws Exception {
        if (chatScreen != null) {
            // Pausing first runs the screen's own leave-the-chat path before it is stopped and
            // destroyed.
            chatScreen.pause().stop().destroy();
            // The quiet counter goes up after each idle pass that leaves the looper empty and
            // resets to zero whenever new work arrived, so the loop ends after 10 quiet checks in
            // a row (about half a second) or after 200 passes (about ten seconds). For example,
            // work posted on the fifth pass sets quiet back to 0, and ten more quiet passes are
            // then needed.
            for (int quiet = 0, i = 0; quiet < 10 && i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            }
        }
        // This runs whether or not the test opened a screen.
        SignedInStandIn.letBackgroundTasksEnd();
    }

    private static void signOutAlice() throws Exception {
        CrackMe.logout();
        // Polls up to 200 times at 50 ms, about ten seconds, until both the client and the chat
        // server show Alice offline; on timeout it simply stops waiting.
        for (int i = 0; i < 200 && (CrackMe.isConnected() || chat.isOnline(String.valueOf(alice))); i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Each pass idles the main looper first, so posted UI work and callbacks run before the
     * condition is checked. Up to 400 passes with 50 ms sleeps give about twenty seconds before
     * the test fails with the given label.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The chat with Bob, opened from a contact as UserProfileActivity does; ready once its
     * conversation is found or made on the server.
     */
    private ChatActivity openChatWithBob() throws InterruptedException {
        // This contact differs from the one in aContactBlockedOnTheServerOpensWithTheInputClosed
        // only in its eighth argument.
        return openChatWith(new Contact(String.valueOf(bob), "bob", null, null, null, 0, false, false, true, false));
    }

    private ChatActivity openChatWith(Contact bobContact) throws InterruptedException {
        // The builder throws unless it has a contact or conversation and a from value, as
        // theLaunchIntentNeedsATargetAndWhereItWasOpenedFrom checks.
        Intent intent = new ChatActivity.ChatActivityIntentBuilder(RuntimeEnvironment.getApplication())
                .contact(bobContact).from(ChatActivity.CHAT_LIST).build();
        // setup() runs create, start, postCreate, resume and visible. The controller is kept in
        // the field so closeTheChat can tear the screen down.
        chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = chatScreen.get();
        // The screen counts as ready once the static current conversation id is present, which
        // happens only after the server answers.
        await("the conversation", () -> Configuration.getCurrentConversationId().isPresent());
        return activity;
    }

    private static XMPPTCPConnection signInBob() throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHost("127.0.0.1").setPort(Integer.getInteger(ChatInitializer.XMPP_PORT_SETTING)).setServiceName("127.0.0.1")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        connection.connect();
        connection.login(String.valueOf(bob), "bob-secret", "phone");
        return connection;
    }

    /**
     * A first chat with someone, opened before the chat signs in (as right after a sign-up), queues
     * its request for the conversation; once signed in and synced, the request goes and the
     * conversation comes.
     */
    @Test
    public void aChatOpenedBeforeSignInGetsItsConversationOnceSignedIn() throws Exception {
        // A new user has no conversation with Alice yet, so opening the chat has to ask the server
        // for one.
        long carol = addGameUser("carol");
        chat.addUser(String.valueOf(carol), "carol-secret", "carol");
        // Disconnecting and waiting until the client reports it makes the screen open while signed
        // out.
        ActionsFactory.provideDisconnect().execute();
        await("signed out", () -> !CrackMe.isConnected());
        Intent intent = new ChatActivity.ChatActivityIntentBuilder(RuntimeEnvironment.getApplication())
                .contact(new Contact(String.valueOf(carol), "carol", null, null, null, 0, false, false, true, false))
                .from(ChatActivity.CHAT_LIST).build();
        // Unlike openChatWith, nothing waits here, because the conversation cannot come before
        // sign-in.
        chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();

        // Reconnecting is what lets the queued request go; it also leaves Alice connected, so the
        // next signInAlice skips connect.
        CrackMe.connect(String.valueOf(alice), aliceSession, "sid=" + aliceSession);

        await("the conversation", () -> Configuration.getCurrentConversationId().isPresent());
    }

    @Test
    public void aTextTypedAndSentReachesTheOtherUser() throws Exception {
        XMPPTCPConnection bobConnection = signInBob();
        // The collector exists before the chat opens, so no message with a body is missed;
        // nextResult later takes the first one.
        PacketCollector inbox = bobConnection.createPacketCollector(MessageWithBodiesFilter.INSTANCE);
        ChatActivity activity = openChatWithBob();

        EditText input = activity.findViewById(R.id.chat_input_bar_text);
        input.setText("hello bob");
        activity.findViewById(R.id.button_send).performClick();

        // Waits up to ten seconds and returns null on timeout, which the next assertion reports.
        Message received = inbox.nextResult(10000);
        assertNotNull("Bob got nothing", received);
        assertEquals("hello bob", received.getBody());
        // Only the part after the first '/' of the sender address is compared, and it must be
        // Alice's id.
        assertEquals(String.valueOf(alice), received.getFrom().substring(received.getFrom().indexOf('/') + 1));
        // Sending clears the input box.
        assertEquals("", input.getText().toString());
        RecyclerView list = activity.findViewById(R.id.chat_list);
        await("the message in the list", () -> row(list, "hello bob") >= 0);
        // Bob's collector and connection are closed so his session does not carry into later
        // tests.
        inbox.cancel();
        bobConnection.disconnect();
    }

    @Test
    public void theCameraButtonOffersPhotoOrVideoAndPhotoOpensTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted and one activity is registered for
        // ACTION_IMAGE_CAPTURE, so the capture intent resolves in the shadow package manager.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ChatActivity activity = openChatWithBob();

        activity.findViewById(R.id.camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the tag it is shown under.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AttachmentDialogFragment");
        assertNotNull("no attachment dialog", dialog);
        assertNotNull(dialog.getView().findViewById(R.id.btnVideo));
        assertNotNull(dialog.getView().findViewById(R.id.btnCancel));

        dialog.getView().findViewById(R.id.btnCamera).performClick();
        // The camera is started after the tap and possibly after background work, so this polls;
        // peek leaves the started intent in place for the get on the next line.
        await("the camera", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent cameraIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraIntent.getAction());
        // The capture intent must name an output location for the photo.
        assertNotNull(cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Choosing a source dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    /** The photo-or-video dialog the system rebuilds after a rotation closes on a tap. */
    @Test
    public void theAttachmentDialogRebuiltAfterARotationClosesOnATap() throws Exception {
        openChatWithBob().findViewById(R.id.camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one as a rotation would, so the dialog
        // is looked up through chatScreen.get() on the new activity.
        chatScreen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) chatScreen.get().getSupportFragmentManager().findFragmentByTag("AttachmentDialogFragment");
        assertNotNull("no attachment dialog after the rotation", dialog);

        dialog.getView().findViewById(R.id.btnCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theMenuAddsBobAsFriendThenBlocksHimAndClosesTheInput() throws Exception {
        ChatActivity activity = openChatWithBob();
        // The menu belongs to the chat toolbar, and the await below covers its inflation happening
        // after setup.
        Menu menu = ((Toolbar) activity.findViewById(R.id.chat_toolbar)).getMenu();
        await("the options menu", () -> menu.findItem(R.id.chat_menu_add_friend) != null);
        // Invalidating and idling re-runs the menu's visibility preparation with the screen's
        // current state before the asserts.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.findItem(R.id.chat_menu_add_friend).isVisible());
        assertTrue(menu.findItem(R.id.chat_menu_block).isVisible());

        // The item is dispatched through the activity's menu handler directly rather than by
        // tapping a view.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.chat_menu_add_friend));
        // The add lands in the game server's favourites list for Alice, which ids reads.
        await("Bob among Alice's friends", () -> ids("common.favorites").contains(bob));

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.chat_menu_block));
        await("Bob blocked", () -> ids("common.blacklist").contains(bob));
        ViewFlipper inputBar = activity.findViewById(R.id.input_bar_flipper);
        // Child 1 of the flipper is the closed input, the same state
        // aContactBlockedOnTheServerOpensWithTheInputClosed checks together with its reason text.
        await("the input bar closed", () -> inputBar.getDisplayedChild() == 1);
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.findItem(R.id.chat_menu_unblock).isVisible());
        assertFalse(menu.findItem(R.id.chat_menu_block).isVisible());
    }

    /**
     * A friend's first chat, opened from her profile. The screen is shown (and the main thread
     * runs) once the chat's answer for her contact has come: as mostly on a device, it comes before
     * the screen listens for contact updates, so the menu has only the contact the profile gave.
     */
    @Test
    public void aFriendsFirstChatFromHerProfileOffersToRemoveHer() throws Exception {
        long carla = addGameUser("carla");
        chat.addUser(String.valueOf(carla), "carla-secret", "carla");
        // Carla is Alice's favourite on the game server before her profile opens.
        mine("common.favorites").add(carla);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity_.class,
                UserProfileActivity.getIntent(RuntimeEnvironment.getApplication(), carla)).setup().get();
        TextView name = profile.findViewById(R.id.social_name);
        // The profile is ready once it shows Carla's name.
        await("carla's profile", () -> "carla".contentEquals(name.getText()));
        profile.findViewById(R.id.chat_button).performClick();

        // Subscribing before the chat screen is built catches the contact answer even if it comes
        // early; cache keeps that single result for the blockingGet below.
        Maybe<Contact> answer = ContactFactory.provideContactObservable().filter(contact -> contact.getId().equals(String.valueOf(carla))).firstElement().cache();
        answer.subscribe();
        // The screen is built from the intent the profile's chat button started, without
        // visible(), so it is not shown yet.
        chatScreen = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).create().start().postCreate(null).resume();
        // Blocking the test thread until the contact answer arrives, for up to 20 seconds, keeps
        // the main looper from running the screen's queued work until after the answer.
        answer.timeout(20, TimeUnit.SECONDS).blockingGet();
        // Only now is the screen made visible and marked as the top resumed activity.
        ChatActivity activity = chatScreen.visible().topActivityResumed(true).get();
        await("the conversation", () -> Configuration.getCurrentConversationId().isPresent());
        Menu menu = ((Toolbar) activity.findViewById(R.id.chat_toolbar)).getMenu();
        await("the options menu", () -> menu.findItem(R.id.chat_menu_remove_friend) != null);
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.findItem(R.id.chat_menu_remove_friend).isVisible());
        assertFalse(menu.findItem(R.id.chat_menu_add_friend).isVisible());
    }

    @Test
    public void aMessageBobSendsAppearsInTheOpenChat() throws Exception {
        // The chat is held up right after it asks the server for the conversation (as on a loaded
        // machine): the server's answer comes before it goes on.
        RxJavaPlugins.setOnCompletableAssembly(create -> create instanceof CompletableCreate && fromConversationRequest() ? create.delay(1, TimeUnit.SECONDS) : create);
        ChatActivity activity;
        try {
            activity = openChatWithBob();
        } finally {
            // Resetting in finally removes the hook even if opening fails, so no later test is
            // slowed.
            RxJavaPlugins.reset();
        }
        XMPPTCPConnection bobConnection = signInBob();
        // Bob writes to the conversation's address at the server's domain as a chat message, not
        // to Alice directly.
        Message hello = new Message(Configuration.getCurrentConversationId().get() + "@127.0.0.1", Message.Type.chat);
        hello.setBody("hi alice");
        bobConnection.sendStanza(hello);

        RecyclerView list = activity.findViewById(R.id.chat_list);
        await("Bob's message in the list", () -> row(list, "hi alice") >= 0);
        bobConnection.disconnect();
    }

    /**
     * A voice message from Bob whose download showed its progress and then failed: a tap on it
     * downloads it again rather than cancel the transfer that ended.
     */
    @Test
    public void aTapOnAVoiceMessageWhoseDownloadFailedDownloadsItAgain() {
        // Each callback records a label, so the list shows exactly which actions a tap fired and
        // in what order.
        List<String> taps = new ArrayList<>();
        ChatAdapter adapter = new ChatAdapter(id -> taps.add("cancel download"), id -> taps.add("cancel upload"), item -> taps.add("open"),
                item -> taps.add("text"), item -> taps.add("long press"), item -> taps.add("retry upload"), item -> taps.add("download"),
                path -> taps.add("play"));
        // The row goes from downloading, through a progress update of "40", to a canceled
        // download, as a download that showed progress and then failed would.
        adapter.add(voiceFromBob(MessageAttachment.STATUS_DOWNLOADING));
        adapter.updateMedia("voice", "40");
        adapter.updateItem("voice", voiceFromBob(MessageAttachment.STATUS_DOWNLOAD_CANCELED));
        // The list stands alone, outside any activity; measuring and laying it out at an exact
        // 1000 by 2000 creates and binds the row, without which the view holder lookup below finds
        // nothing.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Only the download callback may fire, and only once.
        assertEquals(Arrays.asList("download"), taps);
    }

    private static MessageViewModel voiceFromBob(int attachmentStatus) {
        return new MessageViewModel("voice", "conversation", "audio", null, String.valueOf(bob), 1000L, CrackMessage.STATUS_RECEIVED,
                new AttachmentViewModel(null, "http://127.0.0.1/upload/voice.m4a", null, null, attachmentStatus));
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        ChatActivity activity = openChatWithBob();
        String conversationId = Configuration.getCurrentConversationId().get();
        // The count is taken before the send, so the check is independent of messages left by
        // earlier tests.
        int stored = MessagesFactory.provideMessageRepository().findAllByConversationId(conversationId).blockingGet().size();
        ((EditText) activity.findViewById(R.id.chat_input_bar_text)).setText("   ");
        activity.findViewById(R.id.button_send).performClick();
        // Nothing signals a send that never happens, so ten idle passes with 50 ms sleeps, about
        // half a second, give any stray send time to be stored.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(stored, MessagesFactory.provideMessageRepository().findAllByConversationId(conversationId).blockingGet().size());
    }

    @Test
    public void aContactBlockedOnTheServerOpensWithTheInputClosed() throws Exception {
        // Bob is on Alice's blacklist on the server before the chat opens, and finally takes him
        // off so later tests see him unblocked.
        mine("common.blacklist").add(bob);
        try {
            ChatActivity activity = openChatWith(new Contact(String.valueOf(bob), "bob", null, null, null, 0, false, true, true, false));
            ViewFlipper inputBar = activity.findViewById(R.id.input_bar_flipper);
            await("the input bar closed", () -> inputBar.getDisplayedChild() == 1);
            // The closed input shows the blocked-user reason.
            assertEquals(activity.getString(R.string.user_blocked),
                    ((TextView) activity.findViewById(R.id.chat_input_unavailable_reason)).getText().toString());
        } finally {
            mine("common.blacklist").remove(bob);
        }
    }

    @Test
    public void aLongPressedMessageIsSelectedCopiedThenDeleted() throws Exception {
        ChatActivity activity = openChatWithBob();
        ((EditText) activity.findViewById(R.id.chat_input_bar_text)).setText("copy me");
        activity.findViewById(R.id.button_send).performClick();
        RecyclerView list = activity.findViewById(R.id.chat_list);
        // The row search is repeated before each gesture, since positions can change as the list
        // updates.
        await("the message in the list", () -> row(list, "copy me") >= 0);

        list.findViewHolderForAdapterPosition(row(list, "copy me")).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first shown contextual action bar under the window's decor view holds the selection,
        // and its title counts the selected rows.
        ActionBarContextView selection = find(activity.getWindow().getDecorView(), ActionBarContextView.class, view -> true);
        assertEquals("1 selected", selection.getTitle().toString());
        actionItem(activity, R.id.action_copy).performClick();
        await("the copy", () -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copy counts as done when the clipboard's first item holds the message text.
            return clipboard.hasPrimaryClip() && "copy me".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText());
        });

        list.findViewHolderForAdapterPosition(row(list, "copy me")).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        actionItem(activity, R.id.action_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete asks for confirmation in a dialog fragment found by its tag, and its positive
        // button confirms.
        AlertDialog confirmation = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("confirmation_dialog_fragment")).getDialog();
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the message deleted", () -> row(list, "copy me") == -1);
    }

    /**
     * The screen turns while the delete confirmation is shown: the dialog comes back with its
     * buttons, and OK deletes the message.
     */
    @Test
    public void aDeleteConfirmedAfterTheScreenTurnsDeletesTheMessage() throws Exception {
        ChatActivity activity = openChatWithBob();
        ((EditText) activity.findViewById(R.id.chat_input_bar_text)).setText("turn me");
        activity.findViewById(R.id.button_send).performClick();
        RecyclerView list = activity.findViewById(R.id.chat_list);
        await("the message in the list", () -> row(list, "turn me") >= 0);
        list.findViewHolderForAdapterPosition(row(list, "turn me")).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        actionItem(activity, R.id.action_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After recreate the old activity and its views are destroyed, so only the new activity
        // and its list are used from here.
        ChatActivity turned = chatScreen.recreate().get();
        RecyclerView turnedList = turned.findViewById(R.id.chat_list);
        await("the message in the turned screen's list", () -> row(turnedList, "turn me") >= 0);
        AlertDialog confirmation = (AlertDialog) ((DialogFragment) turned.getSupportFragmentManager()
                .findFragmentByTag("confirmation_dialog_fragment")).getDialog();
        // The recreated dialog keeps its positive button and label.
        assertEquals(turned.getString(R.string.ok), confirmation.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the message deleted", () -> row(turnedList, "turn me") == -1);
    }

    @Test
    public void theLaunchIntentNeedsATargetAndWhereItWasOpenedFrom() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Without a contact or conversation, build throws a RuntimeException with this exact
            // message.
            new ChatActivity.ChatActivityIntentBuilder(app).from(ChatActivity.CHAT_LIST).build();
            fail("built without a contact or conversation");
        } catch (RuntimeException expected) {
            assertEquals(ChatActivity.CONVERSATION_OR_CONTACT_MUST_BE_PROVIDED_ERROR, expected.getMessage());
        }
        try {
            // With a contact but no from value, it throws with the other message.
            new ChatActivity.ChatActivityIntentBuilder(app).contact(new Contact(String.valueOf(bob))).build();
            fail("built without from");
        } catch (RuntimeException expected) {
            assertEquals(ChatActivity.FROM_MUST_BE_PROVIDED_ERROR, expected.getMessage());
        }
    }

    /**
     * Whether the chat is making its request for a new conversation.
     */
    private static boolean fromConversationRequest() {
        // The current thread's stack is searched for a frame of
        // SmackConversationXmppService.createConversation; the class name must match exactly, so a
        // frame in a nested or anonymous class of that service would not count.
        return Arrays.stream(new Throwable().getStackTrace()).anyMatch(frame -> frame.getClassName().equals(SmackConversationXmppService.class.getName())
                && frame.getMethodName().equals("createConversation"));
    }

    /**
     * The position of the list's row showing the text, or -1.
     */
    private static int row(RecyclerView list, String text) {
        // Only rows on screen have view holders, so scrolling to the last item first puts the
        // newest rows in view; a row that stays off screen counts as absent.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The first bound row whose chat_item_text matches wins.
            if (holder != null && text.equals(((TextView) holder.itemView.findViewById(R.id.chat_item_text)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static View actionItem(ChatActivity activity, int itemId) {
        // Returns the first shown action item with that id, or null when none is on screen.
        return find(activity.getWindow().getDecorView(), ActionMenuItemView.class, item -> item.getItemData().getItemId() == itemId);
    }

    private static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        // The search is depth first, parent before children, and skips views that are not shown;
        // it returns the first match or null.
        if (type.isInstance(root) && root.isShown() && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Long> mine(String list) {
        // The lock covers only the lookup and creation of Alice's entry, which is an
        // insertion-ordered set; the live collection is returned, so adds and removes reach the
        // game state that ids and the relations callback read.
        synchronized (game.state()) {
            return (Collection<Long>) game.state().data(list).computeIfAbsent(alice, key -> new java.util.LinkedHashSet<Long>());
        }
    }

    private static Collection<?> ids(String list) {
        // Reads without creating an entry; a user with no list yields an empty set, so contains is
        // simply false.
        Object ids = game.state().data(list).get(alice);
        return ids == null ? java.util.Collections.emptySet() : (Collection<?>) ids;
    }
}
