/*
 * Exercises GameActivity under Robolectric with a signed-in player on the SignedInStandIn server,
 * and sets up each case by editing the server's wallet and game entries directly. Games are
 * created through GameDataSource after the dashboard has been loaded, then opened either with the
 * GameDto or by its id. openGame waits for a current fragment and, for a board, for its game
 * field, then idles. Popups and dialogs are found by fragment tag and clicked through their views,
 * and launched screens are read from the activity's shadow.
 */
package com.drabenex.kingdoms.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenex.crackme.chat.view.ChatActivity;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.datasource.SignedInStandIn;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;
import com.drabenex.kingdoms.ui.versus.VersusActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A game's board (GameActivity), against the game-server stand-in: out of coins, the popup it opens
 * buys a coin pack with crystals; a board power-up the server refuses for coins opens that popup;
 * a resigned game ends on its resigned text; a game against a friend starts on the versus screen and its chat
 * button opens the chat with them; the opponent's turn is shown; the end screen shares the result.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardCoinsTest {

    private SignedInStandIn standIn;
    private long userId;
    private ActivityController<GameActivity> screen;

    @Before
    public void signIn() throws Exception {
        // checkActivities(true) makes starting an activity fail unless it resolves, so every
        // screen started here must resolve.
        shadowOf(SignedInStandIn.app()).checkActivities(true);
        standIn = new SignedInStandIn();
        // The returned user id reaches the player's wallet and serves as the winner in the
        // end-screen test.
        userId = standIn.signIn("player");
    }

    @After
    public void stop() {
        // screen stays null when a test never opened a board; otherwise the activity is torn down
        // before the server stops.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        standIn.stop();
    }

    @Test
    public void coinsBoughtInThePopupTheBoardOpensShowOnTheBoard() throws Exception {
        // The 15 crystals in the server wallet pay for the coin pack.
        standIn.wallet(userId).addProperty("crystals", 15);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        // The dashboard is loaded before newGame, the same order newGameAgainstAlice uses.
        games.setUpdateDashboard();
        games.getDashboard();
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.RANDOM);
        GameDto game = games.newGame(request, false);
        screen = Robolectric.buildActivity(GameActivity.class, GameActivity.getIntent(SignedInStandIn.app(), game)).setup();
        GameActivity board = screen.get();
        SignedInStandIn.waitUntil(() -> board.getCurrentFragment() instanceof GameBoardFragment);

        // Calling onShowNotEnoughCoins directly opens the get_more_coins popup without first
        // spending coins.
        board.onShowNotEnoughCoins();
        SignedInStandIn.waitUntil(() -> board.getSupportFragmentManager().findFragmentByTag("get_more_coins") != null);
        GetMoreCoinsDialog<?> dialog = (GetMoreCoinsDialog<?>) board.getSupportFragmentManager().findFragmentByTag("get_more_coins");
        ViewGroup grid = dialog.getView().findViewById(R.id.product_grid);
        SignedInStandIn.waitUntil(() -> grid.getChildCount() > 0);
        // Buys the pack whose price reads 10, then confirms the not-enough-crystals dialog that
        // follows.
        findItem(grid, "10").findViewById(R.id.buy_button).performClick();
        SignedInStandIn.waitUntil(() -> board.getSupportFragmentManager().findFragmentByTag("fragment_not_enough_crystals") != null);
        ((DialogFragment) board.getSupportFragmentManager().findFragmentByTag("fragment_not_enough_crystals"))
                .getView().findViewById(R.id.confirm_purchase_button).performClick();

        TextView coins = board.findViewById(R.id.coins_text);
        // After the purchase, both the board's coin text and the server wallet read 100.
        SignedInStandIn.waitUntil(() -> "100".contentEquals(coins.getText()));
        assertEquals(100, standIn.wallet(userId).get("coins").getAsInt());
    }

    @Test
    public void aBoardPowerUpTheServerRefusesForCoinsOpensThePopupAndShowsTheServersCoins() throws Exception {
        // The board is read with 40 coins, and lowering the wallet to 5 afterwards makes the
        // server refuse the power-up.
        standIn.wallet(userId).addProperty("coins", 40);
        openGame(newGameAgainstAlice(), true);
        // Spent elsewhere since the board was read.
        standIn.wallet(userId).addProperty("coins", 5);

        screen.get().findViewById(R.id.first_power_up_button).performClick();
        SignedInStandIn.waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("get_more_coins") != null);
        TextView coins = screen.get().findViewById(R.id.coins_text);
        // After the refusal, the board shows the server's 5 instead of the 40 it read.
        SignedInStandIn.waitUntil(() -> "5".contentEquals(coins.getText()));
    }

    @Test
    public void aResignedGameEndsOnTheResignedText() throws Exception {
        GameDto game = newGameAgainstAlice();
        openGame(game, true);

        // Resigning goes through the menu item and the accept button of the resign_dialog.
        shadowOf(screen.get()).clickMenuItem(R.id.resign);
        SignedInStandIn.waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("resign_dialog") != null);
        ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("resign_dialog")).getView()
                .findViewById(R.id.accept_button).performClick();
        SignedInStandIn.waitUntil(() -> screen.get().getCurrentFragment() instanceof GameEndFragment);
        assertEquals("You resigned", ((TextView) screen.get().findViewById(R.id.text_view_resign)).getText().toString());
        // The server's own entry is checked, not only the screen.
        assertEquals("RESIGNED", held(game).get("status").getAsString());
    }

    @Test
    public void aNewGameAgainstAFriendStartsOnTheVersusScreenWithBothPlayers() throws Exception {
        // Opened with the GameDto itself, the board starts the versus screen for a result, and
        // that intent is used to build the screen and check both names.
        openGame(newGameAgainstAlice(), false);

        ShadowActivity.IntentForResult versus = shadowOf(screen.get()).getNextStartedActivityForResult();
        VersusActivity shown = Robolectric.buildActivity(VersusActivity.class, versus.intent).setup().get();
        assertEquals("player", ((TextView) shown.findViewById(R.id.versus_user_name)).getText().toString());
        assertEquals("alice", ((TextView) shown.findViewById(R.id.versus_opponent_name)).getText().toString());
    }

    @Test
    public void theBoardsChatButtonOpensTheChatWithTheOpponent() throws Exception {
        openGame(newGameAgainstAlice(), false);

        shadowOf(screen.get()).clickMenuItem(R.id.chat);
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The contact extra only has to be present; its content isn't checked.
        assertNotNull(opened.getExtras().get(ChatActivity.USER_CONTACT_EXTRA_KEY));
    }

    @Test
    public void aGameWaitingForTheOpponentSaysWhoseTurnItIs() throws Exception {
        GameDto game = newGameAgainstAlice();
        // my_turn is set false in the server entry, and the game is opened by id so the board
        // reads it from the server.
        held(game).addProperty("my_turn", false);
        openGame(game, true);

        // The whole decor view is searched because the turn text is matched by content, not by id.
        SignedInStandIn.waitUntil(() -> findText(screen.get().getWindow().getDecorView(), "alice's turn") != null);
    }

    @Test
    public void theEndScreenSharesTheResult() throws Exception {
        GameDto game = newGameAgainstAlice();
        // The game is marked ENDED with the player as winner, and the share button is awaited on
        // the screen that follows.
        held(game).addProperty("status", "ENDED");
        held(game).addProperty("winner", userId);
        openGame(game, true);

        SignedInStandIn.waitUntil(() -> screen.get().findViewById(R.id.button_share) != null);
        // The system's chooser, as a device has it.
        ResolveInfo system = new ResolveInfo();
        system.activityInfo = new ActivityInfo();
        system.activityInfo.packageName = "android";
        system.activityInfo.name = "ChooserActivity";
        // With checkActivities on, the chooser intent has to resolve, so a resolve info is
        // registered for ACTION_CHOOSER.
        shadowOf(SignedInStandIn.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), system);
        screen.get().findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is the one the chooser wraps as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    /**
     * Adds a user named alice to the server before asking for a RANDOM opponent; the tests then
     * expect alice as the opponent.
     */
    private GameDto newGameAgainstAlice() throws Exception {
        JsonObject alice = new JsonObject();
        alice.addProperty("username", "alice");
        standIn.server.state().addUser(alice);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.RANDOM);
        return games.newGame(request, false);
    }

    /**
     * The server's own entry for the game, keyed by its id; edits to it change what later reads of
     * the game return.
     */
    private JsonObject held(GameDto game) {
        return (JsonObject) standIn.server.state().data("games").get(game.getId());
    }

    /**
     * Opens the game as the hub does: with the game itself, or by its id (read from the server).
     */
    private void openGame(GameDto game, boolean byId) throws Exception {
        Intent intent = byId ? GameActivity.getIntent(SignedInStandIn.app(), game.getId(), false)
                : GameActivity.getIntent(SignedInStandIn.app(), game);
        screen = Robolectric.buildActivity(GameActivity.class, intent).setup();
        SignedInStandIn.waitUntil(() -> screen.get().getCurrentFragment() != null);
        // A board opened by id draws once its game is fetched, in the background.
        SignedInStandIn.waitUntil(() -> !(screen.get().getCurrentFragment() instanceof GameBoardFragment)
                || org.robolectric.util.ReflectionHelpers.getField(screen.get().getCurrentFragment(), "game") != null);
        // Two more seconds of main-looper time let delayed UI work finish before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; returns null
     * when there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The coin pack of the grid whose price reads so.
     */
    private static View findItem(View view, String price) {
        // A group matches when its own direct child is the buy_button_text with that price. The
        // parent check stops an outer container, whose findViewById also reaches deeper price
        // texts, from matching in place of the pack itself.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            TextView priceText = group.findViewById(R.id.buy_button_text);
            if (priceText != null && priceText.getParent() == group && price.contentEquals(priceText.getText())) {
                return group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findItem(group.getChildAt(i), price);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
