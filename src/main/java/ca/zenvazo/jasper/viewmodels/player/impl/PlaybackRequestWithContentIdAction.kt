package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext

/** Forwards `player.setPlaybackRequestWithContentId` bound to a player. */
internal class PlaybackRequestWithContentIdAction(
    private val player: JasperKorePlayer,
) : (String, JasperPlaybackSessionContext) -> Unit {
    /**
     * The contentId and context reach the player unchanged, and an empty contentId is forwarded as
     * is.
     */
    override fun invoke(contentId: String, context: JasperPlaybackSessionContext) =
        player.setPlaybackRequestWithContentId(contentId, context)
}
