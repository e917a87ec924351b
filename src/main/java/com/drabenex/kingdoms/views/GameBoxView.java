package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader;
import com.drabenex.kingdoms.dto.GameTileDto;
import com.drabenex.kingdoms.dto.enums.Box;
import com.drabenex.kingdoms.dto.enums.CharacterAsset;

/**
 * One tile of the game board. An unplayed tile is a closed box; a played tile shows the character
 * that was in it, faded. The x-ray shows the character through the closed box. Built through
 * GameBoxView_, which inflates game_box_view and binds the views.
 */
public class GameBoxView extends RelativeLayout {

    protected View tileContainer;
    protected ImageView box;
    private View boxWord;
    protected ImageView boxXray;
    protected View shadow;
    protected ImageView characterXray;
    protected View animationContainerEyes;
    protected RelativeLayout animationContainerCharacter;
    protected RelativeLayout animationContainerBox;
    protected AnimationsLoader animationsManager;

    private GameTileDto tile;
    private CharacterAsset asset;

    public GameBoxView(Context context) {
        super(context);
    }

    public GameBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by GameBoxView_ once the views are bound: starts as a closed box with nothing
     * revealed.
     */
    protected void setupViews() {
        boxWord = findViewById(R.id.box_word);
        boxXray.setVisibility(GONE);
        characterXray.setVisibility(GONE);
    }

    /**
     * Shows the tile at the given board position; asset is the character the tile holds.
     */
    public void bind(GameTileDto tile, CharacterAsset asset, int position) {
        this.tile = tile;
        this.asset = asset;
        clearAnimation();
        setVisibility(VISIBLE);
        boxXray.setVisibility(GONE);
        characterXray.setVisibility(GONE);
        if (tile.isPlayed()) {
            box.setImageResource(asset.getBoardImage());
            box.setAlpha(0.4f);
            shadow.setVisibility(INVISIBLE);
            boxWord.setVisibility(GONE);
        } else {
            box.setImageResource(Box.values()[position % Box.values().length].getImageResource());
            box.setAlpha(1f);
            shadow.setVisibility(VISIBLE);
            boxWord.setVisibility(VISIBLE);
        }
    }

    public GameTileDto getTile() {
        return tile;
    }

    public boolean isPlayed() {
        return tile != null && tile.isPlayed();
    }

    /**
     * Shows the character through the closed box.
     */
    public void showXRay() {
        if (asset == null || isPlayed()) {
            return;
        }
        boxXray.setImageResource(asset.getXRayBoxedImage());
        characterXray.setImageResource(asset.getXRayImage());
        boxXray.setVisibility(VISIBLE);
        characterXray.setVisibility(VISIBLE);
    }

    /**
     * The box pops open; the listener hears the end.
     */
    public void startOpenAnimation(Animation.AnimationListener listener) {
        AnimationSet open = new AnimationSet(true);
        open.addAnimation(new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        open.setDuration(300);
        open.setAnimationListener(listener);
        startAnimation(open);
    }

    /**
     * The box grows in from nothing after the given delay, for the board's intro.
     */
    public void startAppearAnimation(long delay, Animation.AnimationListener listener) {
        AnimationSet appear = new AnimationSet(true);
        appear.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        appear.addAnimation(new AlphaAnimation(0f, 1f));
        appear.setStartOffset(delay);
        appear.setDuration(250);
        appear.setFillBefore(true);
        appear.setAnimationListener(listener);
        startAnimation(appear);
    }

    /**
     * The box shrinks and fades away, as when the vaporize power-up removes it.
     */
    public void startVaporizeAnimation(Animation.AnimationListener listener) {
        AnimationSet vaporize = new AnimationSet(true);
        vaporize.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        vaporize.addAnimation(new AlphaAnimation(1f, 0f));
        vaporize.setDuration(500);
        vaporize.setFillAfter(true);
        vaporize.setAnimationListener(listener);
        startAnimation(vaporize);
    }
}
