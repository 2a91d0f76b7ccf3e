/*
 * Holds one item's details; duration is read as seconds when it is turned into info rows.
 */
package ca.zenvazo.lib.vidi.player.info

import ca.zenvazo.lib.vidi.player.metadata.Rating

data class ContentInfo(
    val title: String,
    val description: String,
    val duration: Long,
    val ratings: Map<Rating.Type, Rating>?,
    val broadcastDate: String?
)
