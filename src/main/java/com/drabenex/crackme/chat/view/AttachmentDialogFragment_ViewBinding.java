/*
 * Connects the attachment dialog's cancel, camera and video buttons to the matching handler
 * methods on the fragment. Each view is kept so that unbind can detach its listener. Every lookup
 * is required, so a missing id makes construction fail with an error naming the expected method.
 */
package com.drabenex.crackme.chat.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenex.crackme.R;

public class AttachmentDialogFragment_ViewBinding implements Unbinder {
  private AttachmentDialogFragment target;

  private View cancelButtonView;
  private View cameraButtonView;
  private View videoButtonView;

  @UiThread
  public AttachmentDialogFragment_ViewBinding(AttachmentDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelButtonPressed'");
    cancelButtonView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onCancelButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onCameraButtonPressed'");
    cameraButtonView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onCameraButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "method 'onVideoButtonPressed'");
    videoButtonView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onVideoButtonPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, so the owner must call it exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    videoButtonView.setOnClickListener(null);
    videoButtonView = null;
  }
}
