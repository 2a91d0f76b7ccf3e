/*
 * Declares one call that builds a map of shared attribute values keyed by name.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

interface AnalyticsPlatformAttributesProvider {
    fun createGenericAttributes(): Map<String, Any>
}
