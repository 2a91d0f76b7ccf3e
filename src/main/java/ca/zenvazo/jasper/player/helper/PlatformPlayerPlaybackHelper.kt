/*
 * Starts playback on a platform player, either by handing the session to the cast helper or by
 * setting up local streaming or offline playback. startPlayback waits for the casting preference
 * and the prevent-playback flag. It then, on the UI thread, applies segment-limit, user and
 * AirPlay settings and passes the playback information to the player. The player's completion
 * callback applies watch preferences to tracks and user settings, announces the content and starts
 * following later metadata changes. The offline path skips the casting and prevent checks and
 * takes watch preferences straight from the request.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isCastingEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.helper.impl.PlatformPlayerUserSettingsHelper
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.models.toWatchPreferences
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import kotlin.time.Duration

class PlatformPlayerPlaybackHelper(
    private val platformPlayer: JasperPlatformPlayer,
    private val castHelper: PlatformPlayerCastHelper,
    private val tracksHelper: PlatformPlayerTracksHelper,
    private val userSettingsHelper: PlatformPlayerUserSettingsHelper,
    private val configuration: JasperConfigurationProvider,
    private val watchPreferencesUseCase: WatchPreferencesUseCase,
    private val platformInformation: JasperPlatformInformation,
    private val cancellableManager: CancellableManager,
) {
    /**
     * Holds the current content-metadata subscription; each cancelPreviousAndCreate call cancels
     * the one it handed out before, so only one observer is live at a time.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()

    init {
        // Adding the provider to the injected manager ties its lifetime to that manager, so the
        // metadata subscription is cancelled along with it.
        cancellableManager.add(cancellableManagerProvider)
    }

    /**
     * AirPlay is allowed only when the airplay config enables it for this content type and the
     * content's ad rule does not forbid it; for example, live content with live AirPlay enabled
     * but a preventing ad rule ends up disabled.
     */
    private fun updateAirplayEnabled(
        isLive: Boolean,
        configuration: JasperConfigurationProvider,
        contentMetadata: JasperContentMetadata
    ) {
        // The receiver here is nullable because playerConfiguration or airplay may be absent, and
        // the isEnabledForLive and isEnabledForVOD extensions are called on it as is.
        val isEnabledForContentType = with(configuration.playerConfiguration?.airplay) {
            if (isLive) isEnabledForLive() else isEnabledForVOD()
        }
        val shouldPreventAirplay = contentMetadata.shouldPreventAirplayPlaybackBecauseOfAdRule(
            configuration
        )
        platformPlayer.setAirplayEnabled(isEnabledForContentType && !shouldPreventAirplay)
    }

    private fun updateInitialSegmentLimit(
        playbackInformation: JasperPlaybackInformation,
    ) {
        // Only web and web-on-mobile platforms change the limit; other platforms leave the
        // player's setting untouched.
        if (platformInformation.platform == JasperPlatform.WEB || platformInformation.isWebOnMobile) {
            val isLiveBufferEnabled =
                configuration.playerConfiguration?.liveBuffer.isEnabled()
            // The flag is set explicitly both ways, so VOD content, or live content with
            // liveBuffer off, clears a limit that an earlier live session turned on.
            if (playbackInformation.manifestMetadata.isLive && isLiveBufferEnabled) {
                platformPlayer.setCustomInitialSegmentLimitEnabled(true)
            } else {
                platformPlayer.setCustomInitialSegmentLimitEnabled(false)
            }
        }
    }

    private fun applyWatchPreferencesWhenReady(
        playbackInformation: JasperPlaybackInformation,
        isLive: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        watchPreferences: Promise<WatchPreferences>,
    ) {
        // Nothing below runs until the preferences promise succeeds, so a failed lookup leaves
        // initial tracks and content-dependent user settings unapplied; initial track selection is
        // done before WebVTT monitoring starts.
        watchPreferences.onSuccess {
            tracksHelper.applyInitialTracksSettings(
                manifestWebVTTValidationState,
                playbackInformation.playbackRequest.playbackLanguage,
                it
            )
            tracksHelper.monitorWebVTTValidationState(
                playbackInformation.manifestMetadata.manifestWebVTTUrl,
                manifestWebVTTValidationState
            )
            userSettingsHelper.applyInitialContentDependentUserSettings(isLive, playerState)
        }
    }

    /**
     * Called before setPlaybackInformation in startPlayback, so these settings are already on the
     * player when it prepares the content.
     */
    private fun applyInitialPlaybackSettings(playbackInformation: JasperPlaybackInformation, configuration: JasperConfigurationProvider) {
        updateInitialSegmentLimit(playbackInformation)
        userSettingsHelper.applyInitialUserSettings(playbackInformation)
        updateAirplayEnabled(
            playbackInformation.manifestMetadata.isLive, configuration, playbackInformation.contentMetadata
        )
    }

    /**
     * When Chromecast casting is disabled in configuration, the isCasting stream is ignored and
     * the result is false, so playback always goes down the local path.
     */
    private fun resolveCastingPreference(
        isCasting: Publisher<Boolean>,
        cancellableManager: CancellableManager,
    ): Promise<Boolean> =
        if (configuration.chromecastConfiguration.isCastingEnabled()) {
            Promise.from(isCasting, cancellableManager)
        } else {
            Promise.resolve(false)
        }

    fun setOfflinePlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        playbackRequest: JasperPlaybackRequest.Offline,
        contentMetadata: JasperContentMetadata,
        isLive: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playerWasPreparedCompletion: () -> Unit,
    ) {
        // The platform player is driven from the UI thread, as in startPlayback.
        val dispatchQueue = UIThreadDispatchQueue()
        dispatchQueue.dispatch {
            platformPlayer.setOfflinePlaybackInformation(
                playbackInformation,
                configuration,
                playbackRequest,
            ) {
                // Offline requests carry their own watch preferences, so they are converted and
                // wrapped in an already resolved promise instead of being fetched through the use
                // case.
                val watchPreference = playbackRequest.watchPreferences.toWatchPreferences()
                applyWatchPreferencesWhenReady(playbackInformation, isLive, playerState, manifestWebVTTValidationState, Promise.resolve(watchPreference))
                platformPlayer.onContentChanged(contentMetadata)
                playerWasPreparedCompletion()
            }
        }
    }

    fun startPlayback(
        playbackSession: Publisher<JasperPlaybackSession>,
        playbackInformation: JasperPlaybackInformation,
        isLive: Publisher<Boolean>,
        isCasting: Publisher<Boolean>,
        preventPlayback: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>,
        imaParameters: JasperIMAParameters,
        contentMetadata: JasperContentMetadata,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playerWasPreparedCompletion: () -> Unit,
    ) {
        // Cancels the metadata subscription of any previous playback first, so an old session
        // cannot keep pushing metadata into the player while the new one starts.
        cancellableManagerProvider.cancelPreviousAndCreate()
        // The success callback gets the casting flag and the prevent flag as a pair; when playback
        // is prevented, nothing further happens.
        Promise.from(
            safeCombine(
                resolveCastingPreference(isCasting, cancellableManager),
                preventPlayback,
            ),
            cancellableManager,
        ).onSuccess { (isCasting, preventPlayback) ->
            if (!preventPlayback) {
                val dispatchQueue = UIThreadDispatchQueue()
                dispatchQueue.dispatch {
                    if (isCasting) {
                        // Casting hands the whole session to the cast helper from position zero
                        // and skips every local setup step below.
                        castHelper.castContent(playbackSession, Duration.ZERO)
                    } else {
                        JasperLogger.instance.d(
                            "PlatformPlayerPlaybackHelper",
                            "Starting playback:\nAd Tag URL -> ${imaParameters.adTag}"
                        )
                        applyInitialPlaybackSettings(playbackInformation, configuration)
                        // Preferences are fetched only when the content has a spoken language and
                        // the use case approves the session context; with no spoken language, or a
                        // refusal, the promise resolves to NotSet.
                        val promise: Promise<WatchPreferences> =
                            playbackInformation.contentMetadata.spokenLanguage?.let { spokenLanguage ->
                                Promise.from(playbackSession.map { watchPreferencesUseCase.shouldApplyWatchPreferences(it.playbackSessionContext) })
                                    .onSuccessReturn { shouldApplyWatchPreference ->
                                        if (shouldApplyWatchPreference) {
                                            watchPreferencesUseCase.getWatchPreferences(
                                                playbackInformation.contentMetadata.contentId,
                                                spokenLanguage,
                                            )
                                        } else {
                                            Promise.resolve(WatchPreferences.NotSet)
                                        }
                                    }
                            } ?: Promise.resolve(WatchPreferences.NotSet)

                        // The trailing lambda runs once the player has taken the playback
                        // information, and only then are preferences, content change and the
                        // caller's completion applied, in that order.
                        platformPlayer.setPlaybackInformation(
                            playbackInformation,
                            imaParameters,
                            configuration.advertisingConfiguration,
                        ) {
                            applyWatchPreferencesWhenReady(playbackInformation, isLive, playerState, manifestWebVTTValidationState, promise)
                            platformPlayer.onContentChanged(contentMetadata)
                            playerWasPreparedCompletion()
                            // Metadata observation starts after onContentChanged has already
                            // delivered the current metadata, which is why the stream below drops
                            // its first value.
                            observeContentMetadata(playbackSession)
                        }
                    }
                }
            }
        }
    }

    private fun observeContentMetadata(playbackSession: Publisher<JasperPlaybackSession>) {
        // Keeps only sessions that carry info and forwards later metadata values only when they
        // differ from the previous one; the subscription replaces any earlier one held by the
        // provider.
        playbackSession
            .sessionInfo()
            .filterValue()
            .map { it.contentMetadata }
            .skip(1) // skip current value to avoid double call to onContentMetadataChanged
            .distinctUntilChanged()
            .subscribe(cancellableManagerProvider.cancelPreviousAndCreate()) {
                platformPlayer.onContentMetadataChanged(it)
            }
    }

    companion object
}
