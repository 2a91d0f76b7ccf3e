/*
 * Builds the four player helpers for one platform player and exposes them through
 * PlatformPlayerHelperProvider. The tracks, user-settings and cast helpers are created from the
 * constructor arguments, and the playback helper is then assembled on top of those three. Every
 * helper receives the same CancellableManager.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.helper.PlatformPlayerPlaybackHelper
import ca.zenvazo.jasper.player.helper.impl.PlatformPlayerCastHelperImpl
import ca.zenvazo.jasper.player.helper.impl.PlatformPlayerTracksHelperImpl
import ca.zenvazo.jasper.player.helper.impl.PlatformPlayerUserSettingsHelperImpl
import ca.zenvazo.jasper.player.provider.PlatformPlayerHelperProvider
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class DefaultPlatformPlayerHelperProvider(
    platformPlayer: JasperPlatformPlayer,
    nativePlayer: Publisher<Any?>,
    configuration: JasperConfigurationProvider,
    platformInformation: JasperPlatformInformation,
    userSettingsUseCase: JasperUserSettingsUseCase,
    watchPreferencesUseCase: WatchPreferencesUseCase,
    cancellableManager: CancellableManager
) : PlatformPlayerHelperProvider {

    /**
     * Receives the whole configuration provider, unlike the user-settings helper, along with the
     * platform player and the user settings use case.
     */
    override val tracksHelper: PlatformPlayerTracksHelperImpl = PlatformPlayerTracksHelperImpl(
        configuration,
        platformPlayer, userSettingsUseCase, cancellableManager
    )

    /**
     * Gets only the player section of the configuration and is the only helper given the native
     * player publisher.
     */
    override val userSettingsHelper: PlatformPlayerUserSettingsHelperImpl =
        PlatformPlayerUserSettingsHelperImpl(
            configuration.playerConfiguration,
            platformPlayer, userSettingsUseCase, nativePlayer, cancellableManager
        )

    override val castHelper: PlatformPlayerCastHelperImpl = PlatformPlayerCastHelperImpl(
        platformPlayer, cancellableManager
    )

    /**
     * Takes the three helpers above as collaborators, so it must stay declared after them, because
     * property initializers run in declaration order.
     */
    override val playbackHelper: PlatformPlayerPlaybackHelper = PlatformPlayerPlaybackHelper(
        platformPlayer, castHelper, tracksHelper, userSettingsHelper, configuration,
        watchPreferencesUseCase, platformInformation, cancellableManager
    )
}
