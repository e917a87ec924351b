/*
 * Compound view that inflates a panel of game icons, fills up to four of them from
 * MoreFreeGamesHelper.getAvailableGames, and wires each icon to open its game.
 */
package com.drabenex.tools.widget.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.tools.R;
import com.drabenex.utils.Logger;

import java.util.List;

public class MoreFreeGamesView extends LinearLayout {
	
	public MoreFreeGamesView(Context context) {
		super(context);
		populateGames();
	}

    private void populateGames() {
        inflate(getContext(), R.layout.more_free_games_view, this);

        // Both the helper and the click handler need an Activity. With any other context the icons
        // stay as inflated and only an error is logged.
        if (getContext() instanceof Activity) {
            List<GameItem> gameList = MoreFreeGamesHelper.getAvailableGames((Activity)getContext());

            for (int i = 0; i < 4 && i < gameList.size(); i++) {
                GameItem gameItem = gameList.get(i);
                Resources resources = getResources();
                // Slots are looked up by name, free_game_1 to free_game_4, in the app's own
                // package. Slots past the list's size keep their layout defaults; for example,
                // with three games free_game_4 is untouched.
                ImageView gameIcon = (ImageView)findViewById(resources.getIdentifier("free_game_" + (i + 1), "id", getContext().getPackageName()));
                gameIcon.setImageResource(gameItem.getIconResource());
                gameIcon.setOnClickListener(new GameItemClickListener(this, gameItem));
            }
        } else {
            Logger.e("MoreFreeGamesView", "El context debe ser instancia de Activity para poder obtener la lista de apps y redirigir al store");
        }
    }


}
