/*
 * Asks the server to unlock a page of a book for the signed-in user. The user id is read from the
 * credentials manager when the request runs, and the book and page ids are set at construction.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class UnlockBookRequest implements APIDataSource.IAuthRequestRunnable<BookActionDto> {

    final CanalesDataSource dataSource;
    final long bookId;
    final long pageId;

    UnlockBookRequest(final CanalesDataSource dataSource, long bookId, long pageId) {
        this.dataSource = dataSource;
        this.bookId = bookId;
        this.pageId = pageId;
    }

    @Override
    public BookActionDto run() {
        return dataSource.client.unlockBook(dataSource.getCredentialsManager().getUserId(), bookId, pageId);
    }
}
