/*
 * Forwards every click on its view to the d method of the held fragment.
 */
package com.drabenex.gamescommon.login.ui;

import android.view.View;

/**
 * 开发环境，聊天点击事件监听器
 */

class DevChatClickListener implements View.OnClickListener {
    final DebugFragment_ fragment;

    DevChatClickListener(DebugFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.d();// 开发环境
    }
}
