package com.drabenex.kingdoms.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.notification.NotificationListenerBinder_;
import com.drabenex.gamescommon.notification.gcm.GCMIntentService;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity;
import com.drabenex.kingdoms.ui.dashboard.DashboardTabsActivity_;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;
import com.drabenex.kingdoms.ui.social.UserFriendListActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushes as the host delivers them (the GCM broadcast, to the declared receiver, which starts the
 * GCM service): the game's receiver posts each kind's notification, and its tap or button opens
 * the hub, which goes on to the chat, the friends to chat with, or the accepted game's board.
 */
@RunWith(RobolectricTestRunner.class)
public class KingdomsNotificationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void declaredScreensOnly() {
        shadowOf(app).checkActivities(true);
        noScreenOpen();
    }

    /**
     * Screens earlier tests left open stay on the process-wide listener binder, taking the pushes:
     * none is open here.
     */
    public static void noScreenOpen() {
        ((List<?>) ReflectionHelpers.getField(NotificationListenerBinder_.getInstance_(RuntimeEnvironment.getApplication()), "listeners")).clear();
    }

    @Test
    public void aChatPushPostsItsNotificationWhoseTapOpensTheChatWithTheSender() {
        gcmPush("TYPE", "NEW_MESSAGE", "U", "5", "OPP", "The%20rival", "M", "Ready%3F");

        Notification shown = shown(NotificationType.NotificationId.CHAT);
        assertEquals("Ready?", shadowOf(shown).getContentText().toString());
        assertEquals(ChatActivity.class.getName(), openedFromHub(shown.contentIntent).getComponent().getClassName());
    }

    @Test
    public void chatsOfTwoSendersStackAndTheirTapOpensTheFriendsToChatWith() {
        gcmPush("TYPE", "NEW_MESSAGE", "U", "5", "OPP", "Ann", "M", "hi");
        gcmPush("TYPE", "NEW_MESSAGE", "U", "6", "OPP", "Bob", "M", "yo");

        Notification shown = shown(NotificationType.NotificationId.CHAT);
        assertEquals(UserFriendListActivity_.class.getName(), openedFromHub(shown.contentIntent).getComponent().getClassName());
    }

    /**
     * In a process the push started (its own sandbox here: no splash has run, so nothing signed the
     * chat in), with the session kept from an earlier run: the board opens, its chat badge read
     * from the chat's database. An error no one handles ends the app, as on a device.
     */
    @Test
    @Config(instrumentedPackages = "com.drabenex.kingdoms.notification.types") // its clock stands still: tap and Accept made in one millisecond
    public void acceptOnANewGameNotificationOpensTheGamesBoard() throws Exception {
        SignedInStandIn standIn = new SignedInStandIn();
        long player = standIn.signIn("player");
        long rival = standIn.signIn("Ann");
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.SPECIFIC);
        request.setOpponent(new UserDTO(player));
        GameDataSource games = GameDataSource_.getInstance_(app);
        games.setUpdateDashboard();
        games.getDashboard();
        long gameId = games.newGame(request, false).getId();
        standIn.signIn("player");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            gcmPush("TYPE", "NEW_GAME_CHANNEL", "GID", String.valueOf(gameId), "U", String.valueOf(rival), "OPP", "Ann", "CN", "History");

            Notification shown = shown(NotificationType.NotificationId.GAME);
            Intent board = openedFromHub(shown.actions[0].actionIntent);
            assertEquals(GameActivity.class.getName(), board.getComponent().getClassName());
            GameActivity game = Robolectric.buildActivity(GameActivity.class, board).setup().get();
            SignedInStandIn.waitUntil(() -> game.getCurrentFragment() instanceof GameBoardFragment
                    && "Ann".contentEquals(((TextView) game.findViewById(R.id.opponent_name)).getText()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new ArrayList<Throwable>(), crashes);
            game.finish();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            standIn.stop();
        }
    }

    /**
     * Sends a GCM message (extras as "data." name and value pairs) as the host delivers it.
     */
    public static void gcmPush(String... extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            push.putExtra("data." + extras[i], extras[i + 1]);
        }
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        GCMIntentService handler = Robolectric.buildService(GCMIntentService.class, started).create().get();
        handler.onStartCommand(started, 0, 1);
        shadowOf((Looper) ReflectionHelpers.getField(handler, "mServiceLooper")).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification shown(NotificationType.NotificationId id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id.getId());
    }

    private Intent openedFromHub(android.app.PendingIntent tap) {
        Intent intent = shadowOf(tap).getSavedIntent();
        assertEquals(DashboardTabsActivity_.class.getName(), intent.getComponent().getClassName());
        DashboardTabsActivity hub = Robolectric.buildActivity(DashboardTabsActivity_.class, intent).create().get();
        Intent next = shadowOf(hub).getNextStartedActivity();
        hub.finish();
        return next;
    }
}
