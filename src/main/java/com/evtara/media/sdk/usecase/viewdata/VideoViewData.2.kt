package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand.Broadcaster
import com.evtara.media.sdk.extensions.broadcaster
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.kword.I18N

/**
 * Channel-specific logos come first. Any other broadcaster falls back to the TSN+ logo when the
 * video is TSN+ gated or tagged, and otherwise gets no tag image.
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
 * Follows the same branches as getTagImage, so a tag label exists exactly when a tag image does.
 */
fun VideoViewData.getTagLabel(i18N: I18N): String? {
    val tagBroadcaster = broadcaster()
    return when (tagBroadcaster) {
        // Numbered channels show their raw broadcaster code, untranslated. Only RDS Info and TSN+
        // use localized names.
        Broadcaster.TSN, Broadcaster.TSN1, Broadcaster.TSN2, Broadcaster.TSN3, Broadcaster.TSN4, Broadcaster.TSN5,
        Broadcaster.RDS, Broadcaster.RDS1, Broadcaster.RDS2 -> tagBroadcaster.code
        Broadcaster.RDS_INFO -> i18N.get(KWordTranslation.BRAND_RDS_INFO)
        Broadcaster.TSN_PLUS -> i18N.get(KWordTranslation.BRAND_TSN_PLUS_SERVICES)
        else -> i18N.get(KWordTranslation.BRAND_TSN_PLUS_SERVICES).takeIf { requiresTsnPlus || hasTsnPlusTag }
    }
}
