/*
 * An option button made of an image and a label, whose picture and text come from the
 * eterButtonSrc and eterButtonText XML attributes. disable and enable switch it between a dimmed,
 * unclickable look and a full, clickable one.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

public class GameOptionButton extends RelativeLayout {

    private ImageView optionImage;
    private TextView optionLabel;


    public GameOptionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    /**
     * Unlike the other two constructors, this one inflates nothing, so optionImage and optionLabel
     * stay null.
     */
    public GameOptionButton(Context context) {
        super(context);
    }

    public GameOptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        inflate(context, R.layout.game_option_button, this);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GameOptionButton);
        // A missing attribute yields 0, and the checks below then keep the layout's own image or
        // text.
        int buttonSrcResource = attributes.getResourceId(R.styleable.GameOptionButton_eterButtonSrc, 0);
        int buttonTextResource = attributes.getResourceId(R.styleable.GameOptionButton_eterButtonText, 0);
        // Recycled right after the ids are read; the TypedArray is not used afterwards.
        attributes.recycle();
        optionImage = (ImageView) findViewById(R.id.game_option_image);
        optionLabel = (TextView) findViewById(R.id.game_option_label);

        if (buttonSrcResource > 0) {
            optionImage.setImageResource(buttonSrcResource);
        }
        if (buttonTextResource > 0) {
            optionLabel.setText(buttonTextResource);
        }
    }

    public void disable() {
        // 127 of 255 is about half opacity; enable restores 255.
        optionImage.setAlpha(127);
        optionLabel.setTextColor(getResources().getColor(R.color.game_option_label_inactive));
        setClickable(false);
    }

    public void enable() {
        optionImage.setAlpha(255);
        optionLabel.setTextColor(getResources().getColor(R.color.game_option_label_active));
        setClickable(true);
    }

    public void setText(String aText) {
        optionLabel.setText(aText);
    }
}
