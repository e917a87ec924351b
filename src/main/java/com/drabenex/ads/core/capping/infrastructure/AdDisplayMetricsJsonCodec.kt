/*
 * Converts AdDisplayMetrics to and from a JSON object that holds a triggers string array and a
 * metrics array of objects with amount, period and reset_time. decode reads the triggers into a
 * set and maps each metrics entry through AdDisplayMetricJsonMapper.INSTANCE, while encode builds
 * the same shape. A round trip only works if that mapper reads the keys serializeMetric writes.
 */
package com.drabenex.ads.core.capping.infrastructure

import com.drabenex.ads.core.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.capping.domain.AdDisplayMetrics
import com.drabenex.ads.core.capping.domain.AdDisplayMetricsCodec
import com.drabenex.ads.core.capping.domain.ResetByPeriodPolicy

import org.json.JSONArray
import org.json.JSONObject

class AdDisplayMetricsJsonCodec : AdDisplayMetricsCodec {
    override fun decode(encoded: String): AdDisplayMetrics {
        return parseMetrics(encoded)
    }

    override fun encode(metrics: AdDisplayMetrics): String {
        return serializeMetrics(metrics)
    }

    private fun parseMetrics(json: String): AdDisplayMetrics {
        val root = JSONObject(json)

        // getJSONArray throws JSONException when the key is missing or does not hold an array, so
        // a malformed string fails the whole decode.
        val triggersArray = root.getJSONArray(TRIGGERS_KEY)
        val triggers = parseTriggers(triggersArray)

        val metricsArray = root.getJSONArray(METRICS_KEY)
        val metrics = parseList(metricsArray, AdDisplayMetricJsonMapper.INSTANCE)

        return AdDisplayMetrics(triggers, metrics)
    }

    private fun parseTriggers(array: JSONArray): Set<String> {
        // Duplicate trigger names collapse into one entry here.
        return (0 until array.length()).map { i -> array.getString(i) }.toSet()
    }

    private fun <T> parseList(array: JSONArray, transform: (JSONObject) -> T): List<T> {
        // The cast throws ClassCastException if an element is not a JSON object.
        return (0 until array.length()).map { i -> transform(array[i] as JSONObject) }
    }

    private fun serializeMetrics(metrics: AdDisplayMetrics): String {
        val root = JSONObject()

        val triggersArray = JSONArray()
        metrics.triggers.forEach { trigger -> triggersArray.put(trigger) }
        root.put(TRIGGERS_KEY, triggersArray)

        val metricsArray = JSONArray()
        metrics.metrics.forEach { metric -> metricsArray.put(serializeMetric(metric)) }
        root.put(METRICS_KEY, metricsArray)

        return root.toString()
    }

    private fun serializeMetric(metric: AdDisplayMetric): JSONObject {
        val root = JSONObject()
        root.put(AMOUNT_KEY, metric.amount)
        // This cast throws ClassCastException for any other policy type, so only period-based
        // metrics can be encoded.
        val resetPolicy = metric.resetPolicy as ResetByPeriodPolicy
        root.put(PERIOD_KEY, resetPolicy.periodInSeconds)
        // Storing the last reset time keeps the window position in the encoded form, not just the
        // count.
        root.put(RESET_TIME_KEY, resetPolicy.lastResetTime)
        return root
    }

    companion object {
        private const val TRIGGERS_KEY = "triggers"
        private const val METRICS_KEY = "metrics"
        private const val AMOUNT_KEY = "amount"
        private const val PERIOD_KEY = "period"
        private const val RESET_TIME_KEY = "reset_time"

    }
}
