/*
 * Builds a read-only cover-photo record from a JSON object. The private constructor leaves
 * fromJson as the only way to get an instance, and fromJson returns null for null input, so
 * callers must check the result.
 */
package com.drabenex.tools.social.facebook.graph;

import org.json.JSONObject;

public class FacebookCover {

    public final static String ID_KEY = "id";
    public final static String OFFSET_X_KEY = "offset_x";
    public final static String OFFSET_Y_KEY = "offset_y";
    public final static String SOURCE_KEY = "source";

    private String id;
    private Double offsetX;
    private Double offsetY;
    private String source;

    private FacebookCover() {
    }

    public static FacebookCover fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        FacebookCover cover = new FacebookCover();
        cover.id = jsonObject.optString(ID_KEY, null);
        // A missing offset becomes 0.0 and never null, while a missing id or source stays null.
        cover.offsetX = jsonObject.optDouble(OFFSET_X_KEY, 0);
        cover.offsetY = jsonObject.optDouble(OFFSET_Y_KEY, 0);
        cover.source = jsonObject.optString(SOURCE_KEY, null);

        return cover;
    }

    public String getId() {
        return id;
    }

    public Double getOffset_x() {
        return offsetX;
    }

    public Double getOffset_y() {
        return offsetY;
    }

    public String getSource() {
        return source;
    }
}
