/*
 * Orders games by descending expiration date by comparing game2 to game1, so the later date sorts
 * first. A null date on either side makes the pair equal.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.GameDto;

import java.util.Comparator;

final class ExpirationDateDescComparator implements Comparator<GameDto>
{
    @Override
    public int compare(GameDto game1, GameDto game2) {
        if (game1.getExpirationDate() == null || game2.getExpirationDate() == null){
            return 0;
        }
        return game2.getExpirationDate().compareTo(game1.getExpirationDate());
    }
}
