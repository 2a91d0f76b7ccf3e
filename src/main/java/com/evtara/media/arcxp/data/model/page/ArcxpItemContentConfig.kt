/*
 * Describes where a page item gets its content, decoded by kotlinx.serialization as a sealed
 * polymorphic type. The JSON field "contentService" picks one of three subtypes by its SerialName.
 * Each subtype holds an optional "contentConfigValues" object: the two content-api variants carry
 * a string "_id", and Axis carries an integer axisId.
 */
package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullIntSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The discriminator is matched against each subtype's SerialName, so a renamed SerialName changes
 * which JSON values decode.
 */
@JsonClassDiscriminator("contentService")
@Serializable
@Instrumented
sealed interface ArcxpItemContentConfig {
    @Serializable
    @SerialName("content-api")
    @Instrumented
    data class ArcxpContent(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null,
    ) : ArcxpItemContentConfig {
        @Serializable
        @Instrumented
        data class ContentConfig(
            @SerialName("_id")
            val id: String? = null,
        )
    }

    @Serializable
    @SerialName("content-api-video")
    @Instrumented
    data class ArcxpContentVideo(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null,
    ) : ArcxpItemContentConfig {
        @Serializable
        @Instrumented
        data class ContentConfig(
            @SerialName("_id")
            val id: String? = null,
        )
    }

    @Serializable
    @SerialName("axis-api-custom")
    @Instrumented
    data class Axis(
        @SerialName("contentConfigValues")
        val contentConfig: ContentConfig? = null,
    ) : ArcxpItemContentConfig {
        /**
         * Null when either contentConfigValues or its axisId is absent.
         */
        val axisId: Int?
            get() = contentConfig?.axisId

        @Serializable
        @Instrumented
        data class ContentConfig(
            @Serializable(with = EmptyStringAsNullIntSerializer::class)
            val axisId: Int? = null,
        )
    }

    companion object
}
