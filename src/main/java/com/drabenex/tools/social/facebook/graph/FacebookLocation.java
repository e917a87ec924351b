/*
 * Holds the id and name of a location JSON object. fromJson is the only creator; it returns null
 * for null input and leaves a field null when its key is missing.
 */
package com.drabenex.tools.social.facebook.graph;

import org.json.JSONObject;

public class FacebookLocation {

    public final static String ID_KEY = "id";
    public final static String NAME_KEY = "name";

    private String id;
    private String name;

    private FacebookLocation() {
    }

    public static FacebookLocation fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        FacebookLocation cover = new FacebookLocation();
        cover.id = jsonObject.optString(ID_KEY, null);
        cover.name = jsonObject.optString(NAME_KEY, null);

        return cover;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
