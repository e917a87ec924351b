/*
 * Keeps a name-to-quantity map of the user's power-ups. The first getPowerUpsInventory call fills
 * it from the server, and later calls answer from it at once. A purchase sends one server request
 * per unit and adds to the map if it is loaded; a failed purchase drops the map so the next read
 * fetches again. Consuming only lowers the local count. Reads go through quantity(), which treats
 * a missing map or name as 0.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.annimon.stream.Stream;
import com.drabenex.kingdoms.datasource.PowerUpsDataSource;
import com.drabenex.kingdoms.domain.interactors.powerups.ConsumePowerUpListener;
import com.drabenex.kingdoms.domain.repositories.BuyConsumablePowerUpRequest;
import com.drabenex.kingdoms.domain.repositories.ConsumablePowerUpResponse;
import com.drabenex.kingdoms.domain.repositories.ConsumePowerUpRequest;
import com.drabenex.kingdoms.domain.repositories.GetPowerUpsInventoryRepositoryListener;
import com.drabenex.kingdoms.domain.repositories.PowerUpsInventoryRepository;
import com.drabenex.kingdoms.dto.ConsumablePowerUpDto;
import com.drabenex.kingdoms.dto.PowerUpsListDto;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.ui.powerupinventory.BuyPowerUpListener;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's power-up inventory: read from the server once, then kept here. A bought power-up is
 * bought from the server and added; a used one is taken from the kept inventory (the server hears
 * of it with the answer it was used in). Prices are the power-ups' own.
 */
public class DefaultPowerUpRepository implements PowerUpsInventoryRepository<ConsumablePowerUpResponse> {

    protected Context context_;
    protected PowerUpsDataSource powerUpsDataSource;

    /**
     * Null until the first fetch succeeds, and set back to null after a failed purchase; keyed by
     * power-up name.
     */
    private Map<String, Integer> inventory;

    @Override
    public void getPowerUpsInventory(final GetPowerUpsInventoryRepositoryListener<ConsumablePowerUpResponse> listener) {
        // With a loaded map, the listener is called straight away, before this method returns.
        if (inventory != null) {
            listener.onPowerUpsRetrieved(Stream.of(responses()));
            return;
        }
        new ErrorManagedAsyncTask<Context, PowerUpsListDto>() {
            @Override
            public PowerUpsListDto doInBackground() throws Exception {
                return powerUpsDataSource.getPowerUps();
            }

            @Override
            protected void onPostExecute(Context context, PowerUpsListDto result) {
                super.onPostExecute(context, result);
                // A fresh map replaces any earlier one.
                inventory = new LinkedHashMap<>();
                if (result.getPowerUpDtos() != null) {
                    for (ConsumablePowerUpDto powerUp : result.getPowerUpDtos()) {
                        // If the server lists a name twice, the later quantity wins.
                        inventory.put(powerUp.getName(), powerUp.getQuantity());
                    }
                }
                listener.onPowerUpsRetrieved(Stream.of(responses()));
            }
        }.execute(context_);
    }

    @Override
    public void buyPowerUp(final BuyConsumablePowerUpRequest powerUp, final BuyPowerUpListener listener) {
        new ErrorManagedAsyncTask<Context, BuyConsumablePowerUpRequest>() {
            @Override
            public BuyConsumablePowerUpRequest doInBackground() throws Exception {
                // One server request per unit: a quantity of 3 makes 3 calls, and a quantity of 0
                // or less makes none but still reports success.
                for (int i = 0; i < powerUp.getQuantity(); i++) {
                    powerUpsDataSource.buyPowerUp(powerUp);
                }
                return powerUp;
            }

            @Override
            protected void onPostExecute(Context context, BuyConsumablePowerUpRequest result) {
                super.onPostExecute(context, result);
                // With no map loaded, nothing is added here; the next fetch brings the server's
                // count.
                if (inventory != null) {
                    // For example, holding 2 and buying 3 stores 5.
                    inventory.put(result.getName(), quantity(result.getName()) + result.getQuantity());
                }
                listener.onPowerUpBought();
            }

            @Override
            protected void onException(Context context, Exception error) {
                super.onException(context, error);
                // Some requests in the loop may already have gone through, so the local count
                // can't be known; clearing the map makes the next read fetch it again.
                inventory = null;
                listener.onBuyPowerUpError();
            }
        }.execute(context_);
    }

    @Override
    public void consumePowerUp(ConsumePowerUpRequest request, ConsumePowerUpListener listener) {
        // Makes no server call; with no map loaded the quantity is 0, so the listener hears
        // notEnoughPowerUps.
        int quantity = quantity(request.getName());
        if (quantity > 0) {
            // The map is non-null here, since a quantity above 0 can only come from a loaded map.
            inventory.put(request.getName(), quantity - 1);
            listener.onPowerUpConsumed();
        } else {
            listener.notEnoughPowerUps();
        }
    }

    private int quantity(String name) {
        Integer quantity = inventory != null ? inventory.get(name) : null;
        return quantity != null ? quantity : 0;
    }

    /**
     * One entry for each power-up of the game, with how many the user holds.
     */
    private List<ConsumablePowerUpResponse> responses() {
        List<ConsumablePowerUpResponse> responses = new ArrayList<>();
        // Iterates the enum rather than the map, so a power-up the server did not list shows 0. A
        // server name must equal a constant's name() exactly, with the same case, to count.
        for (final PowerUp powerUp : PowerUp.values()) {
            // Read once while building; a later purchase or use does not change a response already
            // made.
            final int quantity = quantity(powerUp.name());
            responses.add(new ConsumablePowerUpResponse() {
                @Override
                public int getId() {
                    return powerUp.getId();
                }

                @Override
                public int getCost() {
                    return powerUp.getCost();
                }

                @Override
                public int getQuantity() {
                    return quantity;
                }

                @Override
                public int getPackQuantity() {
                    return powerUp.getPackQuantity();
                }

                @Override
                public int getPackCost() {
                    return powerUp.getPackCost();
                }
            });
        }
        return responses;
    }
}
