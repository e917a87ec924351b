/*
 * Adds configured lives once when the repository's lives record and config both exist and quantity
 * is below max. It then stores the configured interval as the next increment and reschedules the
 * repository's livesRunnable; at or above max nothing is rescheduled.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.LivesConfigDto;
import com.drabenex.kingdoms.dto.LivesDTO;

class LivesIncrementTask implements Runnable {

    final DashboardRepository repository;

    LivesIncrementTask(DashboardRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        final LivesDTO dto = repository.getLivesDTO();
        final LivesConfigDto config = repository.getLivesConfig();
        if(dto != null && config != null && dto.getQuantity() < dto.getMax()) {
            dto.setQuantity(dto.getQuantity() + config.getIncrementQuantity());
            dto.setNextIncrement(config.getIncrementInterval());
            repository.setNextIncrementInterval(dto.getNextIncrement());
            repository.handler.removeCallbacks(repository.livesRunnable);
            // Removing first leaves only one pending post; the interval times 1000 gives
            // milliseconds, e.g. 300 becomes 300000.
            repository.handler.postDelayed(repository.livesRunnable, dto.getNextIncrement()*1000);
        }

    }
}
