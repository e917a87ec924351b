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

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.ads.testserver.TestFullscreenActivity;
import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.game.board.GameBoardFragment;
import com.drabenex.kingdoms.views.GameBoardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drabenex.kingdoms.ui.newgame.NewGameActivity_;
import com.drabenex.kingdoms.server.GameServer;

import org.junit.Assume;
import org.parceler.Parcels;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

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
 * login, sign-up with an email, dashboard, new games (each with a tile lost: a wrong answer spends
 * a life) until the lives run out, the out-of-lives
 * popup and its rewarded video (the ad configuration published to the stand-in first). Each screen it reaches is printed as a view tree, to
 * stdout and to target/start/NN-screen.txt. It runs only with -Dkingdoms.start=true.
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
        // A question for the games' tiles, as the server holds its published ones; Paris is right.
        JsonObject question = new JsonObject();
        question.addProperty("id", server.state().newId());
        question.addProperty("text", "Capital of France?");
        question.add("answers", new Gson().toJsonTree(Arrays.asList("Paris", "Rome", "Oslo", "Lima")));
        question.addProperty("correct_answer", 0);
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

            // New games, each with a tile lost (a life), until the lives run out: the out-of-lives
            // popup offers a life for a video.
            Activity newGame = null;
            for (int game = 1; game <= 8; game++) {
                int lives = GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()).getLivesWithUpdatedRemaining().getQuantity();
                click(dashboard, "new_game_button");
                newGame = start(NewGameActivity_.class.getName(), shadowOf(dashboard).getNextStartedActivity());
                click(newGame, "play_now_button");
                Activity screen = newGame;
                waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null || outOfLives(screen) != null);
                if (outOfLives(newGame) != null) {
                    break;
                }
                log("game " + game + " made on the server with " + lives + " lives");
                loseATile(newGame);
                // Back on the hub later: the dashboard comes again, with the lives left (the hub's reload).
                GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()).setUpdateDashboard();
                GameDataSource_.getInstance_(RuntimeEnvironment.getApplication()).getDashboard();
            }
            show("out-of-lives", outOfLives(newGame).getClass().getName(), outOfLives(newGame).getDialog().getWindow().getDecorView());
            outOfLives(newGame).getView().findViewById(com.drabenex.kingdoms.R.id.watch_video).performClick();
            Activity offer = newGame;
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
     * The game the new-game screen opened: its board's first tile, answered wrong and disliked;
     * the lost answer spends a life.
     */
    private void loseATile(Activity newGame) throws Exception {
        Intent[] opened = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(newGame).getNextStartedActivity();
            if (next != null && GameActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        GameActivity board = (GameActivity) start(GameActivity.class.getName(), opened[0]);
        waitUntil(() -> board.getCurrentFragment() instanceof GameBoardFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        log("tap the board's first tile");
        ((GameBoardView) find(board, "game_board_view")).getBox(0).performClick();
        idle();
        Intent tile = shadowOf(board).getNextStartedActivityForResult().intent;
        Activity question = start(tile.getComponent().getClassName(), tile);
        click(question, "play_now_button");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        log("answer Rome, dislike");
        JsonObject game = (JsonObject) server.state().data("games").get(
                ((GameDto) Parcels.unwrap(opened[0].getParcelableExtra(GameActivity.EXTRA_GAME))).getId());
        withText(question.getWindow().getDecorView(), "Rome").performClick();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            synchronized (server.state()) {
                return game.getAsJsonObject("players").size() > 0;
            }
        });
        click(question, "vote_negative_button");
        waitUntil(question::isFinishing);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static DialogFragment outOfLives(Activity activity) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("fragment_out_of_lives");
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
            Thread.sleep(50);
            idle();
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
