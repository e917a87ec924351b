// Stand-in for Facebook's sign-in service (the Facebook Android SDK's login and Graph "me"; the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry
// serves). It signs in an account of this device: the one the "kingdoms.facebook.account" setting
// names, else the device's first account. Nothing reaches Facebook.
package com.facebook.standin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.facebook.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FacebookSignInStandIn {

    public static final String ACCOUNT_SETTING = "kingdoms.facebook.account";

    /**
     * The account name each issued token was issued for.
     */
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();

    private FacebookSignInStandIn() {
    }

    /**
     * Signs in the device's account and issues it a new token; null when the device has no account.
     */
    public static AccessToken signIn(Context context) {
        String name = System.getProperty(ACCOUNT_SETTING);
        if (name == null) {
            Account[] accounts = AccountManager.get(context).getAccounts();
            if (accounts.length == 0) {
                return null;
            }
            name = accounts[0].name;
        }
        String token = UUID.randomUUID().toString();
        ISSUED.put(token, name);
        return new AccessToken(token, idOf(name), null, null);
    }

    /**
     * The Graph user of the account the token was issued for; null for a token not issued here.
     */
    public static JSONObject me(String token) {
        String name = token == null ? null : ISSUED.get(token);
        if (name == null) {
            return null;
        }
        try {
            JSONObject me = new JSONObject().put("id", idOf(name)).put("name", name.contains("@") ? name.substring(0, name.indexOf('@')) : name);
            return name.contains("@") ? me.put("email", name) : me;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user id of the account the token was issued for (what the game server checks a social
     * login or link against); null for a token not issued here.
     */
    public static String accountIdOf(String token) {
        String name = token == null ? null : ISSUED.get(token);
        return name == null ? null : idOf(name);
    }

    private static String idOf(String name) {
        return Long.toString(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
    }
}
