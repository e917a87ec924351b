/*
 * Sorts games so that those where the player has answered zero questions come first, then orders
 * by ascending expiration date.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.GameDto;

import java.util.Comparator;

final class UnansweredFirstComparator implements Comparator<GameDto>
{
    @Override
    public int compare(GameDto game1, GameDto game2) {
        if (game1.getInformationForPlayerDto().getQuestionsAnswered() == 0 && game2.getInformationForPlayerDto().getQuestionsAnswered() != 0){
            return -1;
        }
        if (game1.getInformationForPlayerDto().getQuestionsAnswered() != 0 && game2.getInformationForPlayerDto().getQuestionsAnswered() == 0){
            return 1;
        }
        // This is reached when both games or neither have zero answers. For example, 0 answered
        // against 3 returns -1 above, while 2 against 3 falls through to the date comparison.
        if (game1.getExpirationDate() == null || game2.getExpirationDate() == null){
            return 0;
        }
        return game1.getExpirationDate().compareTo(game2.getExpirationDate());
    }
}
