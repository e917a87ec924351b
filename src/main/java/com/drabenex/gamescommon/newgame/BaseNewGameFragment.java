/*
 * Base for new-game screens. It turns on the options menu, finds the flags layout once the view
 * exists and keeps whichever language the user selects there, so subclasses can pass it to
 * onChooseFriend or onChooseRandom. With no real callbacks attached it supplies no-op ones.
 */
package com.drabenex.gamescommon.newgame;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.view.FlagsLayout;
import com.drabenex.tools.navigation.NavigationFragment;

public abstract class BaseNewGameFragment<T extends BaseNewGameFragment.Callbacks> extends NavigationFragment<T> implements FlagsLayout.OnLanguageSelectListener {
    public FlagsLayout flagsLayout;
    /**
     * Null until the user selects a flag.
     */
    protected Language language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSelectedFlag(Language language) {
        this.language = language;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null before onViewCreated runs, and stays null if the inflated layout has no view with
        // this id.
        flagsLayout = (FlagsLayout) view.findViewById(R.id.flagsLayout);
    }

    @Override
    public T getDummyCallbacks() {
        // Unchecked cast: it only holds when T is Callbacks itself, since EmptyNewGameCallbacks
        // implements no subtype.
        return (T) new EmptyNewGameCallbacks(this);
    }

    public interface Callbacks {
        void onChooseFriend(Language language);

        void onChooseRandom(Language language);
    }
}
