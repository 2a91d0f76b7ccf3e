/*
 * Declares two steps for applying user settings: one from the playback information alone, and one
 * that depends on live-status and player-state streams.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface PlatformPlayerUserSettingsHelper {
    fun applyInitialUserSettings(playbackInformation: JasperPlaybackInformation)
    fun applyInitialContentDependentUserSettings(isLive: Publisher<Boolean>, playerState: Publisher<JasperPlayerState>)
}
