package com.evtara.media.articles.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * An oEmbed answer: the embed's markup and, when the provider gives one, its width in pixels (some
 * providers send it as a number, others as a string).
 */
@Instrumented
@Serializable
data class AcOEmbedResponse(
    val html: String,
    val width: String? = null,
)
