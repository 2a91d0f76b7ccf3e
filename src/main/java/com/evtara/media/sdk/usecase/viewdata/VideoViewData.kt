package com.evtara.media.sdk.usecase.viewdata

import ca.zenvazo.jasper.player.models.JasperContent
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.model.datacrunch.DateWithTimeDeserializer
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only id is required; every other field falls back to its default when absent.
 */
@Serializable
data class VideoViewData(
    val id: AxisContentId,
    val mediaId: Int? = null,
    val contentId: String? = null,
    val contentCategory: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val isLive: Boolean = false,
    @Serializable(with = DateWithTimeDeserializer::class)
    val lastModifiedDateTime: DateTimeTz? = null,
    val isAuthenticationRequired: Boolean = false,
    val resourceCodes: List<String> = emptyList(),
    @Serializable(with = DateWithTimeDeserializer::class)
    val scheduleStartDateTime: DateTimeTz? = null,
    @Serializable(with = DateWithTimeDeserializer::class)
    val scheduleEndDateTime: DateTimeTz? = null,
    val hasTsnPlusTag: Boolean = false,
    val categories: List<String>? = null,
    val collectionUrl: String? = null,
    val collectionId: String? = null,
    val source: ApiSource = ApiSource.CAPI,
    val episode: Int? = null,
    val channelAffiliate: SportsChannelAffiliate? = null,
    val keywords: List<String> = emptyList(),
    val playbackLanguage: String? = null,
) {
    /**
     * Not serialized. It is rebuilt from isLive and id whenever an instance is built or decoded,
     * so it always matches them.
     */
    @Transient
    val multiplexNavigationData: MultiplexNavigationData? =
        if (isLive) {
            MultiplexNavigationData(
                MultiplexNavigationDataType.DefaultMultiplexNavigationData(contentId = id),
            )
        } else {
            // Content that is not live never carries multiplex navigation data.
            null
        }

    // True when any resource code is "tsnp", ignoring case
    @Transient
    val requiresTsnPlus: Boolean = resourceCodes.any { it.lowercase() == "tsnp" }

    companion object {
        /**
         * Maps player content into view data. A contentId that is not an integer gives
         * AxisContentId(-1), and a non-numeric mediaId becomes null. Missing authentication
         * resources mean not required, with no resource codes. Schedule dates, categories and
         * keywords keep their defaults.
         */
        fun JasperContent.toVideoViewData(): VideoViewData =
            VideoViewData(
                id = AxisContentId(this.contentId.toIntOrNull() ?: -1),
                mediaId = this.mediaId?.toIntOrNull(),
                contentId = this.contentId,
                contentCategory = this.mediaType?.toString(),
                name = this.mainTitle,
                desc = this.contentDescription,
                isLive = this.isLive,
                isAuthenticationRequired = this.authenticationResources?.isRequired ?: false,
                resourceCodes =
                    this.authenticationResources
                        ?.resources
                        ?.map { it.resourceCode } ?: emptyList(),
                playbackLanguage = this.contentLanguage,
            )
    }
}
