/*
 * A vertical, centred button whose icon and label come from a ManageQuestionButtonType read from
 * XML, with a badge counting reports. setReportsCount shows the count on the badge and enables and
 * colours the button only when the count is positive. setColored swaps between the normal and
 * disabled drawables and label colours.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.ManageQuestionButtonType;
import com.drabenex.tools.widgetv2.CustomLinearButton;

public class ManageQuestionButton extends CustomLinearButton {

    protected ImageView iconImage;
    protected TextView labelText;
    protected TextView badgeText;
    private ManageQuestionButtonType buttonType;

    public ManageQuestionButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ManageQuestionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * buttonType is set only when attributes are given, and the icon, label and colour methods
     * read it, so the button needs to be created with them.
     */
    private void initAttributes(Context context, AttributeSet attributes) {

        if (attributes != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attributes, R.styleable.ManageQuestionButton, 0, 0);
            // Defaults to 0 when the attribute is absent.
            buttonType = ManageQuestionButtonType.fromId(a.getInteger(R.styleable.ManageQuestionButton_buttonType, 0));
            a.recycle();

        }

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    private void setBadge(int count) {

        // Counts 1 to 8 are shown as digits, and 9 and above show "9+", so 9 already reads "9+".
        // Zero or a negative count hides the badge.
        if (count > 0) {
            badgeText.setVisibility(View.VISIBLE);
            if (count < 9) {
                badgeText.setText(String.valueOf(count));
            } else {
                badgeText.setText("9+");
            }
        } else {
            badgeText.setVisibility(View.GONE);
        }
    }

    protected void updatePadding() {
        iconImage.setImageResource(buttonType.getDrawableResource());
        labelText.setText(buttonType.getNameResource());
    }

    public void setColored(boolean colored) {
        // A branch only applies when its drawable resource is positive; otherwise nothing changes,
        // including the enabled state.
        if (colored && buttonType.getDrawableResource() > 0) {
            iconImage.setImageResource(buttonType.getDrawableResource());
            setEnabled(true);
            labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));

        } else if (!colored && buttonType.getDrawableResourceDisabled() > 0) {
            iconImage.setImageResource(buttonType.getDrawableResourceDisabled());
            setEnabled(false);

            labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light_light));

        }
    }

    public void setReportsCount(int reportsCount) {
        setBadge(reportsCount);
        // With 0 reports the button is disabled and greyed. setColored repeats the enabled setting
        // in whichever branch it takes.
        boolean buttonEnabled = (reportsCount > 0);
        setEnabled(buttonEnabled);
        setColored(buttonEnabled);
    }
}
