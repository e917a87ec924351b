/*
 * Click handler that copies a TranslateEditView's original text into its translation field, to be
 * edited from there.
 */
package com.drabenex.kingdoms.ui.factory.translatequestion;

import android.view.View;
import android.widget.TextView;

class CopySourceClickListener implements View.OnClickListener {

    final TranslateEditView editView;

    CopySourceClickListener(TranslateEditView editView){
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        // The EDITABLE buffer keeps the copied text open to the user's edits.
        editView.mTextTranslation.setText(editView.mTextOriginal.getText(), TextView.BufferType.EDITABLE);
    }
}
