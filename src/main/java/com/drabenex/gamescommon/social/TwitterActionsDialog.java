/*
 * Shows a cancelable dialog with Twitter invite and follow rows, whose clicks call TwitterManager
 * and pass the ErrorMapper along. Only follow tags an analytics event. newFragment returns
 * TwitterActionsDialog_ instead of this class, and twitterManager must be set before either row is
 * clicked.
 */
package com.drabenex.gamescommon.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.FollowEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.twitter.TwitterManager;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

public class TwitterActionsDialog extends BaseDialogFragment {

	TwitterManager twitterManager;
	
    CredentialsManager credentialsManager;
	
    ErrorMapper errorMapper;

    AnalyticsLogger analyticsLogger;
	
	public static TwitterActionsDialog newFragment(){
		return new TwitterActionsDialog_();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.twitter_actions, container);
		
		 // Both the back button and a tap outside the dialog close it.
		 setCancelable(true);
		 getDialog().setCanceledOnTouchOutside(true);
		 
		 RelativeLayout btnInvite = (RelativeLayout) v.findViewById(R.id.btnTwitterInvite);
		 btnInvite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				twitterManager.postInvite(getActivity(), errorMapper);
			}
			
		});
		 
		RelativeLayout btnLike = (RelativeLayout) v.findViewById(R.id.btnTwitterFollow);
		CustomFontTextView txtFbLike = (CustomFontTextView) v.findViewById(R.id.txtTwFollow);
		// The follow label fills the twitter_follow format string with the twitter_account_name
		// resource.
		txtFbLike.setText(String.format(getString(R.string.twitter_follow), getString(R.string.twitter_account_name)));
		btnLike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				trackFollow();
				twitterManager.follow(getActivity(), errorMapper);
			}
		});
		return v;
	}

    /**
     * Tagging is skipped when no logger is set, so follow still reaches TwitterManager without
     * analytics.
     */
    final void trackFollow() {
        if(analyticsLogger != null)
            analyticsLogger.tagEvent(new FollowEvent());
    }
}
