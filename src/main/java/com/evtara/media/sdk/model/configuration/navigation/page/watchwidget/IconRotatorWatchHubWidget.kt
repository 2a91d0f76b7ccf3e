/*
 * Models a watch hub widget holding a list of icon entries, decoded with kotlinx.serialization as
 * the polymorphic subtype tagged by TYPE_NAME; each entry pairs an id and a league icon type with
 * optional video collection references.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.watchwidget

import com.evtara.media.sdk.model.configuration.ThemedImageUrl
import com.evtara.media.sdk.model.domain.ApiSource
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every constructor field has a default, so a payload with only the type tag decodes to an empty
 * widget from the CAPI source with recommendations shown.
 */
@Serializable
@SerialName(IconRotatorWatchHubWidget.TYPE_NAME)
@Instrumented
class IconRotatorWatchHubWidget(
    @SerialName("icons") val icons: List<IconRotatorItem> = emptyList(),
    @SerialName("source") val source: ApiSource = ApiSource.CAPI,
    @SerialName("showRecommendations") val showRecommendations: Boolean = true,
    @SerialName("title") override val title: String? = null,
    @SerialName("imageUrl") override val imageUrl: ThemedImageUrl? = null,
    @SerialName("analyticsName")
    override val analyticsNameRaw: String? = null,
) : WatchHubWidget {

    /**
     * Transient keeps type out of the encoded fields; it is always TYPE_NAME.
     */
    @Transient
    override val type = TYPE_NAME

    /**
     * id and type have no defaults, so an entry missing either fails to decode; both video
     * collection fields fall back to empty strings.
     */
    @Serializable
    @Instrumented
    data class IconRotatorItem(
        @SerialName("id") val id: String,
        @SerialName("type") val type: IconType,
        @SerialName("videoCollectionUrl") val videoCollectionUrl: String = "",
        @SerialName("videoCollectionId") val videoCollectionId: String = "",
    )

    @Serializable
    @Instrumented
    enum class IconType {
        /**
         * Only the value league is recognised; other strings fail decoding under default settings.
         */
        @SerialName("league")
        LEAGUE,
    }

    companion object {
        /**
         * Used by both the class SerialName and the type property, so the serial tag and reported
         * type stay equal.
         */
        const val TYPE_NAME = "IconRotator"
    }
}
