/*
 * Adds to the current friend list each Facebook user that has no match in it under
 * FacebookIdComparator. The given list is changed in place and returned. When the current list is
 * empty, a new copy of the Facebook list is returned instead.
 */
package com.drabenex.kingdoms.ui;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.findfriend.FacebookIdComparator;
import com.drabenex.gamescommon.findfriend.FriendListsMerger;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendListsMergerUnordered implements FriendListsMerger
{
    //We will merge people that are missing to current friend list
    @Override
    public List<UserDTO> merge(@NonNull List<UserDTO> currentFriendList, @NonNull List<UserDTO> usersFromFacebook){
        if(!currentFriendList.isEmpty()){
            FacebookIdComparator comparator = new FacebookIdComparator();
            // Only this sorted snapshot is searched, so users appended during the loop are never
            // matched, and two equal incoming users are both added.
            List<UserDTO> sortedCurrentFriendList = new ArrayList<UserDTO>(currentFriendList);
            Collections.sort(sortedCurrentFriendList, comparator);
            int userIndex;
            for (UserDTO user : usersFromFacebook){
                userIndex = Collections.binarySearch(sortedCurrentFriendList, user, comparator);
                if (userIndex < 0){
                    currentFriendList.add(user);
                }
            }
            return currentFriendList;
        }
        else{
            return new ArrayList<UserDTO>(usersFromFacebook);
        }
    }
}
