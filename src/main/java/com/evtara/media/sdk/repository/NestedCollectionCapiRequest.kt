/*
 * Bundles the two URLs that fetchNestedCollection needs into one data-class value with value-based
 * equality.
 */
package com.evtara.media.sdk.repository

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class NestedCollectionCapiRequest(
    val url: String,
    val nestedCollectionUrl: String,
)
