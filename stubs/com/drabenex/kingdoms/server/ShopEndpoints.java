package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the game server's shop endpoints (ShopClient_): the product catalog, by category,
 * and purchases paid with the game's own currencies. A purchase takes its cost from the coins or
 * crystals of the user's wallet (DashboardEndpoints) and gives the user what the product holds; one that costs real money is not
 * sold here (that goes through the store's billing), and one the user cannot pay is refused. Free play
 * (UNLIMITED_LIVES_BY_TIME), sold for coins and paid twice as the app spends it, makes the wallet's
 * lives unlimited for the product's active time (ms);
 * each user may once take 24 hours of it free (data FREE_LIVES_TAKEN: the user ids that took it).
 */
final class ShopEndpoints implements GameServer.Endpoints {

    static final String CATALOG = "kingdoms.shop.catalog";
    static final String FREE_LIVES_TAKEN = "kingdoms.shop.free_lives_taken";
    static final long FREE_LIVES_MILLIS = 24 * 60 * 60 * 1000L;
    /** Free play's price, in coins: the app spends the price of the product as coins (TemporaryUnlimitedLivesStrategy). */
    static final int FREE_PLAY_COINS = 150;

    @Override
    public void register(GameServer server) {
        ServerState state = server.state();
        server.route("GET", "/users/{userId}/products-v2", request -> LoginEndpoints.withSession(request,
                user -> GameServer.Response.ok(catalog(state))));
        server.route("GET", "/users/{userId}/promotions", request -> LoginEndpoints.withSession(request, user -> {
            JsonObject product = product(state, request.query("product_id"));
            return product != null ? GameServer.Response.ok(product) : GameServer.Response.error(404, 404, "no product");
        }));
        server.route("POST", "/users/{userId}/products/purchase", request -> LoginEndpoints.withSession(request,
                user -> purchase(state, user, request.json())));
        server.route("POST", "/users/{userId}/unlimited_lives_free", request -> LoginEndpoints.withSession(request, user -> {
            synchronized (state) {
                if (state.data(FREE_LIVES_TAKEN).put(user.get("id").getAsLong(), true) != null) {
                    return GameServer.Response.error(400, 400, "free lives already taken");
                }
                makeUnlimited(DashboardEndpoints.wallet(state, user.get("id").getAsLong()).getAsJsonObject("lives"), FREE_LIVES_MILLIS);
            }
            return GameServer.Response.empty();
        }));
    }

    /**
     * The dashboard's app config offers the free lives until the user has taken them.
     */
    static boolean freeLivesAvailable(ServerState state, long userId) {
        synchronized (state) {
            return !state.data(FREE_LIVES_TAKEN).containsKey(userId);
        }
    }

    /**
     * Lives stay unlimited until "unlimited_until" (DashboardEndpoints.wallet ends them), counted from
     * then if some are still running.
     */
    private static void makeUnlimited(JsonObject lives, long millis) {
        long from = lives.has("unlimited_until") ? Math.max(System.currentTimeMillis(), lives.get("unlimited_until").getAsLong()) : System.currentTimeMillis();
        lives.addProperty("unlimited", true);
        lives.addProperty("unlimited_until", from + millis);
    }

    /**
     * The catalog the server sells: coins for crystals, crystals for money, lives for coins, a day
     * of free play for coins, and, highlighted, the crystals and a starter pack for money.
     */
    static JsonArray catalog(ServerState state) {
        synchronized (state) {
            JsonArray catalog = (JsonArray) state.data(CATALOG).get(CATALOG);
            if (catalog == null) {
                catalog = new JsonArray();
                catalog.add(category("COIN_PLURAL",
                        product("coins_100", "COINS", 100, "HARD_CURRENCY", 10, 0),
                        product("coins_500", "COINS", 500, "HARD_CURRENCY", 40, 0)));
                JsonObject crystals = product("crystals_50", "HARD_CURRENCY", 50, "MONEY", 0, 1.99f);
                catalog.add(category("HARD_CURRENCY_NAME_PLURAL", crystals));
                catalog.add(category("LIFE_PLURAL",
                        product("lives_5", "LIVES", 5, "COINS", 50, 0)));
                JsonObject freePlay = product("free_play_24h", "UNLIMITED_LIVES_BY_TIME", 0, "COINS", FREE_PLAY_COINS, 0);
                freePlay.getAsJsonObject("item").addProperty("active_time", FREE_LIVES_MILLIS);
                catalog.add(category("FREE_PLAY", freePlay));
                catalog.add(category("HIGHLIGHT", crystals, product("starter_pack", "STARTER_PACK", 1, "MONEY", 0, 4.99f)));
                state.data(CATALOG).put(CATALOG, catalog);
            }
            return catalog;
        }
    }

    private static JsonObject category(String name, JsonObject... products) {
        JsonObject category = new JsonObject();
        category.addProperty("category", name);
        JsonArray list = new JsonArray();
        for (JsonObject product : products) {
            list.add(product);
        }
        category.add("products", list);
        return category;
    }

    private static JsonObject product(String id, String type, int quantity, String currency, int cost, float price) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("quantity", quantity);
        JsonObject itemCost = new JsonObject();
        itemCost.addProperty("type", currency);
        itemCost.addProperty("quantity", cost);
        JsonObject product = new JsonObject();
        product.addProperty("product_id", id);
        product.add("item", item);
        product.add("item_cost", itemCost);
        product.addProperty("price", price);
        return product;
    }

    static JsonObject product(ServerState state, String productId) {
        for (JsonElement category : catalog(state)) {
            for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                    return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The wallet entry (DashboardEndpoints) that holds a currency or an item type; lives count in
     * the wallet's lives.
     */
    private static String balanceField(String type) {
        switch (type) {
            case "COINS":
                return "coins";
            case "HARD_CURRENCY":
                return "crystals";
            case "LIVES":
                return "quantity";
            case "UNLIMITED_LIVES_BY_TIME":
                return "unlimited";
            default:
                return null;
        }
    }

    private static JsonObject holder(JsonObject wallet, String field) {
        return "quantity".equals(field) || "unlimited".equals(field) ? wallet.getAsJsonObject("lives") : wallet;
    }

    private static GameServer.Response purchase(ServerState state, JsonObject user, JsonObject request) {
        JsonObject product = request != null && request.has("product_id") ? product(state, request.get("product_id").getAsString()) : null;
        if (product == null) {
            return GameServer.Response.error(400, 400, "unknown product");
        }
        JsonObject cost = product.getAsJsonObject("item_cost");
        JsonObject item = product.getAsJsonObject("item");
        String paidWith = balanceField(cost.get("type").getAsString());
        String given = balanceField(item.get("type").getAsString());
        if (paidWith == null || given == null) {
            return GameServer.Response.error(400, 400, "not sold for the game's currencies");
        }
        synchronized (state) {
            JsonObject wallet = DashboardEndpoints.wallet(state, user.get("id").getAsLong());
            JsonObject payer = holder(wallet, paidWith);
            int balance = payer.get(paidWith).getAsInt();
            int price = cost.get("quantity").getAsInt();
            // Free play takes its price once more in coins, as the app spends it (the purchase's
            // coins, then TemporaryUnlimitedLivesStrategy's).
            int freePlayCoins = "unlimited".equals(given) ? price : 0;
            if (balance < price || wallet.get("coins").getAsInt() < freePlayCoins + ("coins".equals(paidWith) ? price : 0)) {
                return GameServer.Response.error(400, 400, "not enough " + paidWith);
            }
            payer.addProperty(paidWith, balance - price);
            wallet.addProperty("coins", wallet.get("coins").getAsInt() - freePlayCoins);
            JsonObject receiver = holder(wallet, given);
            if ("unlimited".equals(given)) {
                makeUnlimited(receiver, item.get("active_time").getAsLong());
            } else {
                receiver.addProperty(given, receiver.get(given).getAsInt() + item.get("quantity").getAsInt());
            }
        }
        return GameServer.Response.empty();
    }
}
