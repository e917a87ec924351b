/*
 * Footer that stretches to fill the part of its list not covered by the list's children. It keeps
 * at least a fifth of a base drawable's height as spare space. Its inflated container is laid out
 * below that stretch.
 */
package com.drabenex.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.R;

public class FooterView extends RelativeLayout {

    private int remainingHeight = 0;
    private int baseHeight;
    private RelativeLayout footerContainer;

    public FooterView(Context context) {
        super(context);

        inflateFooter(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateFooter(context);

    }

    public FooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflateFooter(context);
    }

    private void inflateFooter(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.custom_footer_view, this);
        this.footerContainer = (RelativeLayout)rootView.findViewById(R.id.footer_container);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent is cast to QuickReturnListView, so this view must sit inside one; until that
        // list has an adapter, the plain measurement from super is kept.
        QuickReturnListView parent = (QuickReturnListView) getParent();
        if (parent != null && parent.getAdapter() != null) {

            int items = parent.getChildCount();
            int listHeight = parent.getMeasuredHeight();

            int itemsHeight = 0;
            for (int i=0 ; i < items ; i++)
                itemsHeight+=parent.getChildAt(i).getMeasuredHeight();

            // Example: a list 1000 px tall with children summing to 700 and a base drawable 100 px
            // high gives 300 spare, above the floor of 20, for a measured height of 400; children
            // summing to 990 would give 10, raised to 20.
            remainingHeight = listHeight - itemsHeight;

            baseHeight = getResources().getDrawable(R.drawable.list_base).getIntrinsicHeight();
            remainingHeight = Math.max((int) (baseHeight * 0.2f), remainingHeight);

            setMeasuredDimension(widthMeasureSpec, baseHeight + remainingHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The container starts remainingHeight down, leaving the spare space empty above it;
        // remainingHeight keeps its last value, 0 at first, whenever measuring skipped the list
        // branch.
        footerContainer.layout(0, remainingHeight, r - l, b - t);
    }
}
