package com.drabenex.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * App-wide helpers: the shared Gson, the device type and the app version sent to the server.
 */
public class AppUtils {

    private static final String DEVICE_TYPE = "android";

    private static Gson gson;

    protected Context rootContext;

    /**
     * Implemented by the Application: tells whether the running app is the paid (PRO) build.
     */
    public interface IApplicationVersion {
        boolean isProVersion();
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    public String getDeviceType() {
        return DEVICE_TYPE;
    }

    public String getVersion() {
        try {
            return rootContext.getPackageManager().getPackageInfo(rootContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
