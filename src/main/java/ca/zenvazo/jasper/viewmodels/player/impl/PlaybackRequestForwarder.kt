package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext

/** Forwards `player.setPlaybackRequestWithContentId` bound to a player. */
internal class PlaybackRequestForwarder(
    private val player: JasperKorePlayer,
) : (String, JasperPlaybackSessionContext) -> Unit {
    /**
     * Both arguments pass through in order, and contentId is not checked for emptiness here.
     */
    override fun invoke(contentId: String, context: JasperPlaybackSessionContext) =
        player.setPlaybackRequestWithContentId(contentId, context)
}
