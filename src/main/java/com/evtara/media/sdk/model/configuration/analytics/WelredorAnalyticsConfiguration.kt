/*
 * Serializable holder for the analytics enabled flag, project id and API key, annotated
 * OverrideSerializer.
 */
package com.evtara.media.sdk.model.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class WelredorAnalyticsConfiguration(val enabled: Boolean, val projectId: String, val apiKey: String)
