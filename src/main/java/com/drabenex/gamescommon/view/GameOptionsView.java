/*
 * A row of eight option buttons, one per GameOptions value, that forwards taps to a
 * GameOptionsListener. initialize inflates the layout and maps each enum value to its button.
 * setGameOptions then chooses which buttons are visible and sets the listener, and onClick turns
 * the tapped view's id into the matching callback. The remaining methods enable, disable or
 * relabel buttons by option, and pick a background drawable for the row's position in a list.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.R;

import java.util.HashMap;
import java.util.Map;

public class GameOptionsView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds all eight options after initialize. In edit mode it stays empty, so lookups there
     * return null.
     */
    private Map<GameOptions, GameOptionButton> optionButtons = new HashMap<GameOptionsView.GameOptions, GameOptionButton>();
    private GameOptionsListener listener;

    public GameOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public GameOptionsView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * True for every option once initialize has run outside edit mode, since all eight are mapped.
     */
    public boolean constainsOption(GameOptions aOption) {
        return optionButtons.containsKey(aOption);
    }

    /**
     * Expects aOption to be mapped; a missing key gives a null button.
     */
    public void disableGameOption(GameOptions aOption) {
        GameOptionButton optionButton = optionButtons.get(aOption);
        optionButton.disable();
    }

    public void disableGameOptions(GameOptions... aOptions) {
        for (GameOptions gameOption : aOptions) {
            GameOptionButton optionButton = optionButtons.get(gameOption);
            optionButton.disable();
        }
    }

    public void enableGameOptions(GameOptions... aOptions) {
        for (GameOptions gameOption : aOptions) {
            GameOptionButton optionButton = optionButtons.get(gameOption);
            optionButton.enable();
        }
    }

    /**
     * Returns early in the layout editor's preview mode, which leaves the map empty.
     */
    public void initialize(Context context) {
        if (isInEditMode()) return;
        inflate(context, R.layout.game_options_layout, this);

        optionButtons.put(GameOptions.PROFILE, (GameOptionButton) findViewById(R.id.game_option_profile));
        optionButtons.put(GameOptions.CHAT, (GameOptionButton) findViewById(R.id.game_option_chat));
        optionButtons.put(GameOptions.POKE, (GameOptionButton) findViewById(R.id.game_option_poke));
        optionButtons.put(GameOptions.REJECT, (GameOptionButton) findViewById(R.id.game_option_reject));
        optionButtons.put(GameOptions.RESIGN, (GameOptionButton) findViewById(R.id.game_option_resign));
        optionButtons.put(GameOptions.DELETE, (GameOptionButton) findViewById(R.id.game_option_delete));
        optionButtons.put(GameOptions.REMATCH, (GameOptionButton) findViewById(R.id.game_option_rematch));
        optionButtons.put(GameOptions.PUBLISH, (GameOptionButton) findViewById(R.id.game_option_publish));

        // Every button reports to this view, which dispatches by view id in onClick.
        for (GameOptions option : optionButtons.keySet()) {
            GameOptionButton optionButton = optionButtons.get(option);
            optionButton.setOnClickListener(this);
        }
        setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Taps before setGameOptions has supplied a listener are ignored.
        if (listener != null) {
            int viewId = v.getId();
            if (viewId == R.id.game_option_profile) {
                listener.onProfileSelected();
            } else if (viewId == R.id.game_option_chat) {
                listener.onChatSelected();
            } else if (viewId == R.id.game_option_poke) {
                listener.onPokeSelected();
            } else if (viewId == R.id.game_option_reject) {
                listener.onRejectSelected();
            } else if (viewId == R.id.game_option_resign) {
                listener.onResignSelected();
            } else if (viewId == R.id.game_option_delete) {
                listener.onDeleteSelected();
            } else if (viewId == R.id.game_option_rematch) {
                listener.onRematchSelected();
            } else if (viewId == R.id.game_option_publish) listener.onPublishSelected();
        }
    }

    public void setBottomRowBackground() {
        this.setBackgroundResource(R.drawable.item_bottom_options_background);
    }

    /**
     * Hides all buttons, then shows and re-enables only the listed ones, so a button disabled
     * earlier comes back enabled. Example: passing CHAT and RESIGN leaves those two visible and
     * the other six GONE.
     */
    public void setGameOptions(GameOptionsListener aOptionsListener, GameOptions... aOptions) {
        listener = aOptionsListener;
        for (GameOptions option : optionButtons.keySet()) {
            GameOptionButton optionButton = optionButtons.get(option);
            optionButton.setVisibility(View.GONE);
        }
        for (GameOptions gameOption : aOptions) {
            optionButtons.get(gameOption).setVisibility(View.VISIBLE);
            optionButtons.get(gameOption).enable();
        }
    }

    public void setMiddleRowBackground() {
        this.setBackgroundResource(R.drawable.item_options_background);
    }

    public void setOnlyOneRowBackground() {
        this.setBackgroundResource(R.drawable.item_only_options_background);
    }

    public void setText(GameOptions aOption, String aText) {
        GameOptionButton optionButton = optionButtons.get(aOption);
        optionButton.setText(aText);
    }

    public void setTopRowBackground() {
        this.setBackgroundResource(R.drawable.item_top_options_background);
    }

    public interface GameOptionsListener {
        public void onChatSelected();

        public void onDeleteSelected();

        public void onPokeSelected();

        public void onProfileSelected();

        public void onPublishSelected();

        public void onRejectSelected();

        public void onRematchSelected();

        public void onResignSelected();
    }

    /**
     * Each value pairs with one button id in initialize and with one callback in onClick.
     */
    public enum GameOptions {
        PROFILE, CHAT, POKE, REJECT, RESIGN, DELETE, REMATCH, PUBLISH
    }
}
