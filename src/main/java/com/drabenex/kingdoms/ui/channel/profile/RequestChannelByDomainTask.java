package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Reads the channel by its domain (a deep link) and shows it, as RequestChannelByIdTask does by
 * id.
 */
class RequestChannelByDomainTask extends AuthDialogErrorManagedAsyncTask<ChannelProfileFragment, ChannelDto> {
    final ChannelProfileFragment fragment;
    final String domain;
    final Language language;
    final boolean forceNewChannel;

    RequestChannelByDomainTask(ChannelProfileFragment fragment, String domain, Language language, boolean forceNewChannel) {
        this.fragment = fragment;
        this.domain = domain;
        this.language = language;
        this.forceNewChannel = forceNewChannel;
    }

    @Override
    public ChannelDto doInBackground() throws Exception {
        // The community roles' permissions decide the menu; they are read once and kept.
        fragment.dataSource.checkForCommunityConfigDto();
        return fragment.dataSource.getChannelByDomain(domain);
    }

    @Override
    protected void onSuccess(ChannelProfileFragment fragment, ChannelDto channel) {
        fragment.channel = channel;
        if (forceNewChannel) {
            fragment.trackViewChannel(fragment.getApplicationContext());
        }
        fragment.applyLanguage(language, forceNewChannel);
        fragment.handleDeepLinkAction(channel, fragment.pendingTabTag, fragment);
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    protected void onException(ChannelProfileFragment fragment, Exception exception) {
        boolean handled = fragment.handleCanalesError(exception, fragment, 0, domain);
        if (handled) {
            setShowError(false);
        }
        super.onException(fragment, exception);
        if (handled || fragment.channel == null) {
            fragment.callbacks.onRequestFailed();
        }
    }
}
