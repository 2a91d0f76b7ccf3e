/*
 * Exposes the player's platform-configured notification as a callback that takes no arguments.
 */
package ca.zenvazo.jasper.player

internal class PlaybackConfiguredAdapter(
    private val player: JasperKorePlayer
) : () -> Unit {

    override fun invoke() = player.playbackSuccessfullyConfiguredOnPlatform()
}
