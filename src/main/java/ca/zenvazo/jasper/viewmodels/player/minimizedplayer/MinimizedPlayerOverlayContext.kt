/*
 * Gathers what a minimized player overlay reads into one value: streams of ad, accessibility,
 * sign-in and playback state, the player engine, the interaction monitor, fixed up-next settings,
 * and a callback that takes a content id and session context.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import org.reactivestreams.Publisher

/**
 * The Publisher properties deliver values only through subscription. The Boolean, configuration
 * and view type are fixed when the object is built. Generated equality covers the lambda too, so
 * copies made with different lambda instances may not compare equal.
 */
data class MinimizedPlayerOverlayContext(
    val endContentItem: Publisher<EndContentItem>,
    val player: KorePlayerEngine,
    val userInteractionMonitor: UserInteractionMonitor,
    val isUpcomingCsaiAd: Publisher<Boolean>,
    val isAccessibilityActive: Publisher<Boolean>,
    val isAuthenticated: Publisher<Boolean>,
    val isPlayingAdsOrInError: Publisher<Boolean>,
    val playerStartedPlayingContent: Publisher<Boolean>,
    val upNextConfiguration: JasperBrandPlayerUpNextConfiguration,
    val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    val isBackArrowEnabled: Boolean,
    val upNextViewType: JasperUpNextViewType,
    val updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
)
