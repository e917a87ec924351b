/*
 * Defines environment keys and per-environment host tables for the REST API, the chat service and
 * the XMPP server, plus methods that return the URL for a chosen environment.
 */
package com.drabenex.tools.api.datasource;

/**
 * Se encarga de manejar las urls de las api de los distintos ambientes.
 */
public interface IApplicationURLManager {
    public static final int PROD_KEY  = 0;
    public static final int STG_KEY   = 1;
    public static final int TEST_KEY  = 2;
    public static final int DEV_KEY   = 3;

    /**
     * Each table has four entries in the same order as keys 0 to 3. Entries containing %s are
     * format templates with one string slot. No entry carries a scheme such as http.
     */
    public static final String[] API_URLS = {"api.%s.com/api",
                                              "stg.%s.com/api",
                                              "%s.test.studio.example:8080/api",
                                              "%s.dev.studio.example:8080/api"};

    public static final String[] CHAT_URLS = {"at.chatapp.example/api",
                                               "stg.chatapp.example:8080/api",
                                               "playchat.test.studio.example:8080/api",
                                               "dev.chatapp.example/attachments/api"};

    public static final String[] XMPP_URLS = {"jb.%s.com",
                                               "jb-test.%s.com",
                                               "playchat.test.studio.example",
                                               "dev.chatapp.example"};

    public void refreshBaseURL();

    public String getBaseURL(int environment);

    public String getAppURLName();

    public String getChatXmppURL(int environment);
}
