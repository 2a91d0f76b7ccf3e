/*
 * Holds an enabled flag and an integer jump time.
 */
package ca.zenvazo.lib.vidi.player.upnext

data class UpNextJump(
    val enabled: Boolean,
    val jumpTime: Int
)
