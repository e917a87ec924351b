/*
 * Forwards clicks on the action button to the fragment's onActionPressed. From there the presenter
 * only dismisses the dialog, and the close callback is left to onDestroy.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.unlocked;

import android.view.View;

class UnlockedActionClickListener implements View.OnClickListener {
  final CompanionUnlockedPopupFragment_ fragment;

  UnlockedActionClickListener(CompanionUnlockedPopupFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onActionPressed();
  }
}
