/*
 * Records the user's level as an int under the "level" key.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class UserLevelAttributes extends BaseAttributes {
    public UserLevelAttributes(int level) {
        attributes.add("level", level);
    }
}
