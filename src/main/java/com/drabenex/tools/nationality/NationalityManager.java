/*
 * Finds a nationality's name and flag by resource name at run time. getResource builds the name
 * and looks it up by type, and the public getters turn that id into a string or a drawable.
 */
package com.drabenex.tools.nationality;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Name and flag of a nationality: the app's "country_xx" string and drawable, xx being the code.
 */
public class NationalityManager {

    private static final String PREFIX = "country_";

    public static int getNameResource(Context context, Nationality nationality) {
        return getResource(context, nationality, "string");
    }

    public static String getName(Context context, Nationality nationality) {
        return context.getString(getNameResource(context, nationality));
    }

    public static int getFlagResource(Context context, Nationality nationality) {
        return getResource(context, nationality, "drawable");
    }

    public static Drawable getFlag(Context context, Nationality nationality) {
        return ContextCompat.getDrawable(context, getFlagResource(context, nationality));
    }

    /**
     * For ES and "drawable" this looks up country_es in the app's own package; getIdentifier
     * returns 0 when no resource of that name and type exists.
     */
    private static int getResource(Context context, Nationality nationality, String type) {
        String name = PREFIX + nationality.name().toLowerCase(Locale.US);
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
