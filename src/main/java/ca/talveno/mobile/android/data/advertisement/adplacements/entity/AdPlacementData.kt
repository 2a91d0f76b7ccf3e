/*
 * One ad slot entry; repeat frequency and tag override may be absent.
 */
package ca.talveno.mobile.android.data.advertisement.adplacements.entity

data class AdPlacementData(
        val slotName: String,
        val firstIndex: Int,
        val repeatFrequency: Int? = null,
        val tagOverride: String? = null
)
