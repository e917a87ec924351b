/*
 * Merges by copying the current list, adding each Facebook user whose Facebook id matches no
 * current friend, and sorting the result by name with the default locale's collator.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds the Facebook friends missing from the list (by Facebook id) and sorts the whole list by
 * name.
 */
public class FriendListsMergerAlphabetical implements FriendListsMerger {

    @Override
    public List<UserDTO> merge(List<UserDTO> currentFriendList, List<UserDTO> usersFromFacebook) {
        List<UserDTO> merged = new ArrayList<UserDTO>(currentFriendList);
        FacebookIdComparator comparator = new FacebookIdComparator();
        List<UserDTO> known = new ArrayList<UserDTO>(currentFriendList);
        // binarySearch needs a list sorted by the same comparator. Null ids compare equal, so a
        // Facebook user without an id is skipped whenever some current friend also has none.
        Collections.sort(known, comparator);
        for (UserDTO user : usersFromFacebook) {
            if (Collections.binarySearch(known, user, comparator) < 0) {
                merged.add(user);
            }
        }
        Collections.sort(merged, new NameComparator(Collator.getInstance()));
        return merged;
    }
}
