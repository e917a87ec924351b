package com.drabenex.kingdoms.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameTileDto;
import com.drabenex.kingdoms.dto.enums.CharacterAsset;
import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.drabenex.kingdoms.ui.animation.customanimations.AnimationEndedListener;

import java.util.List;

/**
 * The game's board of nine tiles (GameBoxView). A tap on an unplayed tile blocks the board, tells
 * the listener, opens the box and tells the listener again when the box is open; a board loaded on
 * the player's turn takes taps again. Built through
 * GameBoardView_, which inflates game_board_view and binds the boxes.
 */
public class GameBoardView extends RelativeLayout {

    /**
     * Told which tile the player chose, and when its box has opened.
     */
    public interface OnGameBoardListener {
        void OnClickBox(int indexBox);

        void OnFinishedAnimationBox(int indexBox);
    }

    protected GameBoxView[] boxes;

    private RelativeLayout animationLayer;
    private OnGameBoardListener gameBoardListener;
    private boolean blocked;
    private ImageView guideArrow;

    public GameBoardView(Context context) {
        super(context);
    }

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationLayer(RelativeLayout animationLayer) {
        this.animationLayer = animationLayer;
    }

    public void setGameBoardListener(OnGameBoardListener gameBoardListener) {
        this.gameBoardListener = gameBoardListener;
    }

    /**
     * Shows the game's tiles. A tile's character is chosen as the mode screen chooses it: by the
     * game id, plus the tile index for GUIDE and SIMPLE.
     */
    public void loadBoard(GameDto game) {
        removeGuideArrow();
        blocked = !game.isMyTurn();
        List<GameTileDto> tiles = game.getBoard().getTiles();
        for (int i = 0; i < boxes.length; i++) {
            if (i < tiles.size()) {
                GameTileDto tile = tiles.get(i);
                boxes[i].bind(tile, assetOf(game.getId(), tile.getType(), i), i);
            } else {
                boxes[i].setVisibility(INVISIBLE);
            }
        }
    }

    static CharacterAsset assetOf(long gameId, GameModeType type, int index) {
        long seed = gameId;
        if (type == GameModeType.GUIDE || type == GameModeType.SIMPLE) {
            seed += index;
        }
        return type.getRandomAsset(seed);
    }

    public int getBoxCount() {
        return boxes.length;
    }

    public GameBoxView getBox(int index) {
        return boxes[index];
    }

    public void blockBoxes() {
        blocked = true;
    }

    public void unblockBoxes() {
        blocked = false;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Click of one of the boxes. Ignored while the board is blocked and on played tiles.
     */
    void onBoardClick(View view) {
        final int index = indexOf(view);
        if (blocked || index < 0 || boxes[index].isPlayed()) {
            return;
        }
        blockBoxes();
        removeGuideArrow();
        if (gameBoardListener != null) {
            gameBoardListener.OnClickBox(index);
        }
        boxes[index].startOpenAnimation(new AnimationEndedListener(() -> {
            if (gameBoardListener != null) {
                gameBoardListener.OnFinishedAnimationBox(index);
            }
        }));
    }

    private int indexOf(View view) {
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i] == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Points the guide's arrow at the guide tile, over the board on the animation layer. With no
     * guide tile (-1) nothing is shown.
     */
    public void startGuideMode(int kingTile, int guideTile, int arrowResId) {
        removeGuideArrow();
        if (guideTile < 0 || guideTile >= boxes.length || animationLayer == null) {
            return;
        }
        int[] box = getLocationInWindowsOfBoxView(guideTile);
        int[] layer = new int[2];
        animationLayer.getLocationInWindow(layer);
        guideArrow = new ImageView(getContext());
        guideArrow.setImageResource(arrowResId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.max(0, box[0] - layer[0]);
        params.topMargin = Math.max(0, box[1] - layer[1]);
        animationLayer.addView(guideArrow, params);
    }

    private void removeGuideArrow() {
        if (guideArrow != null && animationLayer != null) {
            animationLayer.removeView(guideArrow);
        }
        guideArrow = null;
    }

    public int[] getLocationInWindowsOfBoxView(int index) {
        int[] location = new int[2];
        boxes[index].getLocationInWindow(location);
        return location;
    }

    public int[] getSizeBoxView(int index) {
        return new int[]{boxes[index].getWidth(), boxes[index].getHeight()};
    }

    public int[][] getLocationInWindowsOfAllBoxes() {
        int[][] locations = new int[boxes.length][];
        for (int i = 0; i < boxes.length; i++) {
            locations[i] = getLocationInWindowsOfBoxView(i);
        }
        return locations;
    }

    /**
     * A snapshot of the box as drawn now; null while it has no size.
     */
    public Bitmap getBitmapOfBox(int index) {
        GameBoxView box = boxes[index];
        if (box.getWidth() <= 0 || box.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shows the characters of the given tiles through their boxes; -1 indexes are skipped.
     */
    public void showXRay(int... indexes) {
        for (int index : indexes) {
            if (index >= 0 && index < boxes.length) {
                boxes[index].showXRay();
            }
        }
    }

    public void showVaporizePowerUpAnimation(int index, Animation.AnimationListener listener) {
        boxes[index].startVaporizeAnimation(listener);
    }
}
