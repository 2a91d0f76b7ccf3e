/*
 * Classifies endpoints by four flags: API URL, caching, cache-header override and metric
 * interception.
 */
package com.welredor.android.network

internal enum class EndpointType(val apiUrl: Boolean, val cached: Boolean, val overrideCacheHeader: Boolean, val interceptMetrics: Boolean) {
    CDN(false, true, true, false),
    API(true, false, false, true),
    CACHED_API(true, true, false, true)
}
