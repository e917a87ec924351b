/*
 * A FrameLayout that shows one line of text. The constructor inflates the message layout and keeps
 * its TextView, and either setMessage overload replaces the text.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

public class FriendsPanelMessageView extends FrameLayout {

	protected TextView messageView;

	public FriendsPanelMessageView(Context pContext) {
		super(pContext);
		initViews();
	}

	private void initViews() {
		FrameLayout.inflate(getContext(), R.layout.friends_panel_message_view, this);
		messageView = (TextView) findViewById(R.id.message);
	}

	public void setMessage(String pMessage) {
		messageView.setText(pMessage);
	}

	/**
	 * Takes a string resource id that TextView resolves; an id that is not a string resource
	 * throws Resources.NotFoundException.
	 */
	public void setMessage(int pMessageRes) {
		messageView.setText(pMessageRes);
	}

}
