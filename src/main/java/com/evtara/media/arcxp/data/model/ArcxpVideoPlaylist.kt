/*
 * Holds a serializable list of promo items; the list is empty when the input omits it.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcxpVideoPlaylist(
    val playlistItems: List<ArcxpPromoItem> = emptyList()
)
