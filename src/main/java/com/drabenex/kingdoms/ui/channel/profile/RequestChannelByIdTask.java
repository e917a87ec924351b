package com.drabenex.kingdoms.ui.channel.profile;

import androidx.core.view.ViewCompat;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Reads the channel by its id and shows it in the given language (the channel's own when null);
 * forceNewChannel rebuilds the header, tabs and permissions. A channel that doesn't exist or is
 * unavailable, or a first load that fails, closes the screen.
 */
class RequestChannelByIdTask extends AuthDialogErrorManagedAsyncTask<ChannelProfileFragment, ChannelDto> {
    final ChannelProfileFragment fragment;
    final long channelId;
    final Language language;
    final boolean forceNewChannel;

    RequestChannelByIdTask(ChannelProfileFragment fragment, long channelId, Language language, boolean forceNewChannel) {
        this.fragment = fragment;
        this.channelId = channelId;
        this.language = language;
        this.forceNewChannel = forceNewChannel;
    }

    @Override
    public ChannelDto doInBackground() throws Exception {
        // The community roles' permissions decide the menu; they are read once and kept.
        fragment.dataSource.checkForCommunityConfigDto();
        return fragment.dataSource.getChannel(channelId);
    }

    @Override
    protected void onSuccess(final ChannelProfileFragment fragment, final ChannelDto channel) {
        fragment.channel = channel;
        // The options menu is made only for a loaded channel, and the permissions show or hide
        // its items: the menu is made again first, then the channel is shown. The action bar is the
        // fragment's toolbar, which remakes its menu in a runnable it posts to itself: this one is
        // posted to it too, so it runs after.
        fragment.getActivity().invalidateOptionsMenu();
        ViewCompat.postOnAnimation(fragment.toolbar, new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded() || fragment.channel != channel) {
                    return;
                }
                if (forceNewChannel) {
                    fragment.trackViewChannel(fragment.getApplicationContext());
                }
                fragment.applyLanguage(language, forceNewChannel);
                fragment.handleDeepLinkAction(channel, fragment.pendingTabTag, fragment);
            }
        });
    }

    @Override
    protected void onException(ChannelProfileFragment fragment, Exception exception) {
        boolean handled = fragment.handleCanalesError(exception, fragment, channelId, null);
        if (handled) {
            setShowError(false);
        }
        super.onException(fragment, exception);
        if (handled || fragment.channel == null) {
            fragment.callbacks.onRequestFailed();
        }
    }
}
