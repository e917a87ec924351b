/*
 * Builds the banner from code or XML. The constructors set credentialsManager, and the first
 * onFinishInflate inflates the banner layout into this view and binds its views; later calls only
 * reach the parent.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

/**
 * Builds the banner from its layout and gives it the credentials manager.
 */
public final class UserBannerView_ extends UserBannerView {

    private boolean alreadyInflated_ = false;

    public UserBannerView_(Context context) {
        super(context);
        init_();
    }

    public UserBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        credentialsManager = CredentialsManager_.getInstance_(getContext());
    }

    /**
     * Calls onFinishInflate itself, as no inflater does for a view created in code.
     */
    public static UserBannerView build(Context context) {
        UserBannerView_ instance = new UserBannerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.user_banner_view, this);
            onViewsBound();
        }
        super.onFinishInflate();
    }
}
