/*
 * Buttons shown when managing a question, each with a numeric id, an enabled drawable, a disabled
 * drawable and a label string. fromId turns a stored id back into a button.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;

public enum ManageQuestionButtonType {

        /**
         * Ids 0 to 4 match declaration order here, but fromId looks them up by the id field, not
         * by ordinal.
         */
        DISABLE(0, R.drawable.eliminar, R.drawable.eliminar_off, R.string.disable),
        REPORTS(1, R.drawable.reportar, R.drawable.reportar_inhabilitado, R.string.view_report_plural),
        EDIT(2, R.drawable.editar, R.drawable.editar_off, R.string.edit),
        PUBLISH(3, R.drawable.aceptar, R.drawable.aceptar_off_, R.string.publish),
        REVISION(4, R.drawable.in_revision_icon, R.drawable.in_revision_icon_off, R.string.put_in_revision);

        private int id;
        private int mDrawableResource;
        private int mDrawableResourceDisabled = -1;
        private int mNameResource;

        private ManageQuestionButtonType(int id, int drawableResource, int drawableResourceDisabled, int nameResource) {
            this.id = id;
            mDrawableResource = drawableResource;
            mDrawableResourceDisabled = drawableResourceDisabled;
            mNameResource = nameResource;
        }

        public int getDrawableResource() {
            return mDrawableResource;
        }

        public int getDrawableResourceDisabled() {
            return mDrawableResourceDisabled;
        }

        public int getNameResource() {
            return mNameResource;
        }

        /**
         * Linear scan over the five constants. fromId(3) gives PUBLISH, while an id with no match,
         * such as 5 or -1, throws IllegalArgumentException instead of returning null.
         */
        public static ManageQuestionButtonType fromId(int id) {
            for (ManageQuestionButtonType status : values()) {
                if (status.id == id) {
                    return status;
                }
            }
            throw new IllegalArgumentException();
        }

}
