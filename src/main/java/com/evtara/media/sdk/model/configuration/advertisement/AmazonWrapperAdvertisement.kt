package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so AmazonWrapperAdvertisement() supplies the fallback values the
 * override serializer uses.
 */
@Instrumented
@OverrideSerializer
@Serializable
data class AmazonWrapperAdvertisement(
    val enabled: Boolean = false,
    // Must be present in serialized form even though the constructor has a default
    @Required val appId: String = "",
    val slots: Map<String, String> = emptyMap()
): java.io.Serializable
