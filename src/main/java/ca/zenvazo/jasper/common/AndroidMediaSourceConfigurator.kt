/*
 * Builds ExoPlayer media sources for online and offline playback and hands them to a player on the
 * main thread. The online path creates a PlayerDataSource and keeps it in a field, so later token
 * updates can reach it. It then builds a DRM session manager from the licence URL and layers an
 * optional WebVTT track and an optional ad source on the manifest source before preparing the
 * player. The offline path uses a supplied data source factory and a stored key set instead. In
 * both paths a true preventPlayback, checked inside the main-thread block, leaves the player
 * untouched and skips the callback.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.player.PlayerDataSource
import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@OptIn(UnstableApi::class)
internal class AndroidMediaSourceConfigurator(
    private val context: Context,
    private val drmLevelManager: DrmLevelManager,
    private val errorHandler: ErrorHandler,
    private val csaiDelegate: CSAIPlayerWrapperDelegate,
    private val authTokenCancellableManagerProvider: CancellableManagerProvider
) {
    /**
     * Holds the data source of the latest online configuration. Once clear nulls it,
     * setAuthorizationHeader does nothing until the next configureMediaSource.
     */
    private var playerDataSource: PlayerDataSource? = null

    fun clear() {
        playerDataSource = null
    }

    fun configureMediaSource(
        playbackInformation: JasperPlaybackInformation,
        imaParameters: JasperIMAParameters?,
        bandwidthMeter: DefaultBandwidthMeter,
        player: ExoPlayer?,
        preventPlayback: Boolean,
        playerWasPrepared: () -> Unit
    ) {
        val configurator = this
        val newPlayerDataSource = PlayerDataSource(playbackInformation, bandwidthMeter)
        // Stored before the main-thread block runs, so a setAuthorizationHeader call arriving in
        // between already reaches the new data source.
        this.playerDataSource = newPlayerDataSource
        // Created on the calling thread ahead of launchOnMain, using the DRM level reported at
        // this moment.
        val drmSessionManager = AndroidDrmSessionManagerFactory.createOnlineDrmSessionManager(
            playbackInformation.manifestMetadata.widevineDrmLicenceServerUrl,
            newPlayerDataSource,
            configurator.errorHandler,
            drmLevelManager.getDrmLevel()
        )
        configurator.context.launchOnMain {
            // The data source and DRM session manager were already created and stored, but here
            // the player is not touched and playerWasPrepared is not called.
            if (preventPlayback) return@launchOnMain
            val uri = Uri.parse(playbackInformation.manifestMetadata.manifestUrl)
            JasperLogger.instance.d("AndroidMediaSourceConfigurator", "Manifest URL: $uri")
            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .build()
            var mediaSource: MediaSource = newPlayerDataSource.createMediaSource(uri, drmSessionManager, mediaItem, playbackInformation.manifestMetadata.bearerAuthToken)
            // cancelPreviousAndCreate ends the subscription left by an earlier call, so only the
            // newest data source follows token changes.
            JasperBootstrap.authenticationUseCase.bearerAuthToken.subscribe(
                configurator.authTokenCancellableManagerProvider.cancelPreviousAndCreate()
            ) { newToken ->
                JasperLogger.instance.d("Refresh", "Exo header refreshed")
                // A missing inner value is passed through as a null header.
                newPlayerDataSource.setAuthorizationHeader(newToken.value?.value)
            }

            val manifestWebVTTUrl = playbackInformation.manifestMetadata.manifestWebVTTUrl

            if (manifestWebVTTUrl != null) {
                val mediaSourceWebVTT = newPlayerDataSource.getVttMediaSource(Uri.parse(manifestWebVTTUrl), playbackInformation.manifestMetadata.language)
                // The subtitle track plays alongside the manifest stream; any ad source below
                // wraps this merged source.
                mediaSource = MergingMediaSource(mediaSource, mediaSourceWebVTT)
            }

            // A null result means there is no ad source, and the plain or merged source is kept.
            val csaiMediaSource = configurator.csaiDelegate.getAdsMediaSource(newPlayerDataSource, mediaSource, imaParameters)
            if (csaiMediaSource != null) {
                mediaSource = csaiMediaSource
            }

            player?.setPlayWhenReady(true)
            if (playbackInformation.manifestMetadata.isLive) { // The start position only applies to non-live content.
                player?.setMediaSource(mediaSource)
            } else {
                // Seconds are turned into milliseconds, e.g. 90 s becomes 90000 ms; toLong drops
                // any fraction of a millisecond.
                player?.setMediaSource(mediaSource, (playbackInformation.startPositionInSeconds * 1000).toLong())
            }
            player?.prepare()
            // Invoked right after prepare is requested, not when the player reaches the ready
            // state.
            playerWasPrepared.invoke()
        }
    }

    fun configureOfflineMediaSource(playbackInformation: JasperPlaybackInformation, dataSourceFactory: DataSource.Factory, closedCaptionsDataSource: DataSource?, mediaItem: MediaItem, keySetId: ByteArray?, player: ExoPlayer?, preventPlayback: Boolean, playerWasPrepared: () -> Unit) {
        val context = this
        // Built from the stored key set before the main-thread hop; keySetId may be null.
        val drmSessionManager = AndroidDrmSessionManagerFactory.createOfflineDrmSessionManager(keySetId)
        context.context.launchOnMain {
            if (preventPlayback) return@launchOnMain
            val mediaSource = DashMediaSource.Factory(dataSourceFactory).setDrmSessionManagerProvider { drmSessionManager }.createMediaSource(mediaItem)
            // The block runs only for a non-null captions source; otherwise the result is null and
            // the plain DASH source is used below.
            val mediaSourceWithClosedCaptions = closedCaptionsDataSource?.let {
                // The factory lambda returns the given closedCaptionsDataSource for any request,
                // so the subtitle bytes come from it whatever this URI says.
                val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse("captions.vtt"))
                    .setMimeType(MimeTypes.TEXT_VTT)
                    .setLanguage(playbackInformation.contentMetadata.contentLanguage).build()

                return@let MergingMediaSource(
                    mediaSource,
                    SingleSampleMediaSource.Factory { it }.createMediaSource(subtitle, C.TIME_UNSET)
                )
            }

            player?.setPlayWhenReady(true)
            // Unlike the online path, the start position is applied without checking for live
            // content.
            player?.setMediaSource(mediaSourceWithClosedCaptions ?: mediaSource, (playbackInformation.startPositionInSeconds * 1000).toLong())
            player?.prepare()
            playerWasPrepared.invoke()
        }
    }

    /**
     * Reaches only the current data source and does nothing before configureMediaSource or after
     * clear.
     */
    fun setAuthorizationHeader(authToken: String?) {
        playerDataSource?.setAuthorizationHeader(authToken)
    }

    companion object
}
