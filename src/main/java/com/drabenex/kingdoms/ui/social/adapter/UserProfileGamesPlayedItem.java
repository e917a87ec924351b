/*
 * Shows won, lost and, optionally, resigned game counts in a GamesPlayedViewHolder, using strings
 * supplied by the caller. The three-argument constructor marks the resigned count as absent.
 * populate then hides both the resigned view and its separator instead of filling them.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;

public class UserProfileGamesPlayedItem implements ISocialProfileItem {

    private String wonGames;
    private String lostGames;
    private int spanSize;
    private String resignedGames;
    /**
     * Starts as true, so only the constructor without a resigned count turns it off.
     */
    private boolean showResigned = true;

    public UserProfileGamesPlayedItem(String wonGames, String lostGames, String resignedGames, int spanSize) {
        this.wonGames = wonGames;
        this.lostGames = lostGames;
        this.resignedGames = resignedGames;
        this.spanSize = spanSize;
    }

    public UserProfileGamesPlayedItem(String wonGames, String lostGames, int spanSize) {
        // Chains with an empty resigned value, then clears showResigned after the delegate has
        // left it true.
        this(wonGames, lostGames, "", spanSize);
        showResigned = false;
    }

    @Override
    public int getItemViewType() {
        return UserProfileItemType.GAMES_PLAYED_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof UserProfileAdapter.GamesPlayedViewHolder) {
            final UserProfileAdapter.GamesPlayedViewHolder gamesPlayedViewHolder = (UserProfileAdapter.GamesPlayedViewHolder) viewHolder;

            // Appending an empty string turns a null count into the text null instead of throwing.
            gamesPlayedViewHolder.wonGamesNumber.setText(wonGames + "");
            gamesPlayedViewHolder.lostGamesNumber.setText(lostGames + "");
            // Both branches set the visibility of both views, so a reused holder does not keep the
            // previous row's state.
            if (showResigned) {
                gamesPlayedViewHolder.resignedGamesNumber.setText(resignedGames + "");
                gamesPlayedViewHolder.resignedGames.setVisibility(View.VISIBLE);
                gamesPlayedViewHolder.resignedSeparator.setVisibility(View.VISIBLE);
            } else {
                gamesPlayedViewHolder.resignedGames.setVisibility(View.GONE);
                gamesPlayedViewHolder.resignedSeparator.setVisibility(View.GONE);
            }
        }
    }


}
