package com.drabenex.kingdoms.server;

import com.facebook.standin.FacebookSignInStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the game server's account endpoints (the login clients: HttpsLoginClient,
 * HttpsCookieLoginClient, LoginClient): sign-up, login by email (with or without password),
 * guest users, profile updates, devices, logout, user search, password reset, social accounts.
 * Errors carry the server's codes that LoginException knows (303 unknown email, 603 password
 * needed, 604 wrong password, 201 taken, 607 a social token the sign-in stand-in did not issue for
 * that account, 614 a login from an app older than the lowest version set).
 */
final class LoginEndpoints implements GameServer.Endpoints {

    static final int ERROR_USER_EXIST = 201;
    static final int ERROR_NO_EMAIL = 303;
    static final int ERROR_NO_PASSWORD = 603;
    static final int ERROR_WRONG_PASSWORD = 604;
    static final int ERROR_SOCIAL_SESSION = 607;
    static final int ERROR_FORCE_UPDATE = 614;
    /**
     * The stand-in's setting (data "settings") of the lowest app version that may log in.
     */
    static final String MIN_APP_VERSION = "min_app_version";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("POST", "/login", request -> older(state, request) ? forceUpdate() : login(state, request.json(), request.sessionUser()));
        server.route("POST", "/users", request -> createUser(state, request.json(), false));
        server.route("POST", "/users/guest", request -> createUser(state, request.json(), true));
        server.route("POST", "/users/anonymous", request -> createUser(state, request.json(), true));
        server.route("GET", "/users", request -> search(state, request.query("email")));
        server.route("POST", "/password-recovery", request ->
                state.userByField("email", string(request.json(), "email")) != null
                        ? GameServer.Response.empty()
                        : GameServer.Response.error(400, ERROR_NO_EMAIL, "email not registered"));
        server.route("POST", "/social-login", request -> older(state, request) ? forceUpdate() : socialLogin(state, request.json()));
        server.route("POST", "/social-users", request -> socialUsers(state, request.json()));
        server.route("PUT", "/users/{userId}/profile", request -> withSession(request, user -> updateProfile(user, request.json())));
        server.route("POST", "/users/{userId}/devices", request -> withSession(request, user -> {
            user.add("device", request.json());
            return GameServer.Response.empty();
        }));
        server.route("POST", "/users/{userId}/logout", request -> withSession(request, user -> {
            state.closeSessions(user.get("id").getAsLong());
            return GameServer.Response.empty();
        }));
        server.route("POST", "/users/{userId}/link", request -> withSession(request, user ->
                signedIn(request.json()) ? link(user, request.json()) : socialSessionError()));
        server.route("POST", "/users/{userId}/social-accounts", request -> withSession(request, user -> {
            JsonObject owner = state.userByField("facebook_id", string(request.json(), "id"));
            return owner != null ? GameServer.Response.ok(publicUser(owner)) : GameServer.Response.error(400, ERROR_NO_EMAIL, "no such account");
        }));
        server.route("DELETE", "/users/{userId}/link/{name}", request -> withSession(request, user -> {
            user.remove("facebook_id");
            user.remove("facebook_name");
            return GameServer.Response.empty();
        }));
        server.route("POST", "/users/{userId}/guest-link", request -> withSession(request, user -> {
            JsonObject info = request.json();
            user.addProperty("email", string(info, "email"));
            setPassword(user, string(info, "password"));
            user.addProperty("guest", false);
            return withNewSession(state, user);
        }));
    }

    private static GameServer.Response login(ServerState state, JsonObject info, JsonObject sessionUser) {
        JsonObject user;
        if (info.has("guest") && info.get("guest").getAsBoolean()) {
            user = state.userByField("installation_id", installationId(info));
            if (user == null) {
                return createUser(state, info, true);
            }
            return withNewSession(state, user);
        }
        String email = string(info, "email");
        user = email != null ? state.userByField("email", email) : state.userByField("username", string(info, "username"));
        if (user == null) {
            return GameServer.Response.error(400, ERROR_NO_EMAIL, "email not registered");
        }
        if (user.has("password")) {
            String password = string(info, "password");
            if (password == null && sessionUser == user) {
                // The signed-in user logging in again (a relogin) needs no password.
                return withNewSession(state, user);
            }
            if (password == null) {
                return GameServer.Response.error(400, ERROR_NO_PASSWORD, "password required");
            }
            if (!password.equals(user.get("password").getAsString())) {
                return GameServer.Response.error(400, ERROR_WRONG_PASSWORD, "wrong password");
            }
        }
        return withNewSession(state, user);
    }

    /**
     * The app's version (its App-Version header) is below the lowest one set, compared number by
     * number.
     */
    private static boolean older(ServerState state, GameServer.Request request) {
        Object lowest = state.data("settings").get(MIN_APP_VERSION);
        String version = request.header("App-Version");
        if (lowest == null || version == null) {
            return false;
        }
        String[] have = version.split("\\.");
        String[] need = lowest.toString().split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? Integer.parseInt("0" + have[i].replaceAll("\\D.*", "")) : 0;
            int b = i < need.length ? Integer.parseInt("0" + need[i].replaceAll("\\D.*", "")) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private static GameServer.Response forceUpdate() {
        return GameServer.Response.error(400, ERROR_FORCE_UPDATE, "update required");
    }

    private static GameServer.Response createUser(ServerState state, JsonObject info, boolean guest) {
        String email = string(info, "email");
        String username = string(info, "username");
        if (email != null && state.userByField("email", email) != null) {
            return GameServer.Response.error(400, ERROR_USER_EXIST, "email already registered");
        }
        if (username != null && state.userByField("username", username) != null) {
            return GameServer.Response.error(400, ERROR_USER_EXIST, "username taken");
        }
        JsonObject user = new JsonObject();
        long id = state.newId();
        user.addProperty("id", id);
        if (username == null) {
            String seed = email != null ? email.substring(0, Math.max(email.indexOf('@'), 0)) : "guest";
            username = (seed.isEmpty() ? "player" : seed) + id;
        }
        user.addProperty("username", username);
        if (email != null) {
            user.addProperty("email", email);
        }
        setPassword(user, string(info, "password"));
        user.addProperty("is_app_user", true);
        user.addProperty("guest", guest);
        copy(info, user, "birthdate", "gender", "nationality", "language");
        String installationId = installationId(info);
        if (installationId != null) {
            user.addProperty("installation_id", installationId);
        }
        state.addUser(user);
        return withNewSession(state, user);
    }

    private static GameServer.Response updateProfile(JsonObject user, JsonObject info) {
        if (info.has("username")) {
            user.addProperty("username", string(info, "username"));
        }
        if (info.has("new_password")) {
            setPassword(user, string(info, "new_password"));
        }
        if (info.has("email")) {
            user.addProperty("email", string(info, "email"));
        }
        copy(info, user, "gender", "birthdate", "nationality");
        if (info.has("nationality")) {
            user.add("country", info.get("nationality"));
        }
        return GameServer.Response.empty();
    }

    private static GameServer.Response search(ServerState state, String email) {
        JsonArray list = new JsonArray();
        JsonObject user = state.userByField("email", email);
        if (user != null) {
            list.add(publicUser(user));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", list.size());
        return GameServer.Response.ok(result);
    }

    private static GameServer.Response socialLogin(ServerState state, JsonObject account) {
        if (!signedIn(account)) {
            return socialSessionError();
        }
        JsonObject user = state.userByField("facebook_id", string(account, "id"));
        if (user == null) {
            return GameServer.Response.error(400, ERROR_NO_EMAIL, "no account for this social id");
        }
        return withNewSession(state, user);
    }

    private static GameServer.Response socialUsers(ServerState state, JsonObject account) {
        if (!signedIn(account)) {
            return socialSessionError();
        }
        JsonObject user = state.userByField("facebook_id", string(account, "id"));
        if (user == null) {
            JsonObject info = account.has("user_info") ? account.getAsJsonObject("user_info") : new JsonObject();
            if (!account.has("name")) {
                // As Facebook knows the account: its name, from the token.
                account.addProperty("name", FacebookSignInStandIn.me(string(account, "access_token")).optString("name"));
            }
            if (account.has("name") && !info.has("username")) {
                info.addProperty("username", string(account, "name"));
            }
            GameServer.Response created = createUser(state, info, false);
            if (created.status == 200) {
                JsonObject body = (JsonObject) created.body;
                link(state.user(body.get("id").getAsLong()), account);
                link(body, account);
            }
            return created;
        }
        return withNewSession(state, user);
    }

    /**
     * The Facebook sign-in stand-in issued the account's token for the account's id.
     */
    private static boolean signedIn(JsonObject account) {
        String id = string(account, "id");
        return id != null && id.equals(FacebookSignInStandIn.accountIdOf(string(account, "access_token")));
    }

    private static GameServer.Response socialSessionError() {
        return GameServer.Response.error(400, ERROR_SOCIAL_SESSION, "social session not valid");
    }

    /**
     * A linked social account makes a guest a user of it.
     */
    private static GameServer.Response link(JsonObject user, JsonObject account) {
        user.addProperty("facebook_id", string(account, "id"));
        user.addProperty("guest", false);
        if (account.has("name")) {
            user.addProperty("facebook_name", string(account, "name"));
        }
        return GameServer.Response.ok(publicUser(user));
    }

    static GameServer.Response withSession(GameServer.Request request, java.util.function.Function<JsonObject, GameServer.Response> action) {
        JsonObject user = request.sessionUser();
        String userId = request.path("userId");
        if (user == null || (userId != null && !userId.equals(user.get("id").getAsString()))) {
            return GameServer.Response.error(401, 401, "no session");
        }
        return action.apply(user);
    }

    private static GameServer.Response withNewSession(ServerState state, JsonObject user) {
        String token = state.openSession(user.get("id").getAsLong());
        return GameServer.Response.ok(publicUser(user)).header("Set-Cookie", ServerState.SESSION_COOKIE + "=" + token + "; Path=/");
    }

    /**
     * The user as the app sees it: without the password, with has_pass.
     */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : user.entrySet()) {
            if (!entry.getKey().equals("password") && !entry.getKey().equals("installation_id")) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        copy.addProperty("has_pass", user.has("password"));
        return copy;
    }

    private static void setPassword(JsonObject user, String password) {
        if (password != null && !password.isEmpty()) {
            user.addProperty("password", password);
        }
    }

    private static String installationId(JsonObject info) {
        return info.has("user_device") ? string(info.getAsJsonObject("user_device"), "installation_id") : null;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field) && !from.get(field).isJsonNull()) {
                to.add(field, from.get(field));
            }
        }
    }

    static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }
}
