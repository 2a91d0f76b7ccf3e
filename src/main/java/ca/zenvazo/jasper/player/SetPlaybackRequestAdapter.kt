/*
 * Exposes setPlaybackRequestWithContentId as a two-argument function. The content ID and session
 * context pass straight through to the player.
 */
package ca.zenvazo.jasper.player

internal class SetPlaybackRequestAdapter(
    private val player: JasperKorePlayer
) : (String, JasperPlaybackSessionContext) -> Unit {

    override fun invoke(contentId: String, sessionContext: JasperPlaybackSessionContext) =
        player.setPlaybackRequestWithContentId(
            contentId,
            sessionContext
        )
}
