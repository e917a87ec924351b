/*
 * Orders dashboard games into three groups. Ended games come first, then games where isMyTurn is
 * true, then all the rest, and each group is sorted with its own comparator. Collections.sort is
 * stable, so games that compare equal keep their input order. A new list is returned and the input
 * is not modified, and an empty input gives an empty list.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.GameDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameSorter {

    static Comparator<GameDto> endedComparator = new ExpirationDateDescComparator();
    static Comparator<GameDto> myTurnComparator = new UnansweredFirstComparator();
    static Comparator<GameDto> otherComparator = new ExpirationDateComparator();

    public static List<GameDto> sort(List<GameDto> toSort) {
        List<GameDto> result;
        List<GameDto> ended;
        List<GameDto> myTurn;
        List<GameDto> other;

        result = new ArrayList<GameDto>(toSort.size());
        ended = new ArrayList<GameDto>();
        myTurn = new ArrayList<GameDto>();
        other = new ArrayList<GameDto>();

        for (GameDto gameDto : toSort) {
            // isEnded is checked first, so an ended game lands in the first group even when
            // isMyTurn is true.
            if (gameDto.isEnded())
                ended.add(gameDto);
            else if (gameDto.isMyTurn())
                myTurn.add(gameDto);
            else
                other.add(gameDto);
        }

        Collections.sort(ended, endedComparator);
        Collections.sort(myTurn, myTurnComparator);
        Collections.sort(other, otherComparator);

        result.addAll(ended);
        result.addAll(myTurn);
        result.addAll(other);

        return result;
    }
}
