/*
 * Holds the serializable view model for a video and two extension functions that choose its
 * broadcaster tag. VideoViewData is built either by deserialization or by toVideoViewData from a
 * JasperContent, and it derives multiplexNavigationData and requiresTsnPlus from its own fields at
 * construction. getTagImage and getTagLabel both branch on the broadcaster returned by
 * broadcaster(). When that broadcaster matches no listed case, both fall back to the TSN+ image or
 * label only if requiresTsnPlus or hasTsnPlusTag is true.
 */
package com.evtara.media.sdk.usecase.viewdata

import ca.zenvazo.jasper.player.models.JasperContent
import com.dralanor.trikot.kword.I18N
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.brand.Brand.Broadcaster
import com.evtara.media.sdk.extensions.broadcaster
import com.evtara.media.sdk.model.datacrunch.DateWithTimeDeserializer
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every field except id has a default, so decoded data or callers may supply only id; source
 * defaults to ApiSource.CAPI.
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
    val isHDR: Boolean? = null,
) {
    /**
     * Marked transient, so it is never written out and is recomputed from isLive and id each time
     * an instance is created; a live video with id 42 gets default multiplex navigation pointing
     * at AxisContentId(42).
     */
    @Transient
    val multiplexNavigationData: MultiplexNavigationData? =
        if (isLive) {
            MultiplexNavigationData(
                MultiplexNavigationDataType.DefaultMultiplexNavigationData(defaultAxisContentId = id),
            )
        } else {
            null
        }

    // True when any resource code is "tsnp", ignoring case
    @Transient
    val requiresTsnPlus: Boolean = resourceCodes.any { it.lowercase() == "tsnp" }

    companion object {
        /**
         * Maps only the fields JasperContent exposes; the rest keep their defaults. A non-numeric
         * contentId such as "abc" yields AxisContentId(-1) while contentId still keeps "abc".
         * Missing authentication resources mean no authentication is required and resourceCodes is
         * empty.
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

/**
 * Returns the logo for a known TSN or RDS broadcaster; for any other broadcaster it returns the
 * TSN+ logo if either TSN+ flag is set, and null otherwise.
 */
fun VideoViewData.getTagImage(): ZenvaZoImageResources? {
    val tagBroadcaster = broadcaster()
    return when (tagBroadcaster) {
        Broadcaster.TSN -> ZenvaZoImageResources.BRAND_LOGO_RED_WITH_TAGLINE_WHITE
        Broadcaster.TSN1 -> ZenvaZoImageResources.TSN_1_CHANNEL_LOGO
        Broadcaster.TSN2 -> ZenvaZoImageResources.TSN_2_CHANNEL_LOGO
        Broadcaster.TSN3 -> ZenvaZoImageResources.TSN_3_CHANNEL_LOGO
        Broadcaster.TSN4 -> ZenvaZoImageResources.TSN_4_CHANNEL_LOGO
        Broadcaster.TSN5 -> ZenvaZoImageResources.TSN_5_CHANNEL_LOGO
        // RDS and RDS1 share the same channel logo.
        Broadcaster.RDS, Broadcaster.RDS1 -> ZenvaZoImageResources.RDS_1_CHANNEL_LOGO
        Broadcaster.RDS2 -> ZenvaZoImageResources.RDS_2_CHANNEL_LOGO
        Broadcaster.RDS_INFO -> ZenvaZoImageResources.RDS_INFO_CHANNEL_LOGO_HORIZONTAL
        Broadcaster.TSN_PLUS -> ZenvaZoImageResources.TSN_PLUS_LOGO_DARK
        else -> if (requiresTsnPlus || hasTsnPlusTag) ZenvaZoImageResources.TSN_PLUS_LOGO_DARK else null
    }
}

/**
 * Known TSN and RDS channels use their broadcaster code as the label, RDS_INFO and TSN_PLUS use
 * translated brand text, and other broadcasters get the translated TSN+ text only when a TSN+ flag
 * is set, otherwise null.
 */
fun VideoViewData.getTagLabel(i18N: I18N): String? {
    val tagBroadcaster = broadcaster()
    return when (tagBroadcaster) {
        Broadcaster.TSN, Broadcaster.TSN1, Broadcaster.TSN2, Broadcaster.TSN3, Broadcaster.TSN4, Broadcaster.TSN5,
        Broadcaster.RDS, Broadcaster.RDS1, Broadcaster.RDS2 -> tagBroadcaster.code
        Broadcaster.RDS_INFO -> i18N.get(KWordTranslation.BRAND_RDS_INFO)
        Broadcaster.TSN_PLUS -> i18N.get(KWordTranslation.BRAND_TSN_PLUS_SERVICES)
        else -> i18N.get(KWordTranslation.BRAND_TSN_PLUS_SERVICES).takeIf { requiresTsnPlus || hasTsnPlusTag }
    }
}
