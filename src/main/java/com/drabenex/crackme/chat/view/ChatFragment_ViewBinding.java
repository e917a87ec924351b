/*
 * Wires the chat fragment's layout into its fields and click handlers. The constructor looks up
 * each required view by id, casting it to the expected widget type where a field needs one. It
 * attaches listeners for send, camera, avatar and gallery that call the fragment's methods. unbind
 * reverses this by clearing the fragment's fields and detaching the listeners, and it may run only
 * once per binding. The fragment's view fields are non-null only between construction of this
 * binding and unbind.
 */
package com.drabenex.crackme.chat.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenex.crackme.R;
import com.drabenex.crackme.chat.view.widget.ChatToolbar;
import com.drabenex.tools.widget.CustomFontEditText;
import com.drabenex.crackme.ui.component.TintImageButton;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View sendButtonView;
  private View cameraButtonView;
  private View avatarContainerView;
  private View galleryButtonView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.chat_toolbar, "field 'toolbar'", ChatToolbar.class);
    target.inputTextField = Utils.findRequiredViewAsType(source, R.id.chat_input_bar_text, "field 'inputTextField'", CustomFontEditText.class);
    // The send button is both a field and a click target, so the untyped view is looked up once
    // and cast separately. The raw view is kept here so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.button_send, "field 'sendButton' and method 'onSendButtonPressed'");
    target.sendButton = Utils.castView(view, R.id.button_send, "field 'sendButton'", TintImageButton.class);
    sendButtonView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onSendButtonPressed();
      }
    });
    target.inputBarViewFlipper = Utils.findRequiredViewAsType(source, R.id.input_bar_flipper, "field 'inputBarViewFlipper'", ViewFlipper.class);
    target.chatUnavailableReason = Utils.findRequiredViewAsType(source, R.id.chat_input_unavailable_reason, "field 'chatUnavailableReason'", TextView.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatRecyclerView'", RecyclerView.class);
    target.audioRecordButton = Utils.findRequiredViewAsType(source, R.id.record_button, "field 'audioRecordButton'", TintImageButton.class);
    // Stored as a plain View, because no cast to a widget type is requested for this field.
    target.recordProgressAnimation = Utils.findRequiredView(source, R.id.record_animation_progress, "field 'recordProgressAnimation'");
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chrono_record, "field 'chronometer'", Chronometer.class);
    target.microphoneAnimation = Utils.findRequiredViewAsType(source, R.id.microphone_animation, "field 'microphoneAnimation'", ImageView.class);
    target.holdToRecordMessage = Utils.findRequiredViewAsType(source, R.id.hold_to_record_message, "field 'holdToRecordMessage'", TextView.class);
    target.newConversationHeader = Utils.findRequiredViewAsType(source, R.id.new_conversation_header, "field 'newConversationHeader'", ViewGroup.class);
    target.headerMessage = Utils.findRequiredViewAsType(source, R.id.tooltip_message, "field 'headerMessage'", TextView.class);
    // The camera, avatar and gallery views are only click targets. They are stored on this
    // binding, not on the fragment.
    view = Utils.findRequiredView(source, R.id.camera_button, "method 'onCameraButtonPressed'");
    cameraButtonView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onCameraButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_container, "method 'onAvatarClick'");
    avatarContainerView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_button, "method 'onGalleryButtonPressed'");
    galleryButtonView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onGalleryButtonPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is nulled. A second call sees null and throws.
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view hierarchy. Fragment
    // code must not use these fields after unbind.
    target.toolbar = null;
    target.inputTextField = null;
    target.sendButton = null;
    target.inputBarViewFlipper = null;
    target.chatUnavailableReason = null;
    target.chatRecyclerView = null;
    target.audioRecordButton = null;
    target.recordProgressAnimation = null;
    target.chronometer = null;
    target.microphoneAnimation = null;
    target.holdToRecordMessage = null;
    target.newConversationHeader = null;
    target.headerMessage = null;

    // Removing the listeners means the views no longer call into the fragment, even if they
    // outlive it.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    avatarContainerView.setOnClickListener(null);
    avatarContainerView = null;
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;
  }
}
