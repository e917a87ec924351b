/*
 * Abstract base for gallery entries that hold a path and report their kind.
 */
package com.drabenex.triviacommon.gallery;

public abstract class BaseGalleryItemType {
    String path;

    abstract GalleryItemTypeEnum getType();

    public enum GalleryItemTypeEnum {
        IMAGE, VIDEO, CAMERA;

        /**
         * Returns null for ordinals past the last constant; a negative ordinal throws.
         */
        public static GalleryItemTypeEnum fromOrdinal(int ordinal) {
            if (ordinal < values().length) {
                return values()[ordinal];
            }
            return null;
        }
    }
}
