/*
 * Renders a suggested-opponent row. populateView shows the user's name, an optional second line
 * with the visible username, and an avatar whose tap reaches the listener through
 * ImageClickListener.
 */
package com.drabenex.gamescommon.dashboard.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;

public class SuggestedOpponentView extends RelativeLayout {

    private TextView opponentTextView;
    private AvatarView avatarView;
    private TextView itemTextView;

    public SuggestedOpponentView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.suggested_item_layout, this);
        opponentTextView = (TextView) findViewById(R.id.opponent_text_view);
        avatarView = (AvatarView) findViewById(R.id.tile_left_view);
        itemTextView = (TextView) findViewById(R.id.dashboard_item_text);
    }

    public void populateView(UserDTO data, GamePopulator.IPopulatorImageClickListener listener) {
        opponentTextView.setText(data.getName());
        // The second line appears only when the user has a non-empty Facebook name and allows
        // showing it. GONE in the other case collapses the line. Visibility is set in both
        // branches because a recycled row keeps its previous state.
        if (!TextUtils.isEmpty(data.getFacebook_name()) && data.getFb_show_name()) {
            itemTextView.setVisibility(VISIBLE);
            itemTextView.setText(data.getVisibleUsername());
        }
        else {
            itemTextView.setVisibility(GONE);
        }
        avatarView.setOnClickListener(new ImageClickListener(data, listener));
        avatarView.displayIconImage(data);
    }
}
