/*
 * Holds a start and an end position as doubles.
 */
package ca.zenvazo.lib.vidi.player.upnext

data class UpNextWindow(
        val start: Double,
        val end: Double
)
