/*
 * Asks the books client to force-open one book of one channel and reports the outcome to a
 * listener. The repository supplies the client and the DTO supplies both IDs. The listener
 * receives either the remaining crystal count taken from the response or a failure callback that
 * carries no detail.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.domain.repositories.BooksRepository;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ForceBookOpeningResponseDto;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;

class ForceBookOpeningTask extends ErrorManagedAsyncTask<Context, ForceBookOpeningResponseDto> {

    final BooksRemoteRepository repository;
    final ChannelBookDto dto;
    final BooksRepository.ForceBookOpeningListener listener;

    ForceBookOpeningTask(BooksRemoteRepository repository, ChannelBookDto dto, BooksRepository.ForceBookOpeningListener listener) {
        this.repository = repository;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    public ForceBookOpeningResponseDto doInBackground() throws Exception {
        // Both IDs come from the one ChannelBookDto, with the channel ID passed first and the book
        // ID second.
        return repository.booksClient.forceBookOpening(dto.getChannelDto().getId(), dto.getBookDto().getId());
    }

    @Override
    protected void onPostExecute(Context context, ForceBookOpeningResponseDto result) {
        super.onPostExecute(context, result);
        listener.onForceBookOpened(result.getRemainingCrystals());
    }

    @Override
    protected void onException(Context context, Exception error) {
        super.onException(context, error);
        listener.onForceBookOpeningFailed();
    }
}
