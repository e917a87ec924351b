package com.drabenex.chat.widget;

/**
 * Told by KeyboardNotificatorRelativeLayout when the soft keyboard shows or hides.
 */
public interface KeyboardListener {

    void onKeyboardShown();

    void onKeyboardHidden();
}
