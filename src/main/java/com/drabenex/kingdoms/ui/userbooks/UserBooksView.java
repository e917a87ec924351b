/*
 * Horizontal row of the user's book cards that acts both as the MVP view for the presenter and as
 * the widget its host drives. A book list goes from setBooks to the presenter and model, then
 * comes back through setBooksInAdapter into the adapter, whose presses go to the presenter. A
 * one-second timer, started and stopped by the host, refreshes the countdown of visible cards. The
 * module, adapter, book list and presenter must all be in place before setupRecyclerView runs.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.dashboard.UserProgressFragment;

import java.util.List;

public class UserBooksView extends RelativeLayout implements UserBooksMVP.View, UserBooksMVP.Widget {

    protected
    BooksAdapter adapter;
    protected RecyclerView bookList;
    private FragmentActivity activity;
    private UserProgressFragment.Callbacks callback;
    private UserBooksMVP.Widget.Listener listener;
    private UserBooksMVP.Presenter presenter;
    /**
     * With Long.MAX_VALUE as the total time, it ticks every 1000 ms until stopTimer cancels it.
     */
    private BookCountDownTimer timer = new BookCountDownTimer(Long.MAX_VALUE, 1000);
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

    /**
     * Shared by every instance; initPresenter reads whichever module was stored last, so the
     * module must be set before that call.
     */
    static UserBooksMVP.Module module;

    public UserBooksView(Context context) {
        super(context);
    }

    @Override
    public void channelBookWasUpdated(ChannelBookDto channelBook) {
        adapter.updateItemIfExists(channelBook);
    }

    @Override
    public View getAdapterItemViewAtPosition(int position) {
        return layoutManager.findViewByPosition(position);
    }

    @Override
    public UserProgressFragment.Callbacks getCallback() {
        return callback;
    }

    @Override
    public UserBooksMVP.Widget.Listener getListener() {
        return listener;
    }

    /**
     * Devuelve la instancia de la activity
     *
     * @return la actividad que contiene a UserBooksView
     */
    @Override
    public FragmentActivity getParentActivity() {
        return activity;
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setBooks(List<ChannelBookDto> channelBooks) {
        presenter.setBooks(channelBooks);
    }

    @Override
    public void setBooksInAdapter(List<ChannelBookDto> channelBooks) {
        adapter.setBookList(channelBooks);
    }

    @Override
    public void setCallback(UserProgressFragment.Callbacks callback) {
        this.callback = callback;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void startTimer() {
        timer.start();
    }

    /**
     * Crea el presenter a partir del módulo.
     */
    protected void initPresenter() {
        presenter = module.providePresenter(this);
    }

    protected void setupRecyclerView() {
        bookList.setLayoutManager(layoutManager);
        // The presenter receives every press the adapter forwards, so the presenter must exist
        // before this runs.
        adapter.setListener(presenter);
        bookList.setAdapter(adapter);
    }

    @Override
    public void stopTimer() {
        timer.cancel();
    }

    @Override
    public void updateView() {
        adapter.notifyDataSetChanged();
    }

    protected void onViewAllPressed() {
        presenter.viewAllProgressChannels();
    }

    public UserBooksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserBooksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Timer que actualiza el tiempo restante de los libros visibles.
     */
    class BookCountDownTimer extends CountDownTimer {

        public BookCountDownTimer(long totalTime, long countDownInterval) {
            super(totalTime, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reached only once the huge total time runs out; it closes any book popup through the
            // callback.
            callback.closeBookPopup();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateVisibleItems();
        }

        private void updateVisibleItems() {

            // Only visible cards are touched; off-screen holders are skipped on each tick.
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                RecyclerView.ViewHolder viewHolder = bookList.findViewHolderForAdapterPosition(i);

                // Cards without a running countdown, and positions with no holder yet, are
                // skipped; counting cards must implement UpdatableTime for the cast below.
                if (isCountingDown(viewHolder)) {
                    ChannelBookDto channelBook = adapter.getItemAt(i);
                    UpdatableTime updatableTime = (UpdatableTime) viewHolder;
                    // The presenter is passed as the listener, so the card can report back through
                    // the adapter listener methods.
                    updatableTime.updateRemainingTime(channelBook, presenter);
                }
            }

        }

        private boolean isCountingDown(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder == null) {
                return false;
            }

            return ((BookCardViewHolder) viewHolder).hasCountdownTime();
        }
    }

}
