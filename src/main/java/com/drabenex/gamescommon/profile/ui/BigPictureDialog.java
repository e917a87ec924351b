/*
 * Shows one user's picture in a frameless full-screen dialog. newFragment gets instances from the
 * BigPictureDialog_ builder, which carries the user. onViewCreated looks up the picture and
 * progress views first, so loadPicture can use them. loadPicture then loads a local photo file,
 * loads the user object itself through Glide, or closes the dialog when there is nothing to show.
 * Both show overloads raise the shown flag, onDismiss clears it, and isShow reports it.
 */
package com.drabenex.gamescommon.profile.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;

import java.io.File;

public class BigPictureDialog extends DialogFragment {
	IUserPopulable mUser;

    protected ImageView pictureView;
    protected ProgressBar loadingView;
	private boolean shown = false;

	public BigPictureDialog() {
	}

	/**
	 * The user travels in the fragment arguments, so the system can restore it if it recreates the
	 * dialog.
	 */
	public static BigPictureDialog newFragment(IUserPopulable user) {
		return BigPictureDialog_.builder().mUser(user).build();
	}

	protected void loadPicture() {

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// A photo URL that is empty while Facebook pictures are off or no Facebook id is set leads
		// to dismiss. An empty URL with both the flag and the id set, or a URL naming a file that
		// does not exist, leads to the Glide load of the user.
		if (TextUtils.isEmpty(mUser.getPhotoUrl()) || !new File(mUser.getPhotoUrl()).exists()) {
			if (TextUtils.isEmpty(mUser.getPhotoUrl()) && (!mUser.isFbShowPicture() || TextUtils.isEmpty(mUser.getFacebookId()))) {
				dismiss();
			} else {

				Glide.with(getActivity()).load(mUser).thumbnail(0.1f).listener(new PictureLoadListener(this)).into(pictureView);
			}
		} else {
			// Skipping the memory cache makes Glide decode the file at this path afresh rather
			// than reuse a bitmap held for the same path.
			Glide.with(getActivity()).load(new File(mUser.getPhotoUrl())).apply(RequestOptions.skipMemoryCacheOf(true)).into(pictureView);
			loadingView.setVisibility(View.INVISIBLE);
		}

	}

	public boolean isShow() {
		return shown;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, getTheme());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), R.style.Theme_BigPictureDialog);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		shown = false;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        pictureView = (ImageView) view.findViewById(R.id.picture);
        loadingView = (ProgressBar) view.findViewById(R.id.loading);

	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
		shown = true;
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		shown = true;
		return super.show(transaction, tag);
	}
}
