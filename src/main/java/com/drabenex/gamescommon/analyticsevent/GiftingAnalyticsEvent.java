/*
 * Empty, deprecated BaseAnalyticsEvent subclass that serves as the parent type for gifting events.
 */
package com.drabenex.gamescommon.analyticsevent;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

@Deprecated
public class GiftingAnalyticsEvent extends BaseAnalyticsEvent{

}
