package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

/**
 * The configuration's url templates: content is the article content url and shareArticle the
 * article's share url, each with an {id} placeholder. Either a decoded Value or NotSet.
 */
sealed class DynamicUrlsConfiguration {
    @Serializable
    data class Value(
        val content: String,
        val shareArticle: String? = null,
    ) : DynamicUrlsConfiguration(), java.io.Serializable

    data object NotSet : DynamicUrlsConfiguration()
}
