/*
 * Immutable article settings that kotlinx.serialization can decode; every field has a default, so
 * missing keys do not fail decoding.
 */
package com.evtara.media.sdk.model.configuration.article

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Only css, autoPlayEnabled and the two story limits are nullable, so null can mean unset.
 */
@Serializable
@Instrumented
public data class ArticleConfiguration(
    val baseUrl: String = "",
    val apiKey: String = "",
    val brandApiCode: String = "",
    val patternToDeepLink: Map<String, String> = emptyMap(),
    val css: CssThemes? = null,
    val autoPlayEnabled: Boolean? = null,
    val metaAppId: String = "",
    val metaClientToken: String = "",
    val maxStoriesFromContext: Int? = null,
    val maxStoriesFromRelatedStories: Int? = null,
)
