/*
 * Derives ad-unit and brand-configuration values from a VideoViewData, choosing between live and
 * on-demand values by isLive; live media titles come from the broadcaster matched by the video's
 * name.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.usecase.viewdata.VideoViewData

fun VideoViewData.broadcaster(): Brand.Broadcaster? {
    // A null name is looked up as an empty code.
    return Brand.codeToBroadcaster(name.orEmpty())
}

fun VideoViewData.toJasperBrandConfigurationPage(): BaseJasperBrandConfigurationBuilder.Page {
    return if(isLive) {
        BaseJasperBrandConfigurationBuilder.Page.Live
    } else {
        BaseJasperBrandConfigurationBuilder.Page.Vod(contentCategory)
    }
}

fun VideoViewData.toPagePrefixAdUnitComponent(): String? {
    return if(isLive) {
        "watch"
    } else {
        // An empty keyword list gives null.
        keywords.firstOrNull()
    }
}

fun VideoViewData.toMediaTitleAdUnitComponent(): String {
    return if (isLive) {
        broadcaster()?.mediaTitle.orDefault(value = "na")
    } else {
        name.orDefault(value = "na")
    }
}
