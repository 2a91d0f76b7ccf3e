/*
 * Implements JasperCastProperties by forwarding each call to the player's platformPlayer.
 */
package ca.zenvazo.jasper.player

import org.reactivestreams.Publisher

class CastPropertiesAdapter(private val player: JasperKorePlayer): JasperCastProperties {

    /**
     * This is a getter, not a stored field, so each call reaches whichever platformPlayer the
     * player holds at that moment.
     */
    private val playerView get() = player.platformPlayer

    override fun handleFullscreen() {
        playerView.handleFullscreen()
    }

    override fun handleNavigationToSubscription(contentId: String) {
        playerView.handleNavigationToSubscription(contentId)
    }

    override fun isFullscreen(): Publisher<Boolean> {
        return playerView.isFullscreen
    }
}
