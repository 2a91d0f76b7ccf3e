/*
 * Bundles the cast, playback, tracks and user-settings helpers into one object.
 * KorePlayerDependencyProvider.providePlatformPlayerHelperProvider returns it, so callers reach
 * all four helpers through a single reference.
 */
package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.player.helper.PlatformPlayerCastHelper
import ca.zenvazo.jasper.player.helper.PlatformPlayerPlaybackHelper
import ca.zenvazo.jasper.player.helper.PlatformPlayerTracksHelper
import ca.zenvazo.jasper.player.helper.impl.PlatformPlayerUserSettingsHelper

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlatformPlayerHelperProvider {
    val castHelper: PlatformPlayerCastHelper
    val playbackHelper: PlatformPlayerPlaybackHelper
    val tracksHelper: PlatformPlayerTracksHelper
    val userSettingsHelper: PlatformPlayerUserSettingsHelper
}
