/*
 * Adds layout inflation and view binding to the board. The first onFinishInflate, whether from XML
 * or from build(), inflates game_board_view into this view and fires the instance's notifier. That
 * notifier calls onViewChanged, which fills boxes and hooks a click listener onto each box. Until
 * then boxes is null, so the parent's board methods can't run.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates game_board_view, binds the nine boxes and sends their clicks to
 * onBoardClick.
 */
public final class GameBoardView_ extends GameBoardView implements HasViews, OnViewChangedListener {

    /**
     * A box's position in this array is the tile index that loadBoard uses and that the board
     * listener receives, so reordering the ids reorders the board.
     */
    private static final int[] BOX_IDS = {R.id.game_box_1, R.id.game_box_2, R.id.game_box_3,
            R.id.game_box_4, R.id.game_box_5, R.id.game_box_6, R.id.game_box_7, R.id.game_box_8, R.id.game_box_9};

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GameBoardView_(Context context) {
        super(context);
        init_();
    }

    public GameBoardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public GameBoardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static GameBoardView build(Context context) {
        GameBoardView_ instance = new GameBoardView_(context);
        // No XML inflater calls onFinishInflate here, so it is called by hand to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier just long enough to register this view with it, then
     * restores the previous one so views built around this one keep theirs.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Called after XML inflation and by build(). The flag limits inflation and binding to the
     * first call.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.game_board_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View.OnClickListener[] listeners = {new GameBoardActionListener(this), new GameBoardButtonListener(this),
                new GameBoardClickListener(this), new GameBoardPressListener(this), new GameBoardSelectListener(this),
                new GameBoardTapListener(this)};
        boxes = new GameBoxView[BOX_IDS.length];
        for (int i = 0; i < BOX_IDS.length; i++) {
            boxes[i] = hasViews.internalFindViewById(BOX_IDS[i]);
            // Nine boxes share six listeners by cycling through them; box 7, for example, takes 7
            // % 6 = 1, the second listener.
            boxes[i].setOnClickListener(listeners[i % listeners.length]);
        }
    }
}
