/*
 * Service whose one entry point starts its work on demand.
 */
package com.evtara.media.sdk.service

interface AnalyticsService {
    fun initialize()
}
