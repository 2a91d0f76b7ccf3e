/*
 * Declares what a player view offers the player: the ad container, video view and context,
 * playback commands, and callbacks for state, ad, content, position, interaction and session
 * events. Request methods cover fullscreen, back navigation, sign-in, subscription, multiplex,
 * picture-in-picture, captions and overlay disabling. Implementations get events through the
 * on-methods and act on user-facing requests through the handle-methods.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.view.ViewGroup

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface JasperPlayerViewInterface {

  val playerAdView: ViewGroup
  val playerView: PlayerView
  val playerViewContext: Context
  /**
   * Takes the IMA display container and factory so the implementation can register its own overlay
   * views as friendly obstructions for ad viewability measurement.
   */
  fun registerFriendlyObstructions(adDisplayContainer: AdDisplayContainer, imaSdkFactory: ImaSdkFactory)
  /**
   * The parameter is nullable, so callers may clear the player as well as set one.
   */
  fun setPlayer(player: ExoPlayer?)
  fun showOrHideAdOverlay()
  fun play()
  fun pause()
  fun preparePauseAd(adData: JasperDisplayAdData)
  fun handleError(error: JasperPlayerError): Boolean
  fun onPlayerStateChanged(state: JasperPlayerState)
  fun onAdEvent(event: JasperAdEvent)
  fun onContentChanged(content: JasperContent?)
  fun onUserInteraction(userInteraction: JasperUserInteraction)
  /**
   * Position arrives in whole seconds as an Int, not milliseconds.
   */
  fun onPlaybackPositionChanged(positionInSeconds: Int)
  fun onPlaybackSessionEnded()
  fun onControlsOverlayVisibilityChanged(isVisible: Boolean)
  /**
   * The view receives both the content id and the bookmark time, in whole seconds.
   */
  fun onBookmark(contentId: String, timestampInSeconds: Int)
  fun handleFullscreen()
  fun handleNavigateBack()
  fun handleNavigationToSignIn()
  fun handleNavigationToSignInForUpNext(context: JasperUpNextContext)
  fun handleNavigationToSubscription(contentId: String)
  fun handleMultiplex()
  fun setPictureInPictureEnabled(enabled: Boolean)
  /**
   * Unlike setPictureInPictureEnabled, this returns a Boolean result for the start request.
   */
  fun startPictureInPicture() : Boolean
  fun closedCaptionHandledExternally(handledExternally: Boolean)
  fun configureTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration)
  fun setOverlaysAndControlsDisabled(disabled: Boolean)
}
