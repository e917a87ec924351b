/*
 * Adapts ad-library events to the user analytics SDK: track turns each event property into a typed
 * UserInfoAttributes entry and sends the result as a custom event keyed by AdUserInfoKey of the
 * event name. Failures are logged to Crashlytics rather than thrown.
 */
package com.drabenex.kingdoms.ads

import android.content.Context

import com.crashlytics.android.Crashlytics
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.kingdoms.ads.infrastructure.AdUserInfoKey
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoAttributes

import java.math.BigDecimal
import java.util.Date

class CompatTrackingService(val context: Context) : TrackingService {

    /**
     * Set values go into setAttributes unchanged and every other value goes into stringAttributes
     * as its toString form. A later attribute with the same name replaces an earlier one.
     */
    private fun collectAttributes(attributes: UserInfoAttributes, setAttributes: MutableMap<String, Set<String>>, stringAttributes: MutableMap<String, String>) {
        attributes.getAllAttributes().forEach { attribute ->
            if(attribute.value() is Set<*>){
                setAttributes.put(attribute.name(),  (attribute.value() as Set<String>))
            }else{
                stringAttributes.put(attribute.name(), attribute.value().toString())
            }
        }
    }

    override fun track(event: TrackedEvent) {
        try {
            val attributes = UserInfoAttributes()
            val stringAttributes = mutableMapOf<String, String>()
            val setAttributes = mutableMapOf<String, Set<String>>()
            event.properties.entries.forEach {
                // There is no else branch, so a value of any other type, such as a Double or null,
                // is left out of the event. A BigDecimal of 2.50 becomes the Float 2.5.
                when (it.value) {
                    is Int -> attributes.add(it.key, it.value as Int)
                    is String -> attributes.add(it.key, it.value as String)
                    is Float -> attributes.add(it.key, it.value as Float)
                    is Long -> attributes.add(it.key, it.value as Long)
                    is Boolean -> attributes.add(it.key, it.value as Boolean)
                    is Date -> attributes.add(it.key, it.value as Date)
                    is Set<*> -> attributes.add(it.key, it.value as Set<String>)
                    is BigDecimal -> attributes.add(it.key, (it.value as BigDecimal).toFloat())
                }
            }
            collectAttributes(attributes, setAttributes, stringAttributes)
            sendCustomEvent(event.name, attributes)
        } catch (ex: Exception) {
            // Any Exception from conversion or sending ends here, so the event is dropped after
            // logging and the caller is not interrupted.
            Crashlytics.log("Tracking error: ${ex.message}")
        }

    }

    private fun sendCustomEvent(name: String?, attributes: UserInfoAttributes) {
        UserInfoAnalytics.trackCustomEvent(context, AdUserInfoKey(name), attributes)
    }
}
