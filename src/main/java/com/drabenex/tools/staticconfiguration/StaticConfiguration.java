package com.drabenex.tools.staticconfiguration;

/**
 * Build-wide switches. Debug-only tools (logs of secrets, screenshots) stay off in this build.
 */
public class StaticConfiguration {

    private static final boolean DEBUG = false;

    private static String godModePassword;

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * The password of the last god-mode login, null after logout.
     */
    public static void setGodModePassword(String password) {
        godModePassword = password;
    }
}
