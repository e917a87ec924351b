/*
 * Holds a fixed table from companion skin ids 1 to 5 to drawable resource ids, filled once in the
 * constructor.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import com.drabenex.kingdoms.R;

import java.util.HashMap;
import java.util.Map;

public class CompanionSkinIdToDrawableIdMapping {

    private Map<Integer, Integer> drawableIds = new HashMap<>();

    public CompanionSkinIdToDrawableIdMapping() {
        drawableIds.put(1, R.drawable.btn_underware);
        drawableIds.put(2, R.drawable.btn_student);
        drawableIds.put(3, R.drawable.btn_college);
        drawableIds.put(4, R.drawable.btn_master);
        drawableIds.put(5, R.drawable.btn_gift);
    }

    public Map<Integer, Integer> getMapping() {
        // Returns the field itself, so changes made through the returned map affect later lookups.
        return drawableIds;
    }
}
