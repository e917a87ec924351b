/*
 * A dialog fragment that offers a camera or a video attachment. The static factory stores two
 * optional callbacks, the layout's buttons are bound in onCreateView, and each press runs its
 * callback (if set) before closing the dialog. The callbacks live only in fields, not in the
 * arguments Bundle, so a fragment recreated by the system has none, and its buttons then just
 * dismiss.
 */
package com.drabenex.crackme.chat.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabenex.crackme.R;

public class AttachmentDialogFragment extends DialogFragment {

    public static final String TAG = "AttachmentDialogFragment";
    private AttachmentDialogCallback cameraCallback;
    private AttachmentDialogCallback videoCallback;

    private Unbinder unbinder;

    private void setCallbacks(AttachmentDialogCallback cameraCallback, AttachmentDialogCallback videoCallback) {
        this.cameraCallback = cameraCallback;
        this.videoCallback = videoCallback;
    }

    public static AttachmentDialogFragment newInstance(AttachmentDialogCallback cameraCallback, AttachmentDialogCallback videoCallback) {
        AttachmentDialogFragment fragment = new AttachmentDialogFragment();
        fragment.setCallbacks(cameraCallback, videoCallback);
        return fragment;
    }

    /**
     * The callback runs before dismiss, so it executes while the dialog is still showing.
     */
    protected void onCameraButtonPressed() {
        if (cameraCallback != null) {
            cameraCallback.onButtonClick();
        }
        dismiss();
    }

    protected void onCancelButtonPressed() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Applies the chat dialog theme instead of the default dialog style.
        return new Dialog(getActivity(), R.style.ChatDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chat_dialog_attachment_choose, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the button listeners set at bind time. This depends on onCreateView having run,
        // because unbinder is only assigned there.
        unbinder.unbind();
    }

    protected void onVideoButtonPressed() {
        if (videoCallback != null) {
            videoCallback.onButtonClick();
        }
        dismiss();
    }

    public interface AttachmentDialogCallback {
        void onButtonClick();
    }

}
