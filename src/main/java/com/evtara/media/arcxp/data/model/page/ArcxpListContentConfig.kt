package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Describes the content configuration for an Arc content service.
 *
 * The `contentService` discriminator in the JSON payload determines the object type
 * and the corresponding `@SerialName` annotation determines the serialized name.
 */
@Serializable
@JsonClassDiscriminator("contentService")
sealed interface ArcxpListContentConfig {
    /**
     * Represents an Arcxp collection content configuration.
     *
     * Example JSON:
     * ```
     * {
     *   "contentService": "content-api-collections",
     *   "contentConfigValues": {
     *     "content_alias": "canada-top-stories",
     *     "from": "0",
     *     "size": "15",
     *     "_id": "..."
     *   }
     * }
     * ```
     *
     * @param contentConfig The content configuration for a collection.
     */
    @Serializable
    @SerialName("content-api-collections")
    data class ArcxpCollection(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null
    ) : ArcxpListContentConfig {

        /**
         * Returns the content alias of the collection.
         *
         * @return The content alias as a string, or null if undetermined.
         */
        val contentAlias: String?
            get() = contentConfig?.contentAlias

        /**
         * Represents the content configuration details for a collection.
         *
         * Example JSON:
         * ```
         * {
         *   "content_alias": "canada-top-stories",
         *   "from": "0",
         *   "size": "15",
         *   "_id": "..."
         * }
         * ```
         *
         * @param contentAlias The content alias of the Arcxp collection.
         * @param from The starting offset for paginated content.
         * @param size The number of items to retrieve in a paginated content.
         */
        @Serializable
        data class ContentConfig(
            @SerialName("_id")
            val id: String? = null,
            @SerialName("content_alias")
            val contentAlias: String? = null,
            @Serializable(with = EmptyStringAsNullIntSerializer::class)
            val from: Int? = null,
            @Serializable(with = EmptyStringAsNullIntSerializer::class)
            val size: Int? = null
        )
    }

    /**
     * Represents an Arcxp section content configuration.
     *
     * Example JSON:
     * ```
     * {
     *   "contentService": "story-feed-sections",
     *   "contentConfigValues": {
     *     "includeSections": "/canada",
     *     "feedOffset": "0",
     *     "feedSize": "15"
     *   }
     * }
     * ```
     *
     * @param contentConfig The content configuration for a section.
     */
    @Serializable
    @SerialName("story-feed-sections")
    data class ArcxpSection(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null
    ) : ArcxpListContentConfig {

        /**
         * Returns the section ID for an Arc section.
         *
         * @return The section ID as a string, or null if undetermined.
         */
        val sectionId: String?
            get() = contentConfig?.includeSections

        /**
         * Represents the content configuration details for a section.
         *
         * Example JSON:
         * ```
         * {
         *   "includeSections": "/canada",
         *   "feedOffset": "0",
         *   "feedSize": "15"
         * }
         * ```
         *
         * @param feedOffset The starting offset for paginated content.
         * @param feedSize The number of items to retrieve in a paginated content.
         * @param includeSections The section ID of the Arcxp content.
         */
        @Serializable
        data class ContentConfig(
            @Serializable(with = EmptyStringAsNullIntSerializer::class)
            val feedOffset: Int? = null,
            @Serializable(with = EmptyStringAsNullIntSerializer::class)
            val feedSize: Int? = null,
            val includeSections: String? = null
        )
    }

    /**
     * Represents an Axis Arcxp collection content configuration.
     *
     * Example JSON:
     * ```
     * {
     *   "contentService": "axis-collection-api-custom",
     *   "contentConfigValues": {
     *     "axisCollectionId": "68751"
     *   }
     * }
     * ```
     *
     * @param contentConfig The content configuration for an Axis collection object.
     */
    @Serializable
    @SerialName("axis-collection-api-custom")
    data class Axis(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null
    ) : ArcxpListContentConfig {

        /**
         * Returns the Axis collection ID for an Arc Axis collection.
         *
         * @return The ID as an integer, or null if undetermined.
         */
        val axisCollectionId: Int?
            get() = contentConfig?.axisCollectionId

        /**
         * Represents the content configuration details for a content of type Axis collection.
         *
         * Example JSON:
         * ```
         * {
         *   "axisCollectionId": "68751"
         * }
         * ```
         *
         * @param axisCollectionId The collection's Axis ID.
         */
        @Serializable
        data class ContentConfig(
            @Serializable(with = EmptyStringAsNullIntSerializer::class)
            val axisCollectionId: Int? = null
        )
    }

    /**
     * Represents an unknown content configuration.
     */
    @Serializable
    data object Unknown : ArcxpListContentConfig
}
