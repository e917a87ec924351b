/*
 * Fetches the signed-in user from the server and stores credentials from it, keeping only the
 * current cookie. It then records the time under SAVE_DATE, the key
 * CommonDataSource.checkUpdateUser reads to skip refreshes for a day.
 */
package com.drabenex.gamescommon.datasource;

import android.content.SharedPreferences;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class UserRefreshRunnable implements APIDataSource.IAuthRequestRunnable<UserDTO> {
    final CommonDataSource source;
    final SharedPreferences preferences;

    UserRefreshRunnable(final CommonDataSource source, final SharedPreferences preferences) {
        this.source = source;
        this.preferences = preferences;
    }

    @Override
    public UserDTO run() {
        final UserDTO user = source.client.getUserById(source.credentialsManager.getUserId());
        source.credentialsManager.storeCredentials(source.credentialsManager.getCookie(), user.getId(), user.getEmail(),
                user.getUsername(), user.getHas_pass(), user.getPhotoUrl(), user.getFacebook_id(),
                user.getFacebook_name(), user.getFb_show_name(), user.getFb_show_picture(),
                user.getGender(), user.getBirthdate(), user.getNationality());
        // The time is written only after the fetch and store succeed. If either throws, the old
        // date stays and the next check retries the refresh.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("SAVE_DATE", System.currentTimeMillis());
        editor.commit();
        return user;
    }
}
