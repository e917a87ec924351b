/*
 * A tappable cell that previews up to four overflow languages as flag images. A tap opens a
 * FlagsListLayout popup with the full list and hands the picked language to its
 * OnMoreFlagItemSelectListener. Every constructor inflates the layout, but flagImages is only
 * filled by collectFlagImages, which FlagsMoreItemView_ runs after inflation, so setLanguages
 * needs that step first. Alpha marks the state: 0.6 after setLanguages and after the popup closes,
 * 1.0 from selectFlags.
 */
package com.drabenex.gamescommon.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;

import java.util.ArrayList;
import java.util.List;

public class FlagsMoreItemView extends LinearLayout implements PopupWindow.OnDismissListener {

    protected FlagsListLayout flagsListLayout;

    protected View moreFlagsLayout;

    protected TextView moreFlagsText;

    protected ImageView flagImage1;

    protected ImageView flagImage2;

    protected ImageView flagImage3;
    protected ImageView flagImage4;
    /**
     * Receives the chosen language; FlagsLayout registers itself here.
     */
    OnMoreFlagItemSelectListener selectListener;
    /**
     * The four preview images in display order, filled by collectFlagImages.
     */
    private List<ImageView> flagImages;

    public FlagsMoreItemView(Context context) {
        super(context);
        initViews();
    }

    public FlagsMoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public FlagsMoreItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlagsMoreItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates into this view, so the lookups below find the children right away.
     */
    private void initViews() {
        inflate(getContext(), R.layout.common_flagsmore_layout, this);
        flagImage1 = (ImageView) findViewById(R.id.flag_more_01);
        flagImage2 = (ImageView) findViewById(R.id.flag_more_02);
        flagImage3 = (ImageView) findViewById(R.id.flag_more_03);
        flagImage4 = (ImageView) findViewById(R.id.flag_more_04);
        moreFlagsLayout = findViewById(R.id.ll_more_flags);
        moreFlagsText = (TextView)findViewById(R.id.more_flags_text);
    }

    @Override
    public void onDismiss() {
        unselectFlags();
    }

    public void selectFlags() {
        this.setAlpha(1.0f);
    }

    /**
     * A null list is ignored and leaves the previous images and click handler in place. Preview
     * slots past the list size become INVISIBLE and keep their space: a list of 2 shows images 1
     * and 2 and hides 3 and 4.
     */
    public void setLanguages(final List<Language> aLanguageList) {
        if (aLanguageList == null) {
            return;
        }
        unselectFlags();
        for (int i = 0; i < flagImages.size(); i ++) {
            if (aLanguageList.size() > i) {
                flagImages.get(i).setImageResource(FlagUtils.getLanguageFlag(getContext(), aLanguageList.get(i)));
                flagImages.get(i).setVisibility(VISIBLE);
            } else {
                flagImages.get(i).setVisibility(INVISIBLE);
            }
        }

        // Replaces any earlier handler, so a click always opens the list passed most recently, and
        // each click builds a fresh popup.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row picked in the list closes it and is passed to selectListener.
                flagsListLayout = new FlagsListLayout(getContext(), FlagsMoreItemView.this, new FlagsListLayout.OnItemFlagSelectListener() {
                    @Override
                    public void selectFlag(int position) {
                        flagsListLayout.dismiss();
                        if (selectListener != null) {
                            // position indexes the same list that the popup's adapter was given.
                            selectListener.onSelect(aLanguageList.get(position));
                        }
                    }
                }, aLanguageList);
                flagsListLayout.show();
                flagsListLayout.updateFlagList(aLanguageList);
                // Needed because FlagsListLayout forwards its dismissal to this listener, which
                // restores the 0.6 alpha.
                flagsListLayout.setOnDismissListener(FlagsMoreItemView.this);
            }
        });
    }

    public void setTextColor(int textColor) {
        moreFlagsText.setTextColor(textColor);
    }

    public void setSelectListener(OnMoreFlagItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void unselectFlags() {
        this.setAlpha(0.6f);
    }

    protected void collectFlagImages() {
        flagImages = new ArrayList<ImageView>();
        flagImages.add(flagImage1);
        flagImages.add(flagImage2);
        flagImages.add(flagImage3);
        flagImages.add(flagImage4);
    }

    public interface OnMoreFlagItemSelectListener {
        public void onSelect(Language aLanguage);
    }
}
