package com.drabenex.kingdoms.ui.game;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Out of coins on a game's board, against the game-server stand-in: the get-more-coins popup the
 * board opens buys a coin pack with crystals, and the board shows the new coins.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardCoinsTest {

    private SignedInStandIn standIn;
    private long userId;
    private ActivityController<GameActivity> screen;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
    }

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        standIn.stop();
    }

    @Test
    public void coinsBoughtInThePopupTheBoardOpensShowOnTheBoard() throws Exception {
        standIn.wallet(userId).addProperty("crystals", 15);
        GameDataSource games = GameDataSource_.getInstance_(SignedInStandIn.app());
        games.setUpdateDashboard();
        games.getDashboard();
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.RANDOM);
        GameDto game = games.newGame(request, false);
        screen = Robolectric.buildActivity(GameActivity.class, GameActivity.getIntent(SignedInStandIn.app(), game)).setup();
        GameActivity board = screen.get();
        SignedInStandIn.waitUntil(() -> board.getCurrentFragment() instanceof GameBoardFragment);

        board.onShowNotEnoughCoins();
        SignedInStandIn.waitUntil(() -> board.getSupportFragmentManager().findFragmentByTag("get_more_coins") != null);
        GetMoreCoinsDialog<?> dialog = (GetMoreCoinsDialog<?>) board.getSupportFragmentManager().findFragmentByTag("get_more_coins");
        ViewGroup grid = dialog.getView().findViewById(R.id.product_grid);
        SignedInStandIn.waitUntil(() -> grid.getChildCount() > 0);
        findItem(grid, "10").findViewById(R.id.buy_button).performClick();
        SignedInStandIn.waitUntil(() -> board.getSupportFragmentManager().findFragmentByTag("fragment_not_enough_crystals") != null);
        ((DialogFragment) board.getSupportFragmentManager().findFragmentByTag("fragment_not_enough_crystals"))
                .getView().findViewById(R.id.confirm_purchase_button).performClick();

        TextView coins = board.findViewById(R.id.coins_text);
        SignedInStandIn.waitUntil(() -> "100".contentEquals(coins.getText()));
        assertEquals(100, standIn.wallet(userId).get("coins").getAsInt());
    }

    /**
     * The coin pack of the grid whose price reads so.
     */
    private static View findItem(View view, String price) {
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
