/*
 * Click handler that empties the translation field of one TranslateEditView and leaves its
 * original text as it is.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.view.View;
import android.widget.TextView;

class ClearEditTextClickListener implements View.OnClickListener {

    final TranslateEditView editView;

    ClearEditTextClickListener(TranslateEditView editView){
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        // The EDITABLE buffer keeps the field editable after it is cleared.
        editView.mTextTranslation.setText("", TextView.BufferType.EDITABLE);
    }

}
