/*
 * Models an ad slot as either Fixed or Inserted; both carry an ad unit ID and slot name.
 */
package com.zenvazo.grandpool.model.advertisement

sealed interface GPAdModel {
    val adUnitID: String
    val slotName: String

    data class Fixed(
        override val adUnitID: String,
        override val slotName: String
    ) : GPAdModel

    /**
     * Adds a first index and an optional repeat frequency.
     */
    data class Inserted(
        override val adUnitID: String,
        override val slotName: String,
        val firstIndex: Int,
        val repeatFrequency: Int?
    ) : GPAdModel
}
