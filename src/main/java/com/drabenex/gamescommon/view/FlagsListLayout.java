/*
 * Shows a list of languages in a PopupWindow placed at an anchor view, and uses FlagsAdapter to
 * report the position of a tapped row to the given listener. The content is inflated once in the
 * constructor, while show creates a new PopupWindow each time and dismissal clears it again.
 * setOnDismissListener must be called before the popup is dismissed, because the dismissal
 * callback forwards to that listener.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;

import java.util.List;

public class FlagsListLayout {

    /**
     * Null except while a popup is showing; both dismiss and the dismissal callback reset it.
     */
    private PopupWindow popupWindow = null;
    PopupWindow.OnDismissListener dismissListener;
    private View anchorView;
    private final Context context;
    private final LayoutInflater inflater;
    private FlagsAdapter adapter;
    private RelativeLayout contentLayout;
    private ListView listView;

    public FlagsListLayout(Context aContext, View anchorView, OnItemFlagSelectListener aOnItemFlagSelectListener, List<Language> aLanguageList) {
        this.anchorView = anchorView;
        this.context = aContext;
        inflater = LayoutInflater.from(context);
        contentLayout = (RelativeLayout) inflater.inflate(R.layout.flags_list_layout, null);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        listView = (ListView) contentLayout.findViewById(R.id.list_languages);
        adapter = new FlagsAdapter(aLanguageList, aOnItemFlagSelectListener);
        listView.setAdapter(adapter);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Only valid after show has created popupWindow. The popup is not focusable but is
     * outside-touchable, so a tap outside closes it. PopupWindow needs a background drawable for
     * this on older platform versions, hence the transparent one.
     */
    public void initPopUp() {
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(drawable);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener aOnDismissListener) {
        dismissListener = aOnDismissListener;
    }

    public void show() {
        // Measured with no limits to get the list's natural height, which is used for positioning
        // below.
        contentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        int listHeight = contentLayout.getMeasuredHeight();
        anchorView.getLocationInWindow(location);

        WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowService.getDefaultDisplay();
        // The height runs from the anchor's top to the bottom of the display, less one anchor
        // height, or two on the matched devices. Example: a display of 1920, an anchor top of 1200
        // and an anchor height of 100 give 620.
        if (isAmazonKindle()) {
            popupWindow = new PopupWindow(contentLayout, RelativeLayout.LayoutParams.MATCH_PARENT, display.getHeight() - location[1] - (anchorView.getHeight() * 2));
        } else {
            popupWindow = new PopupWindow(contentLayout, RelativeLayout.LayoutParams.MATCH_PARENT, display.getHeight() - location[1] - anchorView.getHeight());
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDismiss();
                popupWindow = null;
            }
        });

        initPopUp();
        // Placed 10 px left of the anchor and about three quarters of the list height below its
        // top: a 400 px list gives y = anchor top + 300.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - 10, location[1] + listHeight - listHeight/4);

    }

    public void updateFlagList(List<Language> aLanguageList) {
        adapter.setFlagsList(aLanguageList);
    }

    /**
     * True only when both the manufacturer string and the model string match the checked values.
     */
    private boolean isAmazonKindle() {
        return (Build.MANUFACTURER.equals("Amazon") && (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF")));
    }

    public interface OnItemFlagSelectListener {
        public void selectFlag(int position);
    }
}
