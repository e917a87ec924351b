/*
 * Holds a single ranking position int, read through getPosition with no setter.
 */
package com.drabenex.kingdoms.dto;

import java.io.Serializable;

public class WeeklyRankingPositionDto implements Serializable {

    private int position;

    public int getPosition() {
        return position;
    }
}
