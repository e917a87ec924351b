/*
 * Dashboard row for one GameDto. populateView fills in the opponent's name, a status line, the
 * channel's name and the companion marker, and wires three taps to the ClickListener. The status
 * text comes from getStatusResId, which checks for an ended game, then pending approval, then
 * whose move it is. firstInSection is fixed at construction and hides the divider;
 * enableCompanions lets later binds show the companion marker.
 */
package com.drabenex.kingdoms.ui.dashboard.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameUserDto;
import com.drabenex.kingdoms.dto.ImageDto;

/**
 * One game of the dashboard: the opponent, the channel and the game's state. A tap opens the game,
 * the opponent's name opens the opponent's profile and the channel's image the channel.
 */
public class DashboardGameItem extends DashboardItem<GameDto> {

    public interface ClickListener {
        void onGameItemClicked(GameDto game);

        void onAvatarClicked(UserDTO user);

        void onChannelImageClick(ChannelDto channelDto, View channelImageView, ImageDto imageDto);
    }

    private final ClickListener listener;
    private final boolean firstInSection;
    private boolean companionsEnabled;

    public DashboardGameItem(GameDto game, ClickListener listener, boolean firstInSection) {
        super(game);
        this.listener = listener;
        this.firstInSection = firstInSection;
    }

    public void enableCompanions() {
        companionsEnabled = true;
    }

    @Override
    public int getType() {
        return R.id.dashboard_game_item;
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_game_item, parent, false);
    }

    @Override
    public void populateView(View view) {
        final GameDto game = object;
        // The first row of a section has no divider.
        view.findViewById(R.id.dashboard_game_divider).setVisibility(firstInSection ? View.GONE : View.VISIBLE);

        TextView opponent = view.findViewById(R.id.dashboard_game_opponent);
        opponent.setText(game.getOpponentName(view.getContext()));
        opponent.setOnClickListener(v -> listener.onAvatarClicked(game.getOpponent()));

        ((TextView) view.findViewById(R.id.dashboard_game_status)).setText(view.getResources()
                .getString(R.string.dashboard_game_status, view.getResources().getString(getStatusResId(game)), game.getRound()));

        final ChannelDto channel = game.getChannel();
        TextView channelName = view.findViewById(R.id.dashboard_game_channel);
        ImageView channelImage = view.findViewById(R.id.dashboard_game_channel_image);
        // Without a channel or its localization the name is cleared and the image listener
        // removed, so a reused view keeps nothing from an earlier game.
        if (channel != null && channel.getLocalization() != null) {
            channelName.setText(channel.getLocalization().getName());
            channelImage.setOnClickListener(v -> listener.onChannelImageClick(channel, channelImage, channel.getLocalization().getIcon()));
        } else {
            channelName.setText(null);
            channelImage.setOnClickListener(null);
        }

        GameUserDto opponentUser = game.getOpponent();
        // Shown only when companions are enabled and the opponent has companion selections.
        view.findViewById(R.id.dashboard_game_companion).setVisibility(companionsEnabled && opponentUser != null
                && opponentUser.getUserCompanionSelectionsDto() != null ? View.VISIBLE : View.GONE);

        view.setOnClickListener(v -> listener.onGameItemClicked(game));
    }

    private static int getStatusResId(GameDto game) {
        // The order of checks matters: an ended game shows won or lost whatever its other flags
        // are, and pending approval is checked before whose move it is.
        if (game.isEnded()) {
            return game.userWon() ? R.string.game_status_won : R.string.game_status_lost;
        }
        if (game.isPendingApproval()) {
            return R.string.pending_approval;
        }
        return game.isMyTurn() ? R.string.your_move : R.string.their_move;
    }
}
