/*
 * Force-unlock popup that shows a live countdown to the book's regular opening time and closes
 * itself when that time runs out.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.content.Context;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.utils.TimeUtils;

public class BookUnlockingPopupFragment extends BookForceUnlockPopupFragment implements UnlockCountDownTimer.CountDownListener {

    private UnlockCountDownTimer countDownTimer;

    protected TextView countdownText;

    public static BookUnlockingPopupFragment newInstance(ChannelBookDto book, BookUnlockingPopupFragmentListener outOfCrystalsListener) {
        BookUnlockingPopupFragment fragment = BookUnlockingPopupFragment_.builder()
                .channelBookDto(book)
                .bookUnlockingPopupFragmentListener(outOfCrystalsListener)
                .build();

        // The timer ticks once a second, starting from the book's remaining time. For 90000 ms,
        // the text is refreshed about once a second until onFinished dismisses the popup.
        fragment.countDownTimer = new UnlockCountDownTimer(fragment, book.getBookDto().getMillisecondsToOpen(), 1000);

        return fragment;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        if (countDownTimer == null) {
            // Re-created by the system without newInstance, so there is no countdown to show.
            dismiss();
            return;
        }
        countDownTimer.start();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.book_unlocking_popup;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onDetach() {
        // Stopping the timer here keeps further ticks from writing to a view that is gone. The
        // null check matters when no timer was ever set up.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetach();
    }

    @Override
    public void onFinished() {
        dismiss();
    }

    @Override
    public void updateTime(long timeLeftInMillis) {
        // The timer is started only from onViewReady, which runs after countdownText is bound.
        countdownText.setText(TimeUtils.fromMilliseconds(timeLeftInMillis));
    }
}
