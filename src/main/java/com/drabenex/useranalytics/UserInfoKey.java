/*
 * Named key with a static registry. Each constructed key registers itself by name, and a later key
 * with the same name replaces the earlier one there. convertInfoKeys maps names to registered keys
 * and silently drops unknown ones, so ["A", "X"] with only A registered yields a one-element
 * array.
 */
package com.drabenex.useranalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoKey {

    private static final Map<String, UserInfoKey> keysByName = new HashMap<>();
    private String keyName;

    protected UserInfoKey(String name) {
        this.keyName = name;
        keysByName.put(name, this);
    }

    private static boolean isRegistered(String name) {
        return keysByName.containsKey(name);
    }

    private static UserInfoKey findKey(String keyName) {
        return keysByName.get(keyName);
    }

    public static UserInfoKey[] convertInfoKeys(List<String> keys) {
        List<UserInfoKey> convertedKeys = new ArrayList<>();
        for (String key : keys) {
            if (isRegistered(key)) {
                convertedKeys.add(findKey(key));
            }
        }
        return convertedKeys.toArray(new UserInfoKey[convertedKeys.size()]);
    }

    public String name() {
        return keyName;
    }
}
