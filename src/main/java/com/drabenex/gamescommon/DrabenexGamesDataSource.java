package com.drabenex.gamescommon;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.api.datasource.APIDataSource;

import org.springframework.web.client.RestTemplate;

/**
 * Base of the games' data sources: requests go with the signed-in user's session cookie, and an
 * expired session is renewed through the login data source before the request is tried again.
 */
public abstract class DrabenexGamesDataSource extends APIDataSource {

    protected LoginDataSource loginDataSource;

    public CredentialsManager credentialsManager;

    /**
     * The template the clients send their requests through.
     */
    protected RestTemplate createRestTemplate() {
        return getRestTemplate();
    }

    public <T> T execute(IAuthRequestRunnable<T> runnable) {
        return executeAuthRequest(runnable);
    }

    public <T> T executeRequest(IAuthRequestRunnable<T> runnable) {
        return executeAuthRequest(runnable);
    }

    @Override
    public boolean doRelogin() {
        return loginDataSource.doRelogin();
    }

    @Override
    protected String getCookie() {
        return credentialsManager.getCookie();
    }
}
