package com.drabenex.kingdoms.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the game server's shop endpoints (ShopClient_): the product catalog, by category,
 * and purchases paid with the game's own currencies. A purchase takes its cost from the coins or
 * crystals of the user's wallet (DashboardEndpoints) and gives the user what the product holds; one that costs real money is not
 * sold here (that goes through the store's billing), and one the user cannot pay is refused.
 */
final class ShopEndpoints implements GameServer.Endpoints {

    static final String CATALOG = "kingdoms.shop.catalog";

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
    }

    /**
     * The catalog the server sells: coins for crystals, crystals and lives for money.
     */
    static JsonArray catalog(ServerState state) {
        synchronized (state) {
            JsonArray catalog = (JsonArray) state.data(CATALOG).get(CATALOG);
            if (catalog == null) {
                catalog = new JsonArray();
                catalog.add(category("COIN_PLURAL",
                        product("coins_100", "COINS", 100, "HARD_CURRENCY", 10, 0),
                        product("coins_500", "COINS", 500, "HARD_CURRENCY", 40, 0)));
                catalog.add(category("HARD_CURRENCY_NAME_PLURAL",
                        product("crystals_50", "HARD_CURRENCY", 50, "MONEY", 0, 1.99f)));
                catalog.add(category("LIFE_PLURAL",
                        product("lives_5", "LIVES", 5, "COINS", 50, 0)));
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
            default:
                return null;
        }
    }

    private static JsonObject holder(JsonObject wallet, String field) {
        return "quantity".equals(field) ? wallet.getAsJsonObject("lives") : wallet;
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
            if (balance < price) {
                return GameServer.Response.error(400, 400, "not enough " + paidWith);
            }
            payer.addProperty(paidWith, balance - price);
            JsonObject receiver = holder(wallet, given);
            receiver.addProperty(given, receiver.get(given).getAsInt() + item.get("quantity").getAsInt());
        }
        return GameServer.Response.empty();
    }
}
