/*
 * Runs GameDataSource against a local game server, with a fresh SignedInStandIn and user "player"
 * in each test. Tests seed that user's wallet directly through standIn.wallet. They then check the
 * dashboard's coins and crystals, the new game and the lives left, and a tile's answers scored by
 * the server. They also check that a new DashboardRepository reads the stored wallet, and that a
 * failed dashboard load is retried rather than kept.
 */
package com.drabenex.kingdoms.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChannelGameAnswerDTO;
import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.enums.GameResult;
import com.drabenex.kingdoms.dto.enums.GameStatus;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The dashboard and a game as the dashboard and game screens ask for them (GameDataSource_),
 * against the game-server stand-in: coins and crystals, a new game (no life spent), answers scored.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    private SignedInStandIn standIn;
    private long userId;
    /**
     * Obtained from the generated getInstance_, so the same instance may live across tests; setup
     * marks its dashboard for reload.
     */
    private GameDataSource games;

    @Before
    public void signIn() throws Exception {
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
        games = GameDataSource_.getInstance_(SignedInStandIn.app());
        // The dashboard is kept process-wide; a new session asks for it again, as after a game.
        games.setUpdateDashboard();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void dashboardBringsTheWalletAndANewGameJoinsItWithoutSpendingALife() {
        // Edits the server's stored wallet JSON directly, before any dashboard load.
        standIn.wallet(userId).addProperty("coins", 40);
        standIn.wallet(userId).addProperty("crystals", 3);

        DashboardDto dashboard = games.getDashboard();
        assertEquals(40, dashboard.getCoins());
        assertEquals(3, dashboard.getCrystals());
        // getCoins reflects the dashboard just loaded: 40.
        assertEquals(40, games.getCoins());
        assertEquals(0, dashboard.getGames().size());

        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.RANDOM);
        request.setLanguage("EN");
        // A single game against a random opponent, in English.
        GameDto game = games.newGame(request, false);

        // The stored lives quantity is still 5 after the game is created.
        assertEquals(5, standIn.wallet(userId).getAsJsonObject("lives").get("quantity").getAsInt());
        // The next dashboard lists the new game first.
        assertEquals(game.getId(), games.getDashboard().getGames().get(0).getId());
    }

    @Test
    public void answersOfATileAreScoredByTheServer() {
        // Question 500 with answers 3, 4, 5, 6; correct_answer 1 points to "4".
        JsonObject question = new JsonObject();
        question.addProperty("id", 500);
        question.addProperty("text", "2 + 2?");
        question.add("answers", new com.google.gson.Gson().toJsonTree(Arrays.asList("3", "4", "5", "6")));
        question.addProperty("correct_answer", 1);
        standIn.server.state().data("questions").put(500L, question);
        games.getDashboard();
        GameRequestDto request = new GameRequestDto();
        request.setGameType(GameType.SINGLE);
        request.setOpponentType(OpponentType.RANDOM);
        GameDto game = games.newGame(request, false);
        // The new game draws the seeded question 500.
        assertEquals(500, game.getQuestions().get(0).getId());

        AnswerDTO answer = new AnswerDTO(500);
        // Index 1 matches correct_answer 1, so the server scores it correct.
        answer.setChosenAnswer(1);
        ChannelGameAnswerDTO answers = new ChannelGameAnswerDTO();
        answers.setAnswers(Arrays.asList(answer));
        answers.setTileIndicator(0);
        // The client's status and result go along with the answers; the counts checked below come
        // from the server.
        GameDto played = games.sendAnswer(game.getId(), answers, GameStatus.ACTIVE, GameResult.WIN);

        // The one answer sent was right, so the counts are 1 correct and 0 wrong.
        assertEquals(1, played.getInformationForPlayerDto().getCorrect_answers());
        assertEquals(0, played.getInformationForPlayerDto().getWrong_answers());
    }

    @Test
    public void aFreshProcessSpendsAndEarnsFromTheStoredWallet() {
        standIn.wallet(userId).addProperty("coins", 40);
        standIn.wallet(userId).addProperty("crystals", 3);
        // Loading the dashboard stores 40 coins and 3 crystals.
        games.getDashboard();

        // A new process's repository, which has not read the stored coins and crystals yet.
        DashboardRepository fresh = new DashboardRepository();
        // The new instance is not injected, so it borrows the generated instance's context.
        fresh.context = DashboardRepository_.getInstance_(SignedInStandIn.app()).context;
        // Reads the stored wallet into the new repository.
        fresh.initPreferences();
        // 40 − 15 = 25 coins left.
        assertEquals(25, fresh.spendCoins(15));
        // 3 + 2 = 5 crystals.
        assertEquals(5, fresh.increaseCrystals(2));
    }

    @Test
    public void aDashboardThatFailedToLoadIsAskedForAgain() throws Exception {
        games.getDashboard();
        // Forces the next getDashboard to ask the server again.
        games.setUpdateDashboard();
        // With the server stopped, that request fails.
        standIn.server.stop();
        try {
            games.getDashboard();
            fail("the dashboard loaded from a stopped server");
        } catch (RuntimeException expected) {
        }

        // A new server and sign-in; the same games instance must load again, not reuse the failed
        // result.
        standIn = new SignedInStandIn();
        userId = standIn.signIn("player");
        standIn.wallet(userId).addProperty("coins", 70);
        // 70 can only come from the new server, so the failed load was not kept.
        assertEquals(70, games.getDashboard().getCoins());
    }
}
