/*
 * Abstract, empty, deprecated base class that groups the common game events under
 * BaseAnalyticsEvent.
 */
package com.drabenex.gamescommon.analyticsevent;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

@Deprecated
public abstract class CommonBaseEvent extends BaseAnalyticsEvent{

}
