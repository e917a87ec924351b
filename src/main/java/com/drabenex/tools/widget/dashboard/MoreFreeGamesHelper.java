/*
 * Keeps a fixed table of games and filters out the entry that matches the running app.
 */
package com.drabenex.tools.widget.dashboard;

import android.app.Activity;

import com.drabenex.tools.R;
import com.drabenex.tools.utils.DrabenexAppsUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFreeGamesHelper {

    /**
     * Table order is display order. MoreFreeGamesView fills its four slots from the start of the
     * filtered list, so when all five entries remain, the last one is not shown.
     */
    private static GameItem[] games = new GameItem[] {
            new GameItem("com.drabenex.trivia.preguntados2", R.drawable.dashboard_games_preguntados2),
            new GameItem("com.drabenex.preguntados.", R.drawable.dashboard_games_preguntados),
            new GameItem("com.drabenex.apalabrados.", R.drawable.dashboard_games_apalabrados),
            new GameItem("com.drabenex.wordcrack.", R.drawable.dashboard_games_mezcladitos),
            new GameItem("com.drabenex.guesscrack", R.drawable.dashboard_games_adivinados)
    };

    /**
     * Returns every entry that DrabenexAppsUtils.isThisApp does not match for the running app,
     * keeping table order.
     */
    public static List<GameItem> getAvailableGames(final Activity activity){

        List<GameItem> availableGames = new ArrayList<GameItem>();

        for (GameItem gameItem : games) {
            // Example: if isThisApp matches the second entry, the first, third, fourth and fifth
            // remain, in that order.
            if (!DrabenexAppsUtils.isThisApp(activity, gameItem.getGamePrefix())) {
                availableGames.add(gameItem);
            }
        }

        return availableGames;
    }
}
