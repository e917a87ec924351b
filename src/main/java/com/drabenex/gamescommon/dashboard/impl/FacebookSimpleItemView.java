/*
 * Builds the single Facebook suggestion row. It inflates its layout and keeps the title,
 * description and icon views, and populateView picks connect or invite wording by asking the
 * Facebook manager whether the user is signed in.
 */
package com.drabenex.gamescommon.dashboard.impl;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.social.facebook.FacebookManager_;
import com.drabenex.tools.widget.CustomFontTextView;

public class FacebookSimpleItemView extends RelativeLayout {

    private TextView titleText;
    private TextView descriptionText;
    private ImageView iconImage;

    public FacebookSimpleItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.facebook_simple_item_layout, this);
        // The title and description are cast to CustomFontTextView, so the layout must use that
        // widget for these ids.
        titleText = (CustomFontTextView) findViewById(R.id.facebook_simple_item_title);
        descriptionText = (CustomFontTextView) findViewById(R.id.facebook_simple_item_description);
        iconImage = (ImageView) findViewById(R.id.facebook_simple_item_image);
    }

    public void populateView(){
        // Sign-in state is read only when populateView runs, so the texts change only on the next
        // populate after a sign-in or sign-out.
        if (!FacebookManager_.getInstance_(getContext()).isSignedIn()){
            titleText.setText(getContext().getString(R.string.suggest_fbconnect_title));
            descriptionText.setText(getContext().getString(R.string.suggest_fbconnect_description));
        } else {
            titleText.setText(getContext().getString(R.string.suggest_fbinvite_title));
            descriptionText.setText(getContext().getString(R.string.suggest_fbinvite_description));
        }
        iconImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_fb));
    }
}
