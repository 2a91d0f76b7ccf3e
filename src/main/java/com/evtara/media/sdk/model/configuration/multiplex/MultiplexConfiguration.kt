package com.evtara.media.sdk.model.configuration.multiplex

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode to these values.
 */
@Serializable
@OverrideSerializer
@Instrumented
data class MultiplexConfiguration(
    /**
     * Content api query string for collection ids. Check [COLLECTION_URL_TEMPLATE] to get more
     * information
     */
    val collectionUrlTemplate: String = COLLECTION_URL_TEMPLATE,

    /**
     * List of default collection ids.
     */
    val defaultCollectionIds: List<String> = emptyList(),

    /**
     * Maximum number of streams playing at the same time.
     */
    val maximumSimultaneousStreams: Int = MAXIMUM_SIMULTANEOUS_STREAMS,

    /**
     * Flag to toggle support for multiplex
     */
    val enabled: Boolean = false

) {
    /**
     * The escaped dollar keeps a literal $include in the query; {collectionId} is plain text, not
     * Kotlin templating.
     */
    companion object {
        /**
         * A query string for fetching the contents of a collection.
         */
        const val COLLECTION_URL_TEMPLATE =
            "/collections/{collectionId}/contents?\$include=[Authentication,ContentPackages," +
                "ChannelAffiliate,Desc,Images,Episode,Season,Media,ShortDesc,Type]"

        /**
         * Stream cap used when none is configured.
         */
        const val MAXIMUM_SIMULTANEOUS_STREAMS = 5
    }
}
