/*
 * Forwards clicks on the popup's action button to the fragment's onActionPressed, which passes
 * them on to the presenter.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.skingift;

import android.view.View;

class SkinGiftActionClickListener implements View.OnClickListener {
  final CompanionSkinGiftPopupFragment_ fragment;

  SkinGiftActionClickListener(CompanionSkinGiftPopupFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onActionPressed();
  }
}
