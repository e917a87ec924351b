/*
 * Widget implementation with no view behind it. Every setter and timer call is ignored, and both
 * view getters return null, so it can be held where a widget is required but none is shown.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.dashboard.UserProgressFragment;

import java.util.List;

public class UserBooksNullableWidget implements UserBooksMVP.Widget {

    @Override
    public View getAdapterItemViewAtPosition(int position) {
        // Callers get null here and from getView, so they must check before using the result.
        return null;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setActivity(FragmentActivity activity) {

    }

    @Override
    public void setBooks(@NonNull List<ChannelBookDto> channelBooks) {

    }

    @Override
    public void setCallback(UserProgressFragment.Callbacks callback) {

    }

    @Override
    public void setListener(Listener listener) {

    }

    @Override
    public void startTimer() {

    }

    @Override
    public void stopTimer() {

    }

    @Override
    public void updateView() {

    }

}
