/*
 * Wraps construction behind getInstance_ and rebind, which store the given context and call init_;
 * init_ sets nothing here, so instances behave as a plain ChangeImageDialog.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.Context;

public final class ChangeImageDialog_
    extends ChangeImageDialog
{

    private Context context_;

    private ChangeImageDialog_(Context context) {
        context_ = context;
        init_();
    }

    public static ChangeImageDialog_ getInstance_(Context context) {
        return new ChangeImageDialog_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
