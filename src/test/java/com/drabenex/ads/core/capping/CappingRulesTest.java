/*
 * Wires DefaultIsAdAllowed and DefaultNotifyAdShown to one metrics repository kept in shared
 * preferences, to a rule list held in a field and to a clock read from a field, so each test can
 * swap the rules and move time forward. notifyAdShown records a display of a type, and isAdAllowed
 * decides for a space configuration. The tests check a count per reset period, a thirty-day
 * period, and two rules whose triggers include banners while only interstitials are targeted.
 */
package com.drabenex.ads.core.capping;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.drabenex.ads.core.capping.action.DefaultIsAdAllowed;
import com.drabenex.ads.core.capping.action.DefaultNotifyAdShown;
import com.drabenex.ads.core.capping.domain.CappingRule;
import com.drabenex.ads.core.capping.domain.DefaultAdDisplayMetricsRepository;
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository;
import com.drabenex.ads.core.capping.infrastructure.AdDisplayMetricsJsonCodec;
import com.drabenex.ads.core.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Capping as AdsModule wires it: displays counted into shared preferences, rules checked on them. */
@RunWith(RobolectricTestRunner.class)
public class CappingRulesTest {

    /**
     * Clock in milliseconds, read through the lambdas; rule periods are in seconds, so a 60-second
     * period is passed by adding 60_000.
     */
    private long now = 1_000_000L;
    /**
     * Read by the repository lambda at each call, so assigning it inside a test takes effect
     * without rebuilding the actions.
     */
    private List<CappingRule> rules;
    private DefaultIsAdAllowed isAdAllowed;
    private DefaultNotifyAdShown notifyAdShown;

    /**
     * The fourth argument is the type the rules match; both spaces share a name and server and
     * differ only in type.
     */
    private final AdSpaceConfiguration interstitial = new AdSpaceConfiguration("dashboard", "admob", "unit-1", "interstitial", Collections.emptyMap());
    private final AdSpaceConfiguration banner = new AdSpaceConfiguration("dashboard", "admob", "unit-2", "banner", Collections.emptyMap());

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultAdDisplayMetricsRepository metrics = new DefaultAdDisplayMetricsRepository(
                new SharedPreferencesStore(context.getSharedPreferences("ad_display_metrics", Context.MODE_PRIVATE)),
                new AdDisplayMetricsJsonCodec());
        SyncCappingRuleRepository repository = () -> rules;
        // Both actions share the same metrics and clock, so a display recorded by notifyAdShown is
        // counted by isAdAllowed.
        isAdAllowed = new DefaultIsAdAllowed(repository, metrics, () -> now);
        notifyAdShown = new DefaultNotifyAdShown(repository, metrics, () -> now);
    }

    private static HashSet<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    public void interstitialsAreCappedPerPeriodAndAllowedAgainAfterIt() {
        // Arguments are trigger types, target types, amount and reset period in seconds: at most
        // two interstitials every 60 seconds.
        rules = Collections.singletonList(new CappingRule(set("interstitial"), set("interstitial"), 2, 60));
        assertTrue(isAdAllowed.invoke(interstitial));
        notifyAdShown.invoke("interstitial");
        assertTrue(isAdAllowed.invoke(interstitial));
        notifyAdShown.invoke("interstitial");
        // Two displays within the period reach the amount of 2, so a third is refused.
        assertFalse(isAdAllowed.invoke(interstitial));
        // The space's type is banner, which is not in the rule's targets, so the count of 2 does
        // not affect it.
        assertTrue("banners are not targeted", isAdAllowed.invoke(banner));

        // Advancing by exactly 60_000 ms covers the 60-second period, which is enough for
        // interstitials to be allowed again.
        now += 60_000L;
        assertTrue(isAdAllowed.invoke(interstitial));
        notifyAdShown.invoke("interstitial");
        notifyAdShown.invoke("interstitial");
        assertFalse(isAdAllowed.invoke(interstitial));
    }

    @Test
    public void aMonthlyCapHoldsWithinTheMonth() {
        // 30 * 86400 = 2,592,000 seconds, thirty days, with an amount of one.
        rules = Collections.singletonList(new CappingRule(set("interstitial"), set("interstitial"), 1, 30 * 86400));
        notifyAdShown.invoke("interstitial");
        // One day, 86_400_000 ms, is still well inside the thirty-day period.
        now += 86_400_000L;
        assertFalse("one a month, shown yesterday", isAdAllowed.invoke(interstitial));
    }

    @Test
    public void everyRuleMustPassAndTriggersCountOtherTypes() {
        // a banner display counts against interstitials; the daily rule caps once the hourly resets
        rules = Arrays.asList(
                new CappingRule(set("banner", "interstitial"), set("interstitial"), 3, 3600),
                new CappingRule(set("banner", "interstitial"), set("interstitial"), 4, 86400));
        // Both types are triggers, so after one banner and one interstitial the count is 2, under
        // the hourly amount of 3.
        notifyAdShown.invoke("banner");
        notifyAdShown.invoke("interstitial");
        assertTrue(isAdAllowed.invoke(interstitial));
        notifyAdShown.invoke("banner");
        // The second banner makes 3 displays within the hour, so the hourly rule refuses although
        // the daily rule (4) would still allow.
        assertFalse(isAdAllowed.invoke(interstitial));

        now += 3_600_000L;
        // The hourly window has passed, while the daily rule has counted 3 of its 4.
        assertTrue(isAdAllowed.invoke(interstitial));
        notifyAdShown.invoke("interstitial");
        assertFalse("daily limit of 4 reached", isAdAllowed.invoke(interstitial));
    }
}
