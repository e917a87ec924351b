/*
 * Builds the lives strategy from a shared dashboard repository; getStrategy returns a fresh
 * NewLivesStrategy on each call, so ClassicLivesStrategy is never chosen here.
 */
package com.drabenex.kingdoms.datasource.lives;

import com.drabenex.kingdoms.datasource.DashboardRepository;

public class LivesStrategyFactory {

    private DashboardRepository dashboardRepository;
    public LivesStrategyFactory(DashboardRepository dashboardRepository) {
        this.dashboardRepository = dashboardRepository;
    }

    public LivesStrategy getStrategy() {
    	return new NewLivesStrategy(dashboardRepository);
    }

}
