/*
 * Background task that asks the data source to open one book of a channel and hands the resulting
 * action to the callback on completion. doInBackground performs the request and onPostExecute
 * delivers the typed result. Failures use the base class's handling because onException is not
 * overridden here.
 */
package com.drabenex.kingdoms.ui.userbooks;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class OpenBookTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, BookActionDto> {

    /**
     * Named presenter but holds the model, which is used only for its dataSource.
     */
    final UserBooksModel presenter;

    final long channelId;
    final BookDto book;
    final UserBooksModel.BookActionCallback callback;

    OpenBookTask(UserBooksModel presenter, long channelId, BookDto book, UserBooksModel.BookActionCallback callback) {
        this.presenter = presenter;
        this.channelId = channelId;
        this.book = book;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() throws Exception {
        return presenter.dataSource.openBook(channelId, book.getId());
    }

    @Override
    protected void onPostExecute(FragmentActivity context, BookActionDto result) {
        callback.onSuccess(result);
    }
}
