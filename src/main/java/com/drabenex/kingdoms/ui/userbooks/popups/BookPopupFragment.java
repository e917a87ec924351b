/*
 * Base dialog that acts as the view of the book popup. Button handlers forward to the presenter,
 * and the presenter calls the setters back to fill the reward, book and channel widgets. No field
 * here is assigned, so a subclass must set the presenter and every widget before these methods
 * run. Otherwise the calls throw on null.
 */
package com.drabenex.kingdoms.ui.userbooks.popups;

import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.ui.dialog.DialogFragmentUtils;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

public abstract class BookPopupFragment extends BaseDialogFragment implements BookPopupMVP.View {

    protected BookPopupMVP.Presenter presenter;

    protected ChannelBookDto channelBookDto;
    protected TextView pointsRewardText;
    protected TextView coinsRewardText;
    protected ImageView bookImageView;
    protected TextView bookNameText;
    protected TextView channelNameText;
    protected ChannelAvatarView channelAvatarView;

    public void onActionButtonPressed() {
        presenter.onActionButtonPressed();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isAttached() {
        // Lets the presenter avoid touching the UI once the fragment is detached or its activity
        // is closing. All three conditions must hold.
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public void onCloseButtonPressed() {
        presenter.onCloseButtonPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog is refitted to the window each time it returns to
        // the foreground, not only on first show.
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    @Override
    public void setBookImageResourceId(int bookImageResourceId) {
        bookImageView.setImageResource(bookImageResourceId);
    }

    @Override
    public void setBookNameResourceId(int bookNameResourceId) {
        // The presenter passes only a string resource id, so the text is resolved here with the
        // fragment's resources.
        bookNameText.setText(getResources().getString(bookNameResourceId));
    }

    @Override
    public void setBookReward(int points, int baseCoins) {
        pointsRewardText.setText(String.valueOf(points));
        coinsRewardText.setText(String.valueOf(baseCoins));
    }

    @Override
    public void setChannelIcon(ChannelLocalizationDto channelLocalizationDto) {
        channelAvatarView.loadImageAvatar(channelLocalizationDto);
    }

    @Override
    public void setChannelName(String channelName) {
        channelNameText.setText(channelName);
    }

}
