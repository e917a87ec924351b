package com.drabenex.kingdoms.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.ads.testserver.TestFullscreenActivity;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.domain.dependencyinjection.TemporaryUnlimitedLivesInteractorFactory_;
import com.drabenex.kingdoms.ui.dialog.FreeTemporaryUnlimitedLivesDialog;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.drabenex.kingdoms.views.GameBoardView;
import com.drabenex.kingdoms.server.GameServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start command (not a test): starts the game-server stand-in, then runs the app under
 * Robolectric from the manifest's launcher, through the Application, as a user would: splash,
 * login, sign-up with an email (the age popup), dashboard, new games each answered wrong until the
 * lives run out, each lives popup the app shows in its order (the free play it gives, then the
 * out-of-lives popup) and the rewarded video the latter offers (the ad configuration and a
 * question published to the stand-in first). Each screen and popup it reaches is printed as a view
 * tree, to stdout and to target/start/NN-screen.txt. It runs only with -Dkingdoms.start=true.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    private final File outputDir = new File("target/start");
    private int screen;

    private static GameServer server;

    /**
     * The stand-in starts, and the app's settings point at it, before the Application is made: it
     * asks the ad manager at its API address when its first screen opens.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        Assume.assumeTrue("run with -Dkingdoms.start=true", Boolean.getBoolean("kingdoms.start"));
        server = new GameServer();
        String url = server.start();
        System.setProperty(KingdomsApplication.SERVER_URL_SETTING, url);
        log("game-server stand-in on " + url);
        // The game's ad configuration, as its operator publishes it to the ad manager the app asks
        // at its API address: the rewarded videos come from the ads module's test server.
        HttpURLConnection publish = (HttpURLConnection) new URL(url + "/games/TCK/advertising/v2/configuration").openConnection();
        publish.setRequestMethod("PUT");
        publish.setDoOutput(true);
        publish.getOutputStream().write(("{\"ttl\": 600, \"capping_rules\": [], \"spaces\": ["
                + "{\"id\": \"video-1\", \"server\": \"test\", \"type\": \"rewarded\", \"name\": \"out-of-lives-dialog\", \"extras\": {}},"
                + "{\"id\": \"video-2\", \"server\": \"test\", \"type\": \"rewarded\", \"name\": \"new-lifepro\", \"extras\": {}}]}")
                .getBytes(StandardCharsets.UTF_8));
        log("ad configuration published: HTTP " + publish.getResponseCode());
        // A question the game asks, as its operators hold it in the stand-in (Rome is wrong).
        JsonObject question = new JsonObject();
        question.addProperty("id", server.state().newId());
        question.addProperty("text", "Capital of France?");
        question.add("answers", new Gson().toJsonTree(Arrays.asList("Rome", "Paris", "Oslo", "Lima")));
        question.addProperty("correct_answer", 1);
        server.state().data("questions").put(question.get("id").getAsLong(), question);
    }

    @Test
    public void run() throws Exception {
        outputDir.mkdirs();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            String launcherName = launchers.get(0).activityInfo.name;
            log("launcher (from the manifest): " + launcherName + ", application: "
                    + RuntimeEnvironment.getApplication().getClass().getName());

            Activity splash = start(launcherName, launch.setClassName(RuntimeEnvironment.getApplication(), launcherName));
            show("splash", splash);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            ShadowActivity.IntentForResult loginIntent = shadowOf(splash).getNextStartedActivityForResult();
            Activity login = start(loginIntent.intent.getComponent().getClassName(), loginIntent.intent);
            show("login", login);

            click(login, "email_login_button");
            show("login-email", login);

            String email = "player" + System.currentTimeMillis() + "@example.com";
            ((EditText) find(login, "email_edit_text")).setText(email);
            log("sign-up with " + email);
            click(login, "agree_privacy_button");
            // No age on the device yet: the age dialog asks for it first.
            android.app.Dialog age = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            show("age", age.getClass().getName(), age.getWindow().getDecorView());
            log("age 30, confirm");
            ((android.widget.SeekBar) age.findViewById(login.getResources().getIdentifier("dialog_age_seekbar", "id", login.getPackageName()))).setProgress(30);
            age.findViewById(login.getResources().getIdentifier("accept_button", "id", login.getPackageName())).performClick();
            waitUntil(login::isFinishing);
            log("login finished with result " + shadowOf(login).getResultCode());

            shadowOf(splash).receiveResult(loginIntent.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            idle();
            Intent dashboardIntent = shadowOf(splash).getNextStartedActivity();
            Activity dashboard = start(dashboardIntent.getComponent().getClassName(), dashboardIntent);
            // The hub opens on the games tab: shown once the user's dashboard has come from the stand-in.
            ViewGroup games = (ViewGroup) find(dashboard, "dashboard_list_view");
            waitUntil(() -> games.getChildCount() > 0);
            show("dashboard", dashboard);

            // New games, each with a wrong answer, until the lives run out. Each lives popup the
            // play-now button meets is saved, by what it is: the free play the server gives is
            // accepted (its time passes after one game); the out-of-lives popup offers a life for
            // a video.
            boolean freePlay = false;
            DialogFragment outOfLives = null;
            for (int round = 1; outOfLives == null; round++) {
                if (round > 12) {
                    throw new AssertionError("the lives did not run out in " + (round - 1) + " new games");
                }
                // Back on the hub: the dashboard comes again, with the lives left (the hub's reload).
                GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()).setUpdateDashboard();
                GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()).getDashboard();
                click(dashboard, "new_game_button");
                Activity newGame = start(NewGameActivity_.class.getName(), shadowOf(dashboard).getNextStartedActivity());
                shadowOf(newGame).clearNextStartedActivities();
                click(newGame, "play_now_button");
                waitUntil(() -> started(newGame, GameActivity.class) || livesPopup(newGame) != null);
                DialogFragment popup = livesPopup(newGame);
                if (popup instanceof FreeTemporaryUnlimitedLivesDialog) {
                    show("free-play", popup);
                    log("accept the free play");
                    popup.getView().findViewById(com.drabenex.kingdoms.R.id.accept_button).performClick();
                    waitUntil(() -> popup.getDialog() == null);
                    freePlay = true;
                } else if (popup != null) {
                    // Saved once its lives products, which the shop's list brings, are there.
                    ViewGroup products = popup.getView().findViewById(com.drabenex.kingdoms.R.id.buy_lives_list);
                    waitUntil(() -> products.getChildCount() > 0);
                    show("out-of-lives", popup);
                    outOfLives = popup;
                } else {
                    playWrongAnswer(shadowOf(newGame).getNextStartedActivity(), round == 1);
                    log("game played (a wrong answer), lives now " + GameDataSource_.getInstance_(RuntimeEnvironment.getApplication())
                            .getLivesWithUpdatedRemaining().getQuantity() + (freePlay ? " (free play)" : ""));
                    if (freePlay) {
                        endFreePlay();
                        freePlay = false;
                    }
                }
            }
            outOfLives.getView().findViewById(com.drabenex.kingdoms.R.id.watch_video).performClick();
            Activity offer = outOfLives.getActivity();
            Intent[] video = new Intent[1];
            waitUntil(() -> {
                Intent next = shadowOf(offer).getNextStartedActivity();
                if (next != null && TestFullscreenActivity.class.getName().equals(next.getComponent().getClassName())) {
                    video[0] = next;
                }
                return video[0] != null;
            });
            log("the video offer starts " + video[0]);
            show("rewarded-video", start(video[0].getComponent().getClassName(), video[0]));
            log("screens written to " + outputDir.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * The lives popup the screen shows, under the tag the app gives each of them.
     */
    private static DialogFragment livesPopup(Activity activity) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives");
    }

    private static boolean started(Activity activity, Class<? extends Activity> screen) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    /**
     * The new game's board, its first tile and the tile's question answered wrong, then continue:
     * the turn passes and the board gets the question screen's result (the first game's board is
     * saved).
     */
    private void playWrongAnswer(Intent boardIntent, boolean save) throws Exception {
        GameActivity board = (GameActivity) start(boardIntent.getComponent().getClassName(), boardIntent);
        waitUntil(() -> board.getCurrentFragment() instanceof GameBoardFragment);
        if (save) {
            show("board", board);
        }
        ((GameBoardView) find(board, "game_board_view")).getBox(0).performClick();
        idle();
        ShadowActivity.IntentForResult tile = shadowOf(board).getNextStartedActivityForResult();
        Activity question = start(tile.intent.getComponent().getClassName(), tile.intent);
        click(question, "play_now_button");
        click(question, "answer_button");
        // The answer's result, then the rating and continue in its place.
        waitUntil(() -> ((ViewSwitcher) find(question, "switcher_answers_vote")).getDisplayedChild() == 1);
        click(question, "button_continue");
        waitUntil(question::isFinishing);
        shadowOf(board).receiveResult(tile.intent, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
        idle();
    }

    /**
     * The free play's time passes without the run waiting for it: the app's clock moves on by the
     * time the app counts left, and the stand-in's wallet, which holds the end, reaches it.
     */
    private static void endFreePlay() {
        int left = TemporaryUnlimitedLivesInteractorFactory_.getInstance_(RuntimeEnvironment.getApplication())
                .createGetTemporaryUnlimitedLivesRemainingTimeInteractor().execute();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(Math.max(0, left)));
        synchronized (server.state()) {
            for (Object wallet : server.state().data("wallets").values()) {
                ((JsonObject) wallet).getAsJsonObject("lives").addProperty("unlimited_until", System.currentTimeMillis());
            }
        }
        log("the free play ends (" + left + " s)");
    }

    @SuppressWarnings("unchecked")
    private Activity start(String className, Intent intent) {
        Class<? extends Activity> activityClass;
        try {
            activityClass = (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(className + " is not in the build yet (see build/excludes/)", e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The app's clock goes on as the run waits (its animations and delays end).
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + activity.getClass().getName());
        }
        return view;
    }

    private void click(Activity activity, String idName) {
        log("click " + idName);
        find(activity, idName).performClick();
        idle();
    }

    private void show(String name, Activity activity) throws IOException {
        show(name, activity.getClass().getName(), activity.getWindow().getDecorView());
    }

    private void show(String name, DialogFragment popup) throws IOException {
        show(name, popup.getClass().getName(), popup.getDialog().getWindow().getDecorView());
    }

    private void show(String name, String className, View root) throws IOException {
        screen++;
        StringBuilder tree = new StringBuilder();
        tree.append("== screen ").append(screen).append(": ").append(name).append(" (")
                .append(className).append(")\n");
        dump(root, 0, tree);
        System.out.print(tree);
        File file = new File(outputDir, String.format("%02d-%s.txt", screen, name));
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.print(tree);
        }
        log("screen " + screen + " (" + name + ") -> " + file.getPath());
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.append(" (hint \"").append(((TextView) view).getHint()).append("\")");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static void log(String message) {
        System.out.println("[start] " + message);
    }
}
