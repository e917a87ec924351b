/*
 * Completes NewGameChannelSearchFragment by filling in its data sources, arguments, saved state
 * and views. onCreate installs this fragment's view notifier, and injectServices registers the
 * fragment as a listener, reads the arguments, fetches the managers and restores the saved search
 * text, delay and language. After onViewCreated the notifier calls onViewChanged, which binds the
 * views by id and then runs afterViews. onDestroyView clears those view fields, and
 * FragmentBuilder_ stores arguments under the keys readArguments reads.
 */
package com.drabenex.kingdoms.ui.newgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.gamescommon.view.EmptyRecyclerView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.ui.search.CanalesRecentlySearchedChannelsManager_;
import com.drabenex.kingdoms.views.SearchPanelView;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewGameChannelSearchFragment_
    extends NewGameChannelSearchFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by FragmentBuilder_ and readArguments; both use the same literal
     * strings.
     */
    public final static String LANGUAGE_HIDDEN_ARG = "languageHidden";
    public final static String M_LANGUAGE_ARG = "mLanguage";
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this runs, internalFindViewById returns null until onCreateView stores a new root
        // view.
        rootView = null;
        loadingViewSwitcher = null;
        channelsList = null;
        emptyViewStub = null;
        searchPanel = null;
        searchField = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so internalFindViewById can search within it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the listeners registered in onCreate, which leads to onViewChanged and then
        // afterViews.
        viewNotifier.notifyViewChanged(this);
    }

    private void injectServices(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate installed just before, so this fragment is
        // called back when its own view is created.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        canalesDataSource = CanalesDataSource_.getInstance_(getActivity());
        recentlySearchedManager = CanalesRecentlySearchedChannelsManager_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
        // Runs after readArguments, so a language from saved state overrides the one from the
        // arguments.
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        searchText = savedInstanceState.getString("mSearch");
        searchDelay = savedInstanceState.getLong("mSearchDelay");
        language = ((Language) savedInstanceState.getSerializable("mLanguage"));
    }

    private void readArguments() {
        android.os.Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("languageHidden")) {
                languageHidden = args_.getBoolean("languageHidden");
            }
            if (args_.containsKey("mLanguage")) {
                language = ((Language) args_.getSerializable("mLanguage"));
            }
        }
    }

    /**
     * Returns null when there is no root view yet or after onDestroyView, so any lookup made at
     * such a time yields null.
     */
    public<T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        } else {
            return ((T) rootView.findViewById(id));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("mSearch", searchText);
        savedInstanceState.putLong("mSearchDelay", searchDelay);
        savedInstanceState.putSerializable("mLanguage", language);
    }

    public void onViewChanged(HasViews hasViews) {
        // All five views are bound before afterViews is called, so afterViews can use them. This
        // runs on every view creation, which is why the parent re-attaches its decoration and
        // scroll listener.
        loadingViewSwitcher = ((ViewSwitcher) hasViews.internalFindViewById(R.id.loading_view_switcher));
        channelsList = ((EmptyRecyclerView) hasViews.internalFindViewById(R.id.channels_list));
        emptyViewStub = ((ViewGroup) hasViews.internalFindViewById(R.id.empty_view_stub));
        searchPanel = ((SearchPanelView) hasViews.internalFindViewById(R.id.searchPanel));
        searchField = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.searchField));
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, NewGameChannelSearchFragment>
    {


        public FragmentBuilder_ languageHidden(boolean languageHidden) {
            args.putBoolean("languageHidden", languageHidden);
            return this;
        }

        public FragmentBuilder_ mLanguage(Language mLanguage) {
            args.putSerializable("mLanguage", mLanguage);
            return this;
        }

        @Override
        public NewGameChannelSearchFragment build() {
            // Creates this subclass so its injection and view binding run, and attaches the
            // arguments collected by the setters above.
            NewGameChannelSearchFragment_ fragment_ = new NewGameChannelSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
