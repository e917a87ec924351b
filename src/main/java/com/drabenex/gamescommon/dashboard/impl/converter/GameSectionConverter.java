/*
 * Groups games into list sections by their section type. Sections come out in the fixed order 0,
 * 1, 2, 3 and only when they hold at least one game. Each ListItem carries the same type number as
 * its section. For example, types [2,0,0,3] give sections 0 (two games), 2 (one) and 3 (one).
 */
package com.drabenex.gamescommon.dashboard.impl.converter;

import com.drabenex.tools.widget.adapter.IListSectionConverter;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.List;

public class GameSectionConverter<T extends IGameSectionConvertable> implements IListSectionConverter<List<T>, T> {

    @Override
    public List<ListSection<T>> convertSections(List<T> games) {
        List<ListSection<T>> sections = new ArrayList<ListSection<T>>();
        
        List<ListItem<T>> yourMoveGames = new ArrayList<ListItem<T>>();
        List<ListItem<T>> theirMoveGames = new ArrayList<ListItem<T>>();
        List<ListItem<T>> pendingApprovalGames = new ArrayList<ListItem<T>>();
        List<ListItem<T>> finishedGames = new ArrayList<ListItem<T>>();
        
        // Section types: 0 your move, 1 pending approval, 2 their move, 3 finished
        if(games != null){
            for (T game : games) {
                // A type outside 0 to 3 matches no case, so that game is dropped.
                switch (game.getSectionType()) {
                    case 0:
                        yourMoveGames.add(new ListItem<T>(game, 0));
                        break;
                    case 1:
                        pendingApprovalGames.add(new ListItem<T>(game, 1));
                        break;
                    case 2:
                        theirMoveGames.add(new ListItem<T>(game, 2));
                        break;
                    case 3:
                        finishedGames.add(new ListItem<T>(game, 3));
                }
            }
        }
        
        // The order of these adds sets the display order of the sections.
        if(yourMoveGames.size() > 0){
            sections.add(new ListSection<T>(yourMoveGames, 0));
        }
        
        if(pendingApprovalGames.size() > 0){
            sections.add(new ListSection<T>(pendingApprovalGames, 1));
        }

        if(theirMoveGames.size() > 0){
            sections.add(new ListSection<T>(theirMoveGames, 2));
        }

        if(finishedGames.size() > 0){
            sections.add(new ListSection<T>(finishedGames, 3));
        }
        
        return sections;
    }

}
