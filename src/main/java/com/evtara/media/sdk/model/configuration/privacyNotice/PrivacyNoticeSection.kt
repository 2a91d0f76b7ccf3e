/*
 * Describes one privacy notice section whose optional LocalizeText title and content each default
 * to null when absent from the serialized data.
 */
package com.evtara.media.sdk.model.configuration.privacyNotice

import com.evtara.media.sdk.model.configuration.LocalizeText
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class PrivacyNoticeSection(
    val title: LocalizeText? = null,
    val content: LocalizeText? = null
)
