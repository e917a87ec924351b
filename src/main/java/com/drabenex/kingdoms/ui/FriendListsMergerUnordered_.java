/*
 * Factory subclass: getInstance_ builds a new merger holding the given Context on every call, and
 * rebind swaps that Context and reruns init_, which sets nothing up.
 */
package com.drabenex.kingdoms.ui;

import android.content.Context;

public final class FriendListsMergerUnordered_
    extends FriendListsMergerUnordered
{

    private Context context_;

    private FriendListsMergerUnordered_(Context context) {
        context_ = context;
        init_();
    }

    public static FriendListsMergerUnordered_ getInstance_(Context context) {
        return new FriendListsMergerUnordered_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
