/*
 * Sealed ad view data: either the NotSet object or a Value holding three ad-slot strings.
 */
package com.zenvazo.grandpool.usecase.viewdata

sealed interface GPAdViewData : GPViewData {
    data object NotSet : GPAdViewData
    data class Value(
        val identifier: String,
        val adUnitID: String,
        val slotName: String
    ) : GPAdViewData
}
