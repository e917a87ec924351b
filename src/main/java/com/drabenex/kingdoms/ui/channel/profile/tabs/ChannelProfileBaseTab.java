package com.drabenex.kingdoms.ui.channel.profile.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;

/**
 * Base of the channel profile's tabs: the channel, language and country they show, and the
 * callbacks of the host activity (T), which are replaced by the tab's dummy callbacks once the tab
 * is detached. ChannelTabsAdapter hands the tabs a new channel, language or country through update.
 */
public abstract class ChannelProfileBaseTab<T> extends Fragment implements OnTabChangedListener {

    /**
     * Filled from the fragment's arguments by the generated subclass of each tab.
     */
    protected ChannelDto mChannel;
    protected Language mLanguage;
    protected Country mCountry;

    protected T mCallbacks;

    private Context mApplicationContext;

    public abstract T getDummyCallbacks();

    /**
     * Shows the current channel, language and country again.
     */
    protected abstract void refreshData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mApplicationContext = context.getApplicationContext();
        try {
            // The host activity itself serves as the callbacks object.
            mCallbacks = (T) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = getDummyCallbacks();
    }

    /**
     * The tab's context while it is attached, else the application's.
     */
    public Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : mApplicationContext;
    }

    /**
     * Before the tab's view exists only the values are kept: the view shows them once created.
     */
    public void update(ChannelDto channel, Language language, Country country, boolean forceNewChannel) {
        mChannel = channel;
        mLanguage = language;
        mCountry = country;
        if (getView() != null) {
            refreshData();
        }
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onDeselected() {
    }
}
