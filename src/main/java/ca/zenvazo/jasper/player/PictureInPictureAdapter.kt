/*
 * Turns the platform player's picture-in-picture setter into a plain Boolean callback that passes
 * the flag through unchanged.
 */
package ca.zenvazo.jasper.player

internal class PictureInPictureAdapter(
    private val platformPlayer: JasperPlatformPlayer
) : (Boolean) -> Unit {

    override fun invoke(isPipEnabled: Boolean) = platformPlayer.setPictureInPictureEnabled(isPipEnabled)
}
