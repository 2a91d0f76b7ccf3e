/*
 * Passes a content id and a playback session context to the player, which updates its current
 * playback request. Because the class implements the two-argument function type, it can be passed
 * wherever such a callback is expected. Its invoke only delegates.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext

internal class PlaybackRequestUpdater(
    private val player: JasperKorePlayer,
) : (
    String,
    JasperPlaybackSessionContext,
) -> Unit {
    fun updatePlaybackRequest(contentId: String, playbackSessionContext: JasperPlaybackSessionContext) = player.updateCurrentPlaybackRequestWithContentId(
        contentId,
        playbackSessionContext,
    )

    override fun invoke(contentId: String, playbackSessionContext: JasperPlaybackSessionContext) = updatePlaybackRequest(contentId, playbackSessionContext)
}
