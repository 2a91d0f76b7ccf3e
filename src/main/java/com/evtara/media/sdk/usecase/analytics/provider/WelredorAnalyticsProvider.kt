/*
 * Analytics contract that sets identity from tagged aliases and tracks events whose properties are
 * a map of maps.
 */
package com.evtara.media.sdk.usecase.analytics.provider

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WelredorAnalyticsProvider : AnalyticsProvider {

    fun setIdentity(aliases: List<Alias>)

    fun track(eventName: String, properties: Map<String, Map<String, Any>>)
    data class Alias(val tag: String, val identity: String)
}
