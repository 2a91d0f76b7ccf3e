/*
 * Serializable pair of market id and bet id, printed as "marketId:betId".
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import kotlinx.serialization.Serializable

@Serializable
data class BetData(
    val marketId: String,
    val betId: Int
) {
    override fun toString() = "$marketId:$betId"
}
