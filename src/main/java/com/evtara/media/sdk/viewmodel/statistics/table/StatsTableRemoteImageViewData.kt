/*
 * Table image given by a nullable URL; the base image resource is the placeholder, which defaults
 * to the generic one.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

data class StatsTableRemoteImageViewData(
    val imageUrl: String?,
    val imagePlaceholderResource: TrikotImageResource = ZenvaZoImageResources.GENERIC_PLACEHOLDER
) : StatsTableImageViewData(
    imagePlaceholderResource
)
