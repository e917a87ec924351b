package com.drabenex.kingdoms.ui.newgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.findfriend.FriendsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.ui.OnScreen;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager_;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerAdapter;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The new-game screen as the hub opens it, against the game-server stand-in: "play now" makes the
 * game on the server and opens it on its board; out of lives, it offers the free
 * unlimited lives the server holds for the user, and once they are taken the game starts; once
 * those are spent, a life for a video when the server's app config shows ads; the friend picker
 * shows each friend once, and a friend picked there while a removal is answered is the opponent;
 * a picked channel shows its tick, under the screen's own toolbar, and keeps it after an opponent is
 * picked in the search; a private channel picked after an opponent plays a random one; a public one
 * picked after a private one plays again the player the screen was opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameScreenTest {

    private SignedInStandIn standIn;
    private long userId;

    @Before
    public void signIn() throws Exception {
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        // The process-wide friends manager still holds an earlier test's application (and any fetch
        // its closed screen left running): this test's starts anew.
        java.lang.reflect.Field friends = FriendsManager_.class.getDeclaredField("instance_");
        friends.setAccessible(true);
        friends.set(null, null);
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void playNowMakesTheGameOnTheServerAndOpensItsBoard() throws Exception {
        // The hub has loaded the dashboard (and with it the lives) before a new game is asked for.
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        int lives = standIn.wallet(userId).getAsJsonObject("lives").get("quantity").getAsInt();
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();

        screen.findViewById(R.id.play_now_button).performClick();
        SignedInStandIn.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        GameDto game = Parcels.unwrap(opened.getParcelableExtra(GameActivity.EXTRA_GAME));
        synchronized (standIn.server.state()) {
            JsonObject held = (JsonObject) standIn.server.state().data("games").get(game.getId());
            assertEquals(userId, held.getAsJsonObject("user").get("id").getAsLong());
        }
        // A life is spent on a lost answer, not on the game's making.
        assertEquals(lives, standIn.wallet(userId).getAsJsonObject("lives").get("quantity").getAsInt());
        assertTrue(screen.isFinishing());
    }

    /**
     * The picked channel keeps its tick back from the opponent search (which makes the screen's
     * view anew), with no Multichannel description under it, and play sends it.
     */
    @Test
    public void aPickedChannelShowsItsTickUnderTheScreensOwnToolbar() throws Exception {
        JsonObject delta = servedChannel("Delta", false);
        aliceAndBobAreFriends();
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();
        RecyclerView channels = screen.findViewById(R.id.channel_picker_view).findViewById(R.id.suggestions_list);
        SignedInStandIn.waitUntil(() -> OnScreen.withText(channels, "Delta") != null);
        assertTrue(screen.findViewById(R.id.multichannel_description).isShown());
        channels.findContainingItemView(OnScreen.withText(channels, "Delta")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OnScreen.assertShown(channels.findContainingItemView(OnScreen.withText(channels, "Delta")).findViewById(R.id.selected_tick));
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        OnScreen.assertShown(toolbar);
        assertEquals(screen.getTitle(), toolbar.getTitle());

        pickBobInTheOpponentSearch(screen);
        RecyclerView shown = screen.findViewById(R.id.channel_picker_view).findViewById(R.id.suggestions_list);
        SignedInStandIn.waitUntil(() -> OnScreen.withText(shown, "Delta") != null);

        OnScreen.assertShown(shown.findContainingItemView(OnScreen.withText(shown, "Delta")).findViewById(R.id.selected_tick));
        assertFalse(shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected_tick).isShown());
        assertFalse(screen.findViewById(R.id.multichannel_description).isShown());
        screen.findViewById(R.id.play_now_button).performClick();
        SignedInStandIn.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        GameDto game = Parcels.unwrap(shadowOf(screen).getNextStartedActivity().getParcelableExtra(GameActivity.EXTRA_GAME));
        assertEquals(GameType.SINGLE, game.getGameType());
        assertEquals(delta.get("id").getAsLong(), (long) game.getChannel().getId());
    }

    private static void pickBobInTheOpponentSearch(NewGameActivity screen) throws Exception {
        screen.findViewById(R.id.user_picker_view).findViewById(R.id.search_bar).performClick();
        SignedInStandIn.waitUntil(() -> screen.getCurrentFragment() instanceof FriendsListFragment
                && row(screen.getCurrentFragment().getView().findViewById(R.id.friend_list), "bob") > 0);
        ListView rows = screen.getCurrentFragment().getView().findViewById(R.id.friend_list);
        layOut(rows);
        int bob = row(rows, "bob");
        rows.performItemClick(rows.getChildAt(bob - rows.getFirstVisiblePosition()), bob, bob);
    }

    /**
     * A private channel picked after an opponent puts the hidden opponent picker on Random, and
     * play sends a random opponent, not the one picked before.
     */
    @Test
    public void aPrivateChannelPickedAfterAnOpponentPlaysARandomOne() throws Exception {
        JsonObject echo = servedChannel("Echo", true);
        long bobId = aliceAndBobAreFriends().get(1).getId();
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();
        pickBobInTheOpponentSearch(screen);
        RecyclerView channels = screen.findViewById(R.id.channel_picker_view).findViewById(R.id.suggestions_list);
        SignedInStandIn.waitUntil(() -> OnScreen.withText(channels, "Echo") != null);
        channels.findContainingItemView(OnScreen.withText(channels, "Echo")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.findViewById(R.id.user_picker_view).isShown());
        screen.findViewById(R.id.play_now_button).performClick();
        SignedInStandIn.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        GameDto game = Parcels.unwrap(shadowOf(screen).getNextStartedActivity().getParcelableExtra(GameActivity.EXTRA_GAME));
        assertEquals(echo.get("id").getAsLong(), (long) game.getChannel().getId());
        assertNotEquals(bobId, (long) game.getOpponent().getId());
    }

    /**
     * The screen opened with a player (a profile's Challenge) shows him again when a public channel
     * is picked after a private one, and play sends a game against him on that channel.
     */
    @Test
    public void aPublicChannelPickedAfterAPrivateOnePlaysThePlayerTheScreenWasOpenedWith() throws Exception {
        servedChannel("Echo", true);
        JsonObject delta = servedChannel("Delta", false);
        UserDTO bob = aliceAndBobAreFriends().get(1); // the stand-in matches a random game with alice
        bob.setUsername("bob");
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity.getIntentToUser(SignedInStandIn.app(), bob)).setup().get();
        RecyclerView channels = screen.findViewById(R.id.channel_picker_view).findViewById(R.id.suggestions_list);
        SignedInStandIn.waitUntil(() -> OnScreen.withText(channels, "Echo") != null && OnScreen.withText(channels, "Delta") != null);
        channels.findContainingItemView(OnScreen.withText(channels, "Echo")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.user_picker_view).isShown());
        channels.findContainingItemView(OnScreen.withText(channels, "Delta")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OnScreen.assertShown(screen.findViewById(R.id.user_name_text));
        assertEquals("bob", ((TextView) screen.findViewById(R.id.user_name_text)).getText().toString());
        screen.findViewById(R.id.play_now_button).performClick();
        SignedInStandIn.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        GameDto game = Parcels.unwrap(shadowOf(screen).getNextStartedActivity().getParcelableExtra(GameActivity.EXTRA_GAME));
        assertEquals(GameType.SINGLE, game.getGameType());
        assertEquals(delta.get("id").getAsLong(), (long) game.getChannel().getId());
        assertEquals(bob.getId(), game.getOpponent().getId());
    }

    /**
     * A channel the stand-in serves (private or not), with the channels an earlier test cached
     * dropped (the data source outlives a test).
     */
    private JsonObject servedChannel(String name, boolean isPrivate) {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", standIn.server.state().newId());
        channel.addProperty("default_language", "EN");
        channel.addProperty("is_private", isPrivate);
        JsonObject localization = new JsonObject();
        localization.addProperty("name", name);
        localization.addProperty("language", "EN");
        channel.add("languages", new JsonArray());
        channel.getAsJsonArray("languages").add(localization);
        synchronized (standIn.server.state()) {
            standIn.server.state().data("channels").put(channel.get("id").getAsLong(), channel);
        }
        CanalesDataSource_.getInstance_(SignedInStandIn.app()).setPopularChannelsExpired(true);
        return channel;
    }

    @Test
    public void outOfLivesTheFreeUnlimitedLivesAreOfferedAndTaken() throws Exception {
        standIn.wallet(userId).getAsJsonObject("lives").addProperty("quantity", 0);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();

        screen.findViewById(R.id.play_now_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives");
        assertEquals(screen.getString(R.string.free_play), ((TextView) offer.getView().findViewById(R.id.title_text_view)).getText().toString());
        offer.getView().findViewById(R.id.accept_button).performClick();

        SignedInStandIn.waitUntil(() -> offer.getDialog() == null);
        assertTrue(standIn.wallet(userId).getAsJsonObject("lives").get("unlimited").getAsBoolean());
        screen.findViewById(R.id.play_now_button).performClick();
        SignedInStandIn.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(GameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outOfLivesPlayNowOffersTheLifeForAVideoWhenTheServerShowsAds() throws Exception {
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        standIn.wallet(userId).getAsJsonObject("lives").addProperty("quantity", 0);
        synchronized (standIn.server.state()) {
            standIn.server.state().data("kingdoms.shop.free_lives_taken").put(userId, true); // the free unlimited lives are spent
        }
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();

        screen.findViewById(R.id.play_now_button).performClick();
        SignedInStandIn.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives") != null);
        View popup = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives")).getView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.or_win_life).getVisibility());
    }

    @Test
    public void theFriendPickerShowsEachFriendOnce() throws Exception {
        List<UserDTO> friends = aliceAndBobAreFriends();
        // The friends list stored on an earlier visit: the picker shows it, then the server's.
        UserListDTO stored = new UserListDTO();
        stored.setList(friends);
        FriendsManager_.getInstance_(SignedInStandIn.app()).persistUserList(stored);
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();

        // The server's list has come when the friends manager marks its list fresh.
        SignedInStandIn.waitUntil(() -> SignedInStandIn.app().getSharedPreferences("friend_list_owner", 0)
                .getLong(FriendsManager.UPDATE_TIME, 0) > 0);
        HorizontalPickerAdapter shown = ((HorizontalPickerWidgetView<?>) screen.findViewById(R.id.user_picker_view)).horizontalPickerAdapter;
        List<Object> users = new ArrayList<>();
        for (int i = 0; i < shown.getItemCount(); i++) {
            if (shown.get(i) instanceof UserDTO) {
                users.add(shown.get(i));
            }
        }
        assertEquals(friends, users);
    }

    @Test
    public void theLanguageButtonSaysWhatItPicks() {
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();

        View language = OnScreen.withText(screen.findViewById(R.id.select_language_button_container), screen.getString(R.string.new_game_language));
        assertTrue(language != null && language.isShown());
    }

    @Test
    public void backTakesTheTutorialAwayThenLeavesTheScreen() {
        TutorialManager_.getInstance_(SignedInStandIn.app()).firstTutorialCompleted(2); // the hub's tutorial is done
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.tutorial_layout).isShown());

        screen.onBackPressed();
        assertFalse(screen.findViewById(R.id.tutorial_layout).isShown());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPickedFriendsTickStandsOutFromThePicker() throws Exception {
        JsonObject alice = new JsonObject();
        alice.addProperty("username", "alice");
        standIn.server.state().data("common.favorites").put(userId, new LinkedHashSet<>(Collections.singletonList(
                standIn.server.state().addUser(alice).get("id").getAsLong())));
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();
        SignedInStandIn.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return OnScreen.withText(screen.getWindow().getDecorView(), "alice") != null;
        });
        ((View) OnScreen.withText(screen.getWindow().getDecorView(), "alice").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tick = ((View) OnScreen.withText(screen.getWindow().getDecorView(), "alice").getParent()).findViewById(R.id.selected_tick);
        assertTrue(tick.isShown());
        View root = screen.getWindow().getDecorView();
        Bitmap pixels = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(pixels));
        int[] at = new int[2];
        tick.getLocationInWindow(at);
        int y = at[1] + tick.getHeight() / 2;
        assertTrue(contrast(pixels.getPixel(at[0] + tick.getWidth() / 2, y), pixels.getPixel(root.getWidth() - 1, y)) >= 3);
    }

    private static double contrast(int a, int b) {
        double la = Color.luminance(a) + 0.05;
        double lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    /**
     * The picker's list of friends, as the new-game screen's search opens it: one friend removed
     * (its long-press menu, then yes), and another picked while the server's answer is on its way
     * to the list; the answer finds the list gone, and the new game is against the picked friend.
     */
    @Test
    public void aFriendPickedWhileARemovalIsAnsweredIsTheOpponent() throws Exception {
        aliceAndBobAreFriends();
        Set<?> favorites = (Set<?>) standIn.server.state().data("common.favorites").get(userId);
        NewGameActivity screen = Robolectric.buildActivity(NewGameActivity_.class,
                NewGameActivity_.intent(SignedInStandIn.app()).get()).setup().get();
        screen.findViewById(R.id.user_picker_view).findViewById(R.id.search_bar).performClick();
        SignedInStandIn.waitUntil(() -> screen.getCurrentFragment() instanceof FriendsListFragment
                && row(screen.getCurrentFragment().getView().findViewById(R.id.friend_list), "bob") > 0);
        FriendsListFragment picker = (FriendsListFragment) screen.getCurrentFragment();
        ListView rows = picker.getView().findViewById(R.id.friend_list);
        layOut(rows);

        rows.showContextMenuForChild(rows.getChildAt(row(rows, "alice") - rows.getFirstVisiblePosition()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // remove friend
        shadowOf(Looper.getMainLooper()).idle();
        // Background tasks already running before the removal (another screen's) are not waited for.
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int before = background.getActiveCount();
        ((DialogFragment) picker.getFragmentManager().findFragmentByTag("unfriend_dialog_tag")).getView().findViewById(R.id.accept_button).performClick();
        // The server answers, and the list is told (its refresh waits on the main thread).
        for (long end = System.currentTimeMillis() + 15000; favorites.size() > 1 || background.getActiveCount() > before; Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        int bob = row(rows, "bob");
        rows.performItemClick(rows.getChildAt(bob - rows.getFirstVisiblePosition()), bob, bob);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.getCurrentFragment() instanceof NewGameFragment);
        assertEquals("bob", ((TextView) screen.findViewById(R.id.user_name_text)).getText().toString());
    }

    /**
     * The player's friends on the server, with the dashboard read (as the hub has before).
     */
    private List<UserDTO> aliceAndBobAreFriends() {
        List<UserDTO> friends = new ArrayList<>();
        for (String name : new String[]{"alice", "bob"}) {
            JsonObject friend = new JsonObject();
            friend.addProperty("username", name);
            friends.add(new UserDTO(standIn.server.state().addUser(friend).get("id").getAsLong()));
        }
        standIn.server.state().data("common.favorites").put(userId, new LinkedHashSet<>(Arrays.asList(friends.get(0).getId(), friends.get(1).getId())));
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        return friends;
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * The list position of the friend's row, or -1.
     */
    private static int row(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof FriendsListItem && name.equals(((FriendsListItem) item).getFriend().getUsername())) {
                return i;
            }
        }
        return -1;
    }
}
