/*
 * Optional callbacks for player events and navigation requests, where every method has an empty
 * default body, so an implementer overrides only the events it handles.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

interface JasperPlayerEventListener {
    fun onAdEvent(event: JasperAdEvent) {}

    /**
     * The bookmark position arrives in whole seconds, keyed by content id.
     */
    fun onBookmark(contentId: String, timestampInSeconds: Int) {}

    /**
     * The content may be null.
     */
    fun onContentChanged(content: JasperContent?) {}

    fun onControlsOverlayVisibilityChanged(isVisible: Boolean) {}

    /**
     * The position is reported as whole seconds in an Int, so sub-second progress is not visible
     * here.
     */
    fun onPlaybackPositionChanged(positionInSeconds: Int) {}

    fun onPlaybackSessionEnded() {}

    fun onUserInteraction(userInteraction: JasperUserInteraction) {}

    fun onPlayerStateChanged(state: JasperPlayerState) {}

    fun handleNavigateBack() {}

    fun handleNavigationToSignIn() {}

    fun handleMultiplex() {}

    fun handleNavigationToWifiOnlySetting() {}

    fun handleFullscreen() {}

    fun handleNavigationToSubscription(contentId: String) {}

    fun handleNavigationToSignInForUpNext(context: JasperUpNextContext) {}

}
