package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game server's power-up endpoints (PowerUpsClient_): each user's power-up
 * inventory, and buying a power-up with the coins of the user's wallet (DashboardEndpoints). A
 * purchase takes the power-up's price from those coins and adds one to the inventory; without the coins it is refused.
 * The prices go to the app in its config (DashboardEndpoints); a power-up used in a game is paid
 * there (GameEndpoints) from the inventory or the coins.
 */
final class PowerUpsEndpoints implements GameServer.Endpoints {

    static final String INVENTORY = "kingdoms.powerups.inventory";
    static final String PRICES = "kingdoms.powerups.prices";

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/power_ups", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(inventoryJson(state, user))));
        server.route("POST", "/users/{userId}/power_ups", request -> LoginEndpoints.withSession(request,
                user -> buy(state, user, request.json())));
    }

    /**
     * The price of each power-up in coins, as the server's configuration holds it.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Integer> prices(ServerState state) {
        Map<Object, Object> prices = state.data(PRICES);
        if (prices.isEmpty()) {
            prices.put("BOMB", 10);
            prices.put("EXTRA_TIME", 10);
            prices.put("DOUBLE_CHANCE", 15);
            prices.put("SWAP_QUESTION", 20);
            prices.put("X_RAY", 20);
            prices.put("VAPORIZE", 20);
        }
        return (Map<String, Integer>) (Map<?, ?>) prices;
    }

    /**
     * The prices as the app config carries them; the stand-in sells one at a time, a pack of one.
     */
    static JsonArray pricesJson(ServerState state) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (Map.Entry<String, Integer> price : prices(state).entrySet()) {
                JsonObject powerUp = new JsonObject();
                powerUp.addProperty("name", price.getKey());
                powerUp.addProperty("cost", price.getValue());
                powerUp.addProperty("pack_size", 1);
                powerUp.addProperty("pack_cost", price.getValue());
                list.add(powerUp);
            }
        }
        return list;
    }

    /**
     * Pays one use of a power-up in a game: one of the user's inventory when it may and does hold
     * one, else its price from the wallet's coins. False when neither can pay.
     */
    static boolean pay(ServerState state, long userId, String name, boolean fromInventory) {
        synchronized (state) {
            Map<String, Integer> inventory = inventory(state, userId);
            if (fromInventory && inventory.getOrDefault(name, 0) > 0) {
                inventory.merge(name, -1, Integer::sum);
                return true;
            }
            Integer price = prices(state).get(name);
            JsonObject wallet = DashboardEndpoints.wallet(state, userId);
            if (price == null || wallet.get("coins").getAsInt() < price) {
                return false;
            }
            wallet.addProperty("coins", wallet.get("coins").getAsInt() - price);
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Integer> inventory(ServerState state, long userId) {
        return (Map<String, Integer>) state.data(INVENTORY).computeIfAbsent(userId, id -> new LinkedHashMap<String, Integer>());
    }

    private static JsonObject inventoryJson(ServerState state, JsonObject user) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (Map.Entry<String, Integer> entry : inventory(state, user.get("id").getAsLong()).entrySet()) {
                JsonObject powerUp = new JsonObject();
                powerUp.addProperty("name", entry.getKey());
                powerUp.addProperty("quantity", entry.getValue());
                list.add(powerUp);
            }
        }
        JsonObject body = new JsonObject();
        body.add("power_ups", list);
        return body;
    }

    private static GameServer.Response buy(ServerState state, JsonObject user, JsonObject request) {
        String name = request != null && request.has("name") ? request.get("name").getAsString() : null;
        synchronized (state) {
            Integer price = name != null ? prices(state).get(name) : null;
            if (price == null) {
                return GameServer.Response.error(400, 400, "unknown power-up " + name);
            }
            JsonObject wallet = DashboardEndpoints.wallet(state, user.get("id").getAsLong());
            int coins = wallet.get("coins").getAsInt();
            if (coins < price) {
                return GameServer.Response.error(400, 400, "not enough coins");
            }
            wallet.addProperty("coins", coins - price);
            inventory(state, user.get("id").getAsLong()).merge(name, 1, Integer::sum);
        }
        return GameServer.Response.ok(inventoryJson(state, user));
    }
}
