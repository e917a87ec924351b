/*
 * Unit-tests the alphabetical friend-list merger and the Facebook-id comparator on plain UserDTO
 * objects, without Android. The merge test checks duplicates, ordering and that the input list is
 * left alone; the comparator test checks each null and non-null pairing.
 */
package com.drabenex.gamescommon.findfriend;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How the Facebook friends who play are merged into the friend list.
 */
public class FriendListsMergerTest {

    /**
     * Builds a bare UserDTO with just a username and a Facebook id set.
     */
    private static UserDTO user(String username, String facebookId) {
        UserDTO user = new UserDTO();
        user.setUsername(username);
        user.setFacebook_id(facebookId);
        return user;
    }

    /**
     * Renders each user as "username/facebookId" in list order, so one string comparison checks
     * both contents and sort order; a missing id prints as "null".
     */
    private static String names(List<UserDTO> users) {
        List<String> names = new ArrayList<>();
        for (UserDTO user : users) {
            names.add(user.getUsername() + "/" + user.getFacebook_id());
        }
        return names.toString();
    }

    @Test
    public void facebookFriendsAlreadyInTheListAreNotAddedTwiceAndAllAreSortedByName() {
        // The friend list is a mutable ArrayList, so a merge that changed it in place could; the
        // size check below shows it stays at two.
        List<UserDTO> current = new ArrayList<>(Arrays.asList(user("zoe", "3"), user("ana", null)));
        List<UserDTO> facebook = Arrays.asList(user("zoe", "3"), user("bob", "7"));

        List<UserDTO> merged = new FriendListsMergerAlphabetical().merge(current, facebook);

        // Trace: zoe/3 is in both lists and appears once; ana (no Facebook id) and bob/7 join it,
        // and the three are ordered by username.
        assertEquals("[ana/null, bob/7, zoe/3]", names(merged));
        // The friend list itself is left as it was.
        assertEquals(2, current.size());
    }

    @Test
    public void usersWithoutFacebookIdSortBeforeTheOthers() {
        FacebookIdComparator comparator = new FacebookIdComparator();

        // A null id sorts first: -1 when only the left lacks one, 1 when only the right does, 0
        // when both do; with two ids present "10" comes before "20".
        assertEquals(-1, comparator.compare(user("a", null), user("b", "1")));
        assertEquals(1, comparator.compare(user("a", "1"), user("b", null)));
        assertEquals(0, comparator.compare(user("a", null), user("b", null)));
        assertEquals(true, comparator.compare(user("a", "10"), user("b", "20")) < 0);
    }
}
