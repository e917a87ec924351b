/*
 * Wires the user-books pieces. Each presenter request builds a fresh model over the data source
 * field, so that field must be filled before either provider runs.
 */
package com.drabenex.kingdoms.ui.userbooks;

import com.drabenex.kingdoms.datasource.CanalesDataSource;

public class UserBooksModule implements UserBooksMVP.Module {

    CanalesDataSource canalesDataSource;

    @Override
    public UserBooksMVP.Model provideModel() {
        return new UserBooksModel(canalesDataSource);
    }

    @Override
    public UserBooksMVP.Presenter providePresenter(UserBooksMVP.View userBooksView) {
        return new UserBooksPresenter<>(userBooksView, provideModel());
    }
}
