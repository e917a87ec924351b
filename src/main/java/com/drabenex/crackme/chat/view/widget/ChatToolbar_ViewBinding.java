/*
 * ButterKnife binding for ChatToolbar: the constructor fills the toolbar's three text fields from
 * views found by id under the source view, and unbind clears them exactly once.
 */
package com.drabenex.crackme.chat.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenex.crackme.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class ChatToolbar_ViewBinding implements Unbinder {

  private ChatToolbar target;

  @UiThread
  public ChatToolbar_ViewBinding(ChatToolbar target) {
    // With no separate source, the toolbar itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public ChatToolbar_ViewBinding(ChatToolbar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a CustomFontTextView;
    // the quoted field name appears in that message.
    target.chatTitle = Utils.findRequiredViewAsType(source, R.id.chat_header_title, "field 'chatTitle'", CustomFontTextView.class);
    target.chatSubtitle = Utils.findRequiredViewAsType(source, R.id.chat_header_subtitle, "field 'chatSubtitle'", CustomFontTextView.class);
    target.chatSubtitleTyping = Utils.findRequiredViewAsType(source, R.id.chat_header_subtitle_typing, "field 'chatSubtitleTyping'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatToolbar target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatTitle = null;
    target.chatSubtitle = null;
    target.chatSubtitleTyping = null;
  }
}
