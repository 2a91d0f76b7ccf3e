/*
 * Groups a type string, a CastMediaStatus list and a request id.
 */
package ca.zenvazo.lib.vidi.player.cast

data class CastMediaInfo(
    val type: String,
    val status: List<CastMediaStatus>,
    val requestId: Int
)
