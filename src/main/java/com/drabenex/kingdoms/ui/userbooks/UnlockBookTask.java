/*
 * Background task that asks the data source to unlock a book. On success it notifies the callback,
 * writes a preference flag through the model and schedules an alarm for the book. A server refusal
 * with the specific error code goes to the callback's onUnlockDenied instead of the base class's
 * error handling.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.notification.books.ReadyToOpenBookAlarmReceiver;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class UnlockBookTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, BookActionDto> {

    final UserBooksModel presenter;

    final long channelId;
    final BookDto book;
    final UserBooksModel.UnlockBookCallback callback;

    UnlockBookTask(UserBooksModel presenter, long channelId, BookDto book, UserBooksModel.UnlockBookCallback callback) {
        this.presenter = presenter;
        this.channelId = channelId;
        this.book = book;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() throws Exception {
        return presenter.dataSource.unlockBook(channelId, book.getId());
    }

    @Override
    protected void onPostExecute(FragmentActivity context, BookActionDto result) {
        callback.onSuccess(result);
        presenter.saveUnlockNotificationFlag(context);
        // The alarm gets SystemClock::elapsedRealtime as its time source, which is time since boot
        // rather than wall-clock time, so changes to the device clock do not shift it.
        ReadyToOpenBookAlarmReceiver.scheduleAlarm(context, book, SystemClock::elapsedRealtime);
    }

    @Override
    protected void onException(FragmentActivity context, Exception exception) {
        // 7057: the server refused to unlock the book
        if (exception instanceof CanalesException && ((CanalesException) exception).getCode() == 7057) {
            callback.onUnlockDenied();
        } else {
            // Every other failure falls back to the inherited handling, including a
            // CanalesException with a different code.
            super.onException(context, exception);
        }
    }
}
