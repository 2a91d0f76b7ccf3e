/*
 * Serializable record that identifies a favourite by its string id alone.
 */
package com.evtara.media.sdk.model.domain

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class Favourite(val id: String)
