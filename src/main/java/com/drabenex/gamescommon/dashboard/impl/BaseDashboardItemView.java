/*
 * Renders one game row of the dashboard. The constructor inflates the row layout and caches the
 * opponent label, avatar and flag views, and populateView then fills them from a game item. The
 * opponent text comes from getOpponentName, the avatar gets a click handler that wraps the
 * opponent, and the flag shows the game's language when one is set. Subclasses can swap the layout
 * by overriding inflateLayout, because initViews calls it before it looks up the child views.
 */
package com.drabenex.gamescommon.dashboard.impl;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;

public class BaseDashboardItemView<T extends IGameSectionConvertable & IGamePopulable> extends LinearLayout {

    protected TextView opponentTextView;
    protected AvatarView avatarView;
    protected ImageView flagImageView;

    public BaseDashboardItemView(Context context) {
        super(context);
        initViews();
    }

    protected void inflateLayout() {
        LinearLayout.inflate(getContext(), R.layout.dashboard_item_layout, this);
    }

    protected void initViews() {
        inflateLayout();
        // The lookups assume the inflated layout contains these ids, so a replacement layout from
        // inflateLayout must provide all three.
        opponentTextView = (TextView) findViewById(R.id.opponent_text_view);
        avatarView = (AvatarView) findViewById(R.id.tile_left_view);
        flagImageView = (ImageView) findViewById(R.id.dashboard_item_flag_image);
        setOrientation(VERTICAL);
    }

    public String getOpponentName(T data) {
        String opponentName;
        // A UserDTO row uses its own name. Otherwise a random-opponent game shows the localized
        // random-opponent label, a known opponent shows that opponent's name, and a game with
        // neither yields an empty string.
        if (data instanceof UserDTO) {
            opponentName = ((UserDTO) data).getName();
        }
        else {
            IGamePopulable gamePopulable = (IGamePopulable) data;
            if (gamePopulable.isRandomOpponent()) {
                opponentName = getContext().getString(R.string.button_random_opponent);
            }
            else if (gamePopulable.getOpponent() != null) {
                opponentName = gamePopulable.getOpponent().getName();
            }
            else {
                opponentName = "";
            }
        }
        return opponentName;
    }

    public void populateView(T data, GamePopulator.IPopulatorImageClickListener listener) {
        opponentTextView.setText(getOpponentName(data));
        IGamePopulable gamePopulable = (IGamePopulable) data;
        // getOpponent may be null here; ImageClickListener then never fires, because null fails
        // its UserDTO check.
        avatarView.setOnClickListener(new ImageClickListener(gamePopulable.getOpponent(), listener));
        avatarView.displayIconImage(gamePopulable.getOpponent());

        if (gamePopulable.getLanguageCode() != null) {
            flagImageView.setImageDrawable(getResources().getDrawable(getLanguageFlagResource(gamePopulable.getLanguageCode())));
            flagImageView.setContentDescription(getResources().getString(getLanguageNameResource(gamePopulable.getLanguageCode())));
            flagImageView.setVisibility(VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the flag's space, so the row keeps the same layout
            // with or without a language. Both branches set visibility because the view may be
            // recycled.
            flagImageView.setVisibility(INVISIBLE);
        }
    }

    protected int getLanguageNameResource(Language languageCode) {
        return LanguageResourceMapper.getByCode(languageCode).getNameResource();
    }

    protected int getLanguageFlagResource(Language languageCode) {
        return LanguageResourceMapper.getByCode(languageCode).getFlagResource();
    }
}
