package com.drabenex.tools.api.datasource;

import android.content.Context;

/**
 * Gives the data sources the API base URL of the current environment; the application
 * (IApplicationURLManager) knows the URL of each environment.
 */
public class URLManager {

    protected Context context;

    private int environment = IApplicationURLManager.PROD_KEY;

    public String getBaseURL() {
        return getApplicationURLManager().getBaseURL(environment);
    }

    public String getChatXmppURL() {
        return getApplicationURLManager().getChatXmppURL(environment);
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
        getApplicationURLManager().refreshBaseURL();
    }

    private IApplicationURLManager getApplicationURLManager() {
        return (IApplicationURLManager) context.getApplicationContext();
    }
}
