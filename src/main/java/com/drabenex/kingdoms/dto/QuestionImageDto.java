/*
 * Extends ImageDto with the list of resolutions an image is offered in and a URL for the highest
 * one. It also defines Resolution, whose constants carry pixel widths in ascending order.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class QuestionImageDto extends ImageDto {

    @SerializedName("resolutions")
    protected List<Resolution> resolutions;//List of available resolutions

    @SerializedName("url_hq")
    protected String urlHq;
    //Url that points to the image accordingly to maximun resolution available


    public enum Resolution {
        MD(480), HD(720), FHD(1080), UHD(2160), UHDV(4320);

        /**
         * Picks the nearest resolution by testing width against the midpoint between each constant
         * and the next, so declaration order must stay ascending. For 600, the MD/HD midpoint
         * (480+720)/2 = 600 is met, giving MD. For 601 that test fails and HD is chosen, because
         * 601 is within its midpoint of 900 with FHD. The last constant is taken when no midpoint
         * is reached, so any width, even negative or huge, gives a non-null result.
         */
        public static Resolution getByWidth(int width) {
            Resolution result = null;
            for (int i = 0; i < values().length && result == null; i++) {
                if (i == values().length - 1 || width <= (values()[i].getWidth() + values()[i + 1].getWidth()) / 2)
                    result = values()[i];
            }
            return result;
        }

        private final int width;

        private Resolution(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }
    }

    public List<Resolution> getResolutions() {
        return resolutions;
    }

    public String getUrlHq() {
        return urlHq;
    }

    public void setResolutions(List<Resolution> resolutions) {
        this.resolutions = resolutions;
    }

    public void setUrlHq(String urlHq) {
        this.urlHq = urlHq;
    }
}
