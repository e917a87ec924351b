package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.domain.interactors.GetRequiredCrystalsToUnlockBookInteractor;
import com.drabenex.kingdoms.domain.repositories.BooksRepository;
import com.drabenex.kingdoms.dto.ChannelBookDto;

/**
 * Asks the server what opening a book early costs, and opens it. Each request runs as a task
 * that reports to the listener.
 */
public class BooksRemoteRepository implements BooksRepository {

    protected Context context_;
    protected CanalesDataSource booksClient;
    protected CanalesDataSource earlyUnlockClient;

    @Override
    public void getRequiredCrystalsToUnlockBook(ChannelBookDto book, GetRequiredCrystalsToUnlockBookInteractor.GetRequiredCrystalsToUnlockBookListener listener) {
        new RequiredCrystalsToUnlockBookTask(this, book, listener).execute(context_);
    }

    @Override
    public void forceBookOpening(ChannelBookDto book, ForceBookOpeningListener listener) {
        new ForceBookOpeningTask(this, book, listener).execute(context_);
    }
}
