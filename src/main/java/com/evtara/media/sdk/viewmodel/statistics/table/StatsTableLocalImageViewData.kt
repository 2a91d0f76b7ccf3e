/*
 * Local table image whose resource is also the base image resource, defaulting to the generic
 * placeholder.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

data class StatsTableLocalImageViewData(
    val image: TrikotImageResource = ZenvaZoImageResources.GENERIC_PLACEHOLDER
) : StatsTableImageViewData(
    image
)
