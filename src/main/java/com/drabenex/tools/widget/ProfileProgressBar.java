/*
 * Composite view showing a win/loss record as two progress bars and two count labels, inflated
 * from a layout. Callers set wins and loses and then call startAnimation. It turns the counts into
 * two shares that sum to 1 and runs a ProfileProgressAnimation for two seconds, with a bounce, on
 * an inner dummy view. Because this class is the animation listener, inAnimation tracks whether
 * the animation is running. On detach the animation is cancelled and the labels and bars jump
 * straight to their final values.
 */
package com.drabenex.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.tools.R;

public class ProfileProgressBar extends RelativeLayout implements Animation.AnimationListener {

    ProgressBar winProgressBar;
    ProgressBar lossProgressBar;
    TextView    winsText;
    TextView    losesText;
    /**
     * The animation is attached to this child rather than to the bars.
     */
    private View dummyView;
    int           wins                = 0;
    int           loses               = 0;
    float         winRatio;
    float         lossRatio;

    /**
     * Set by the start callback and cleared by the end callback.
     */
    private boolean inAnimation    = false;

    public ProfileProgressBar(Context context) {
        super(context);
        initViews(context);

    }

    public ProfileProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProfileProgressBar( Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.inAnimation = false;

    }
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.inAnimation = true;
    }


    public void cancelAnimation(){
        // With no animation attached nothing happens. Calling reset after cancel returns the
        // animation to its initial state.
        Animation currentAnimation = this.dummyView.getAnimation();

        if(currentAnimation != null){
            currentAnimation.cancel();
            currentAnimation.reset();
        }
    }


    public void initViews(Context context){
        // Children are looked up by id right after inflation, so the layout must contain all five
        // ids.
        RelativeLayout.inflate(context, R.layout.profile_progress_bar, this);

        this.dummyView = findViewById(R.id.dummy_view);
        this.winsText = (TextView) findViewById(R.id.txtWin);
        this.losesText = (TextView) findViewById(R.id.txtLoses);
        this.winProgressBar = (ProgressBar) findViewById(R.id.progress_bar_win);
        this.lossProgressBar = (ProgressBar) findViewById(R.id.progress_bar_loss);

    }

    protected void resetLabels(){
        // Shows 0 in both labels regardless of the stored counts.
        winsText.setText(String.valueOf(0));
        losesText.setText(String.valueOf(0));
    }



    public boolean isInAnimation() {
        return this.inAnimation;
    }

    public void setLoses(int loses) {
        this.loses = loses;
    }
    public void setWins(int wins) {
        this.wins = wins;
    }

    public void startAnimation() {
        // Both bars use a max of 1000, so the ratios below map to progress in thousandths.
        this.winProgressBar.setMax(1000);
        this.lossProgressBar.setMax(1000);

        if (this.wins + this.loses == 0) {
            // With no games played, each ratio is 1000 / 2000 = 0.5 and the bars split evenly.
            this.winRatio = this.winProgressBar.getMax() / 2000f;
            this.lossRatio = this.lossProgressBar.getMax() / 2000f;
        } else {
            this.winRatio = this.wins / (float) (this.wins + this.loses);
            this.lossRatio = this.loses / (float) (this.wins + this.loses);

            // Keep each bar at a minimum visible share
            if (this.winRatio < 0.135f) {
                // A share below 0.135 is raised to it and the other share set to 0.865. For
                // example, 1 win and 9 losses gives 0.1, shown as 0.135 and 0.865. Only one side
                // can fall below, since the two shares add up to 1.
                this.winRatio = 0.135f;
                this.lossRatio = 0.865f;
            } else if (lossRatio < 0.135f) {
                this.winRatio = 0.865f;
                this.lossRatio = 0.135f;
            }
        }

        Animation anim = new ProfileProgressAnimation(this);
        anim.setDuration(2000);
        // This view receives the start and end callbacks, which drive inAnimation.
        anim.setAnimationListener(this);
        anim.setInterpolator(new BounceInterpolator());

        this.dummyView.startAnimation(anim);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling first lets the final values below stand; a ratio of 0.865 with max 1000 gives
        // progress 865. If startAnimation was never called, both ratios are still 0 and both bars
        // end at 0.
        cancelAnimation();
        winsText.setText(String.valueOf(this.wins));
        losesText.setText(String.valueOf(this.loses));
        winProgressBar.setProgress((int) (winProgressBar.getMax() * winRatio));
        lossProgressBar.setProgress((int) (lossProgressBar.getMax() * lossRatio));
        super.onDetachedFromWindow();
    }
}
