/*
 * Fetches CAPI constraints and, only when their blackout flag differs from the video metadata's,
 * copies them onto Axis metadata and has the event listener clear or draw the blackout view.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.video.AxisVideoMetadata

internal suspend fun VidiPlayer.PluginsCallback.checkBlackout(player: VidiPlayer) {
    val constraints = try {
        player.networkService.getCapiConstraints()
    } catch (e: Exception) {
        // A failed constraints fetch returns early, leaving the metadata and views untouched.
        return
    }

    try {
        if (constraints != null &&
            videoMetadata.isBlackoutAllowed !=
            constraints.blackout.isAllowed
        ) {
            (videoMetadata as? AxisVideoMetadata)?.let {
                it.capiConstraints = constraints
            }

            val isBlackoutAllowed = constraints.blackout.isAllowed
            val url = constraints.blackout.blackoutImage?.url

            if (isBlackoutAllowed) {
                player.playerEventListener?.onClearBlackoutView()
            } else {
                player.playerEventListener?.onDrawBlackoutView(url.orEmpty())
            }
        }
    } catch (e: Exception) {
    }
}
