/*
 * Defines a per-banner accept test with three strategies. Two close-based strategies share a base
 * class that looks up the persisted BannerClosedInfo for the user and banner. Banners that are not
 * closeable, or have no record, pass those strategies. Otherwise the subclass decides from the
 * close count and the whole days since the last close, measured against server time. The third
 * strategy accepts a banner only when it has an action that the validator reports as available.
 */
package com.drabenex.gamescommon.dashboard.impl.banner.filter;

import android.content.Context;

import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionValidator;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.tools.utils.ServerUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public interface BannerFilterCondition{
    boolean itemAccepted(Context context, BannerItemDTO bannerItem);

    /**
     * Close ocurrence strategies classes
     */

    public static abstract class BannerClosedCondition implements BannerFilterCondition{
        private DtoPersistanceManager persistenceManager;
        private long userId;

        public BannerClosedCondition(DtoPersistanceManager persistenceManager, long userId){
            this.persistenceManager = persistenceManager;
            this.userId = userId;
        }

        @Override
        public boolean itemAccepted(Context context, BannerItemDTO bannerItem){
            // Banners that cannot be closed skip the lookup and are always accepted.
            if(bannerItem.isCloseable()){
                final String dtoKey = BannerClosedInfo.generateDtoKey(userId, bannerItem.getId());
                final BannerClosedInfo closedInfo = persistenceManager.getDtoIfPresent(dtoKey, BannerClosedInfo.class);
                // A missing record means the banner was never closed, so it is accepted without
                // consulting the subclass.
                return closedInfo == null || evaluateCloseInfo(context, closedInfo);
            }else{
                return true;
            }
        }
        protected abstract boolean evaluateCloseInfo(Context context, BannerClosedInfo closedInfo);
    }

    public static class StaticClosedCondition extends BannerClosedCondition{

        public StaticClosedCondition(DtoPersistanceManager persistenceManager, long userId) {
            super(persistenceManager, userId);
        }

        @Override
        protected boolean evaluateCloseInfo(Context context, BannerClosedInfo closedInfo){
            // Four or more closes hide the banner for good under this strategy.
            if(closedInfo.getCloseCount() >= 4){
                return false;
            }
            if(closedInfo.getCloseCount() == 0){
                return true;
            }

            Date now = ServerUtils.getServerTimeNow(context);
            final long timeDifference = now.getTime() - closedInfo.getLastCloseDate().getTime();
            // TimeUnit truncates, so 47 hours count as 1 day. A last close later than server now
            // gives a negative count, which passes no threshold.
            long same_day_number = TimeUnit.DAYS.convert(timeDifference,TimeUnit.MILLISECONDS);
            boolean days_lasted = false;
            // The wait grows with the close count: 1 close needs 1 day, 2 need 4 and 3 need 10. A
            // negative count matches no case and stays false.
            switch(closedInfo.getCloseCount()){
                case 1:
                    if(same_day_number >= 1) days_lasted = true;
                    break;
                case 2:
                    if(same_day_number >= 4) days_lasted = true;
                    break;
                case 3:
                    if(same_day_number >= 10) days_lasted = true;
                    break;
            }
            return days_lasted;
        }
    }

    public static class FibonacciCondition extends BannerClosedCondition{

        public FibonacciCondition(DtoPersistanceManager persistenceManager, long userId){
            super(persistenceManager, userId);
        }

        @Override
        protected boolean evaluateCloseInfo(Context context, BannerClosedInfo closedInfo){
            if(closedInfo.getCloseCount() == 0){
                return true;
            }

            // Indexes the sequence at closes plus one: 1 close waits fib(2)=1 day, 2 wait 2, 3
            // wait 3, 4 wait 5 and 5 wait 8. There is no cap, unlike StaticClosedCondition.
            final int timesClosed = closedInfo.getCloseCount() + 1;
            final int daysFibonacci = fibonacci(timesClosed);

            Date now = ServerUtils.getServerTimeNow(context);
            final long timeDifference = now.getTime() - closedInfo.getLastCloseDate().getTime();
            long same_day_number = TimeUnit.DAYS.convert(timeDifference,TimeUnit.MILLISECONDS);

            return same_day_number >= daysFibonacci;
        }

        /**
         * Uses plain double recursion with fib(0)=0 and fib(1)=1, so the number of calls grows
         * exponentially with the close count.
         */
        private int fibonacci(int number){
            if(number == 0) return 0;
            if(number == 1) return 1;
            return fibonacci(number -1) + fibonacci(number -2);
        }
    }
    /**
     * ActionValidator strategy classes
     */
    public static class ActionAvailableCondition implements BannerFilterCondition{
        private BannerActionValidator actionValidator;

        public ActionAvailableCondition(BannerActionValidator actionValidator){
            this.actionValidator = actionValidator;
        }

        @Override
        public boolean itemAccepted(Context context, BannerItemDTO bannerItem) {
            // A null action is rejected before the validator is called, so the validator only
            // receives banners that have an action.
            return bannerItem.getAction() != null && actionValidator.isBannerActionAvailable(context, bannerItem);
        }
    }
}
