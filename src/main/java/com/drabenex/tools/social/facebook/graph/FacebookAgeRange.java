/*
 * Reads the optional "age_range" object from a user JSON into nullable max and min bounds, and
 * turns those bounds back into a brace-wrapped text such as "{max: 65, min: 18}".
 * createWithJSONObject fills the bounds through the setters, and getInStringJsonFormat reads the
 * same two fields.
 */
package com.drabenex.tools.social.facebook.graph;

import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONObject;

public class FacebookAgeRange {
    @Nullable
    private Integer max = null;

    @Nullable
    private Integer min = null;


    public static FacebookAgeRange createWithJSONObject(JSONObject jsonObject){
        FacebookAgeRange ageRange = new FacebookAgeRange();

        // An input with no "age_range" object still gives an instance, with both bounds left null.
        final JSONObject child = jsonObject.optJSONObject("age_range");

        if (child != null) {

            if (child.has("max")) {
                // A key that is present but holds no number becomes 0 through the optInt default
                // rather than staying null.
                final Integer max = child.optInt("max", 0);
                ageRange.setMax(max);
            }

            if (child.has("min")){
                final Integer min = child.optInt("min", 0);
                ageRange.setMin(min);
            }
        }
        return ageRange;
    }


    public String getInStringJsonFormat(){

        String resultString = "";
        String max = "";
        String min = "";


        if (this.max != null){
            max = String.format(Locale.US,"max: %d", this.max);
        }

        if (this.min != null){
            min = String.format(Locale.US,"min: %d", this.min);
        }

        // The comma is added only when both bounds exist: max 65 and min 18 give "max: 65, min:
        // 18", only min 21 gives "min: 21", and neither gives an empty body, so the result is
        // "{}".
        if (this.max!= null && this.min != null){
            resultString = max + ", " + min;
        } else {
            resultString = max + min;
        }

        return String.format(Locale.US,"{%s}", resultString);
    }

    @Nullable
    public Integer getMax() {
        return max;
    }

    @Nullable
    public Integer getMin() {
        return min;
    }

    public void setMax(@Nullable Integer max) {
        this.max = max;
    }

    public void setMin(@Nullable Integer min) {
        this.min = min;
    }


}
