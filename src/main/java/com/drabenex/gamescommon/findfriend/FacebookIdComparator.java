/*
 * Orders users by Facebook id in String order. Null ids come first, and two null ids compare
 * equal.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.Comparator;

/**
 * Orders users by Facebook id; users without one come first.
 */
public class FacebookIdComparator implements Comparator<UserDTO> {

    @Override
    public int compare(UserDTO user1, UserDTO user2) {
        String id1 = user1.getFacebook_id();
        String id2 = user2.getFacebook_id();
        if (id1 == null) {
            return id2 == null ? 0 : -1;
        }
        if (id2 == null) {
            return 1;
        }
        // The order is lexicographic, not numeric: "10" sorts before "9".
        return id1.compareTo(id2);
    }
}
