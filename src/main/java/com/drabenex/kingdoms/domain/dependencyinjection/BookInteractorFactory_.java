/*
 * Fills the book factory's fields for an Android context, using the remote books repository, the
 * shop factory as crystals source and the game data source.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.infrastructure.repositories.BooksRemoteRepository_;

public final class BookInteractorFactory_ extends BookInteractorFactory {
    private Context context_;

    private BookInteractorFactory_(Context context) {
        context_ = context;
        initRepositories();
    }

    private void initRepositories() {
        booksRepository = BooksRemoteRepository_.getInstance_(context_);
        // ShopInteractorFactory_ is assigned to a CrystalsInteractorFactory field, so it supplies
        // createGetCrystalsInteractor for book opening.
        crystalsInteractorFactory = ShopInteractorFactory_.getInstance_(context_);
        gameDataSource = GameDataSource_.getInstance_(context_);
    }

    public static BookInteractorFactory_ getInstance_(Context context) {
        return new BookInteractorFactory_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initRepositories();
    }

}
