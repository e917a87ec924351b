package com.drabenex.kingdoms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.ui.animation.CanalesAnimations;

/**
 * Button of one power-up, named in the layout by the powerUp attribute. It shows either the
 * power-up's price (purchase option) or how many the user holds (consume option). Clicks reach
 * the screen's listener only while the button is enabled.
 */
public class PowerUpButton extends RelativeLayout {

    private PowerUp powerUp;
    private ImageView iconView;
    private TextView quantityView;
    private TextView costView;
    private int quantity;

    public PowerUpButton(Context context) {
        this(context, null);
    }

    public PowerUpButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerUpButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PowerUpButton);
        powerUp = PowerUp.fromId(a.getInt(R.styleable.PowerUpButton_powerUp, PowerUp.BOMB.getId()));
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.power_up_button_view, this, true);
        iconView = (ImageView) findViewById(R.id.power_up_icon);
        quantityView = (TextView) findViewById(R.id.power_up_quantity);
        costView = (TextView) findViewById(R.id.power_up_cost);
        iconView.setImageResource(powerUp.getDrawableResource());
        ((TextView) findViewById(R.id.power_up_name)).setText(powerUp.getNameResource());
        setClickable(true);
        showPurchaseOption();
    }

    public PowerUp getPowerUp() {
        return powerUp;
    }

    /**
     * False while the server has given the power-up no price.
     */
    public boolean isEnabledPowerUp() {
        return powerUp.isEnabled();
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        quantityView.setText(String.valueOf(quantity));
    }

    /**
     * Shows the price in coins instead of the quantity held.
     */
    public void showPurchaseOption() {
        costView.setText(String.valueOf(powerUp.getCost()));
        costView.setVisibility(View.VISIBLE);
        quantityView.setVisibility(View.GONE);
    }

    /**
     * Shows the quantity held instead of the price.
     */
    public void showConsumeOption() {
        quantityView.setText(String.valueOf(quantity));
        quantityView.setVisibility(View.VISIBLE);
        costView.setVisibility(View.GONE);
    }

    public void enablePowerUp() {
        setClickable(true);
        setEnabled(true);
        setAlpha(1f);
    }

    /**
     * The button stops taking clicks; with dimmed it also looks switched off.
     */
    public void disablePowerUp(boolean dimmed) {
        setClickable(false);
        setEnabled(false);
        setAlpha(dimmed ? 0.5f : 1f);
    }

    public void startBounceAnimation() {
        iconView.startAnimation(CanalesAnimations.getBounceAnimation());
    }

    /**
     * One full turn of the icon, for a power-up that has just been used.
     */
    public void startRotateAnimation() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(600);
        iconView.startAnimation(rotate);
    }
}
