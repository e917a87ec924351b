/*
 * Asks the early-unlock client how many crystals it would cost to open a given book in a given
 * channel, and passes that number to the interactor's listener. The request is made in
 * doInBackground, and onPostExecute hands the response's crystals-needed value on.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.domain.interactors.GetRequiredCrystalsToUnlockBookInteractor;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.GetEarlyUnlockBookResponseDto;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;

class RequiredCrystalsToUnlockBookTask extends ErrorManagedAsyncTask<Context, GetEarlyUnlockBookResponseDto> {

    final BooksRemoteRepository repository;
    final ChannelBookDto dto;
    final GetRequiredCrystalsToUnlockBookInteractor.GetRequiredCrystalsToUnlockBookListener listener;

    RequiredCrystalsToUnlockBookTask(BooksRemoteRepository repository, ChannelBookDto dto, GetRequiredCrystalsToUnlockBookInteractor.GetRequiredCrystalsToUnlockBookListener listener) {
        this.repository = repository;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Context context, GetEarlyUnlockBookResponseDto result) {
        super.onPostExecute(context, result);
        // Only the crystals-needed count is taken from the response, so the listener gets no other
        // field.
        listener.onAmountOfCrystalsRetrieved(result.getCrystalsNeeded());
    }

    @Override
    public GetEarlyUnlockBookResponseDto doInBackground() throws Exception {
        // The channel ID comes before the book ID, the same order the force-opening request uses.
        return repository.earlyUnlockClient.getRequiredCrystalsToUnlockBook(dto.getChannelDto().getId(), dto.getBookDto().getId());
    }
}
