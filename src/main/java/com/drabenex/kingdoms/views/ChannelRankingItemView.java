/*
 * Fills a ranking row from a RankingItemDto and turns taps into Listener calls. setRankingItem
 * stores the item, and the click handlers and hideRole read it back later. A row tap and the
 * popup's profile entry both call onUserClicked, and the play entry calls onPlay. A call is
 * dropped when the listener, the item or its user is missing. The header, the menu button and the
 * role image each have their own show or hide call, so a reused row needs each of them set when it
 * is bound.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.RankingItemDto;

/**
 * One row of a channel ranking: position, player, score and, where shown, the player's community
 * role and a menu to open their profile or play against them. A tap on the row opens the profile.
 */
public class ChannelRankingItemView extends LinearLayout {

    protected View headerContainer;
    protected TextView headerText;
    protected TextView positionText;
    protected AvatarView avatar;
    protected TextView nameText;
    protected TextView scoreText;
    protected ImageView roleImage;
    protected ImageView menuButton;

    /**
     * May be null, and every handler checks it before calling.
     */
    protected Listener listener;
    /**
     * The item last passed to setRankingItem, and null before the first call.
     */
    protected RankingItemDto rankingItem;

    public ChannelRankingItemView(Context context) {
        super(context);
    }

    public ChannelRankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRankingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRankingItem(RankingItemDto rankingItem) {
        this.rankingItem = rankingItem;
        // Position and score come straight from the item as numbers turned into text.
        positionText.setText(String.valueOf(rankingItem.getPosition()));
        scoreText.setText(String.valueOf(rankingItem.getScore()));
        UserDTO user = rankingItem.getUser();
        // With no user, the avatar becomes INVISIBLE rather than GONE, so it still takes its
        // space, and the name is cleared.
        if (user != null) {
            avatar.setVisibility(VISIBLE);
            avatar.displayIconImage(user);
            nameText.setText(user.getName());
        } else {
            avatar.setVisibility(INVISIBLE);
            nameText.setText("");
        }
        // The drawable is replaced only when a role exists, so a reused row keeps its previous
        // icon. hideRole, which reads the stored item, decides whether that icon shows, so call it
        // after setRankingItem.
        if (rankingItem.getRole() != null) {
            roleImage.setImageResource(rankingItem.getRole().getRoleIconImageResId());
        }
    }

    public void hideHeader(boolean hide) {
        // GONE also frees the header's space in the layout.
        headerContainer.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setHeaderText(@StringRes int textResId) {
        headerText.setText(textResId);
    }

    public void hideMenu(boolean hide) {
        menuButton.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * A row whose player has no role keeps the role image hidden.
     */
    public void hideRole(boolean hide) {
        // Example: hide false with a null role gives GONE. hide false with a role gives VISIBLE.
        // Before any setRankingItem call, the result is GONE.
        roleImage.setVisibility(hide || rankingItem == null || rankingItem.getRole() == null ? GONE : VISIBLE);
    }

    void onRowClick() {
        // Taps on a row with no item, no user or no listener are ignored.
        if (listener != null && rankingItem != null && rankingItem.getUser() != null) {
            listener.onUserClicked(rankingItem.getUser());
        }
    }

    void onMenuClick() {
        // The popup is anchored to the menu button and built afresh on each tap from
        // channel_ranking_item_menu.
        PopupMenu menu = new PopupMenu(getContext(), menuButton);
        menu.inflate(R.menu.channel_ranking_item_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The returned boolean tells PopupMenu whether the entry was handled.
                return onMenuItemSelected(item.getItemId());
            }
        });
        menu.show();
    }

    boolean onMenuItemSelected(int itemId) {
        // Returns false, so the entry counts as not handled and nothing is called.
        if (listener == null || rankingItem == null || rankingItem.getUser() == null) {
            return false;
        }
        if (itemId == R.id.ranking_menu_profile) {
            listener.onUserClicked(rankingItem.getUser());
            return true;
        } else if (itemId == R.id.ranking_menu_play) {
            listener.onPlay(rankingItem.getUser());
            return true;
        }
        // Ids other than the two menu entries are left unhandled.
        return false;
    }

    /**
     * Taps on the ranking rows, and on the user progress rows shown above a ranking.
     */
    public interface Listener {
        /**
         * Called from the row tap and from the profile menu entry.
         */
        void onUserClicked(UserDTO user);

        /**
         * Called only from the play menu entry.
         */
        void onPlay(UserDTO user);

        /**
         * Called from ChannelProfileUserProgressItemView's unlock button, not from this class.
         */
        void onGoToUnlockBook();
    }
}
