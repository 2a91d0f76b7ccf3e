/*
 * Exposes the player's playback-session-ended handler as a callback that takes no arguments.
 */
package ca.zenvazo.jasper.player

internal class PlaybackSessionEndedAdapter(
    private val player: JasperKorePlayer
) : () -> Unit {

    override fun invoke() = player.onPlayerPlaybackSessionEnded()
}
