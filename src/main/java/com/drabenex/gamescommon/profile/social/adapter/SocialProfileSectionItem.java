/*
 * Binds a section header with a title and an optional action link. The action is shown only when
 * it has both non-empty text and a listener, and hidden otherwise. The short constructor builds a
 * header with no action.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SocialProfileSectionItem implements ISocialProfileItem {

    private CharSequence title;
    private CharSequence actionText;
    private View.OnClickListener actionListener;
    private int spanSize;

    /**
     * Header with no action, so populate always hides the action view.
     */
    public SocialProfileSectionItem(CharSequence title, int spanSize) {
        this(title, null, null, spanSize);
    }

    public SocialProfileSectionItem(CharSequence title, CharSequence actionText, View.OnClickListener actionListener, int spanSize) {
        this.title = title;
        this.actionText = actionText;
        this.actionListener = actionListener;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemViewType() {
        return SocialProfileItemType.SECTION_HEADER.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof SocialProfileAdapter.SectionViewHolder)) {
            return;
        }

        SocialProfileAdapter.SectionViewHolder profileHolder = (SocialProfileAdapter.SectionViewHolder) holder;
        profileHolder.title.setText(title);
        // Both parts are needed: text "See all" with a null listener still hides the action.
        // Visibility is set in both branches because a recycled holder may carry the other state.
        if (TextUtils.isEmpty(actionText) || actionListener == null) {
            profileHolder.action.setVisibility(View.GONE);
        } else {
            profileHolder.action.setText(actionText);
            profileHolder.action.setOnClickListener(actionListener);
            profileHolder.action.setVisibility(View.VISIBLE);
        }
    }

}
