/*
 * Lists the actions the minimized player overlay can trigger, from playback and volume to
 * navigation and fullscreen; every method has an empty default, so implementers override only the
 * ones they handle.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface MinimizedPlayerOverlayActionDelegate {
    fun handleNavigationToSubscription(id: String) {}
    fun onPlayAction(
        contentId: String,
        comingFrom: JasperPlaybackSessionContextComingFrom
    ) {}
    fun onPlayPause() {}
    fun onRestartAction() {}
    fun onSetMute(isMuted: Boolean) {}
    fun onSetVolume(value: Int) {}
    fun navigateBack() {}
    fun onToggleFullscreen() {}
    fun onPause() {}
    fun onPlay() {}
}
