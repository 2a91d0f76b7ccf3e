package ca.zenvazo.lib.vidi.player.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.util.log.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

/**
 * Where the player's media comes from: HTTP sources sending the user's token, measured by a
 * bandwidth meter whose samples reach the listeners, the media sources of a manifest (DASH, HLS,
 * else a progressive file) under a DRM session manager, a content's WebVTT captions, and the track
 * selector the player and the caption helpers share.
 */
class ExoPlayerDataSource(context: Context, jwtToken: String?) {

    interface Listener {
        fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long)
    }

    private val log = Log.getInstance(ExoPlayerDataSource::class.java.simpleName)
    private val appContext = context.applicationContext ?: context
    private val listeners = mutableListOf<Listener>()
    private var contentId = -1

    private val bandwidthMeter = DefaultBandwidthMeter.Builder(appContext).build().apply {
        addEventListener(Handler(Looper.getMainLooper()), BandwidthMeter.EventListener { elapsedMs, bytes, bitrate ->
            listeners.toList().forEach { it.onBandwidthSample(elapsedMs, bytes, bitrate) }
        })
    }

    private val trackSelector = DefaultTrackSelector(appContext)

    private val dataSourceFactory: DataSource.Factory =
        DefaultDataSource.Factory(appContext, buildHttpDataSourceFactory(jwtToken))
            .setTransferListener(bandwidthMeter)

    fun addListener(listener: Listener) {
        if (listener !in listeners) listeners += listener
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    fun getTrackSelector(): DefaultTrackSelector = trackSelector

    /**
     * HTTP requests with the user's token, when there is one, as a bearer authorization.
     */
    fun buildHttpDataSourceFactory(jwtToken: String?): HttpDataSource.Factory =
        DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(appContext, "Vidi"))
            .setAllowCrossProtocolRedirects(true)
            .apply { jwtToken?.let { setDefaultRequestProperties(mapOf("Authorization" to "Bearer $it")) } }

    /**
     * The media source of a manifest or file: DASH (.mpd), HLS (.m3u8), else progressive.
     */
    fun createLeafMediaSource(uri: Uri, drmSessionManager: DrmSessionManager): MediaSource {
        val mediaItem = MediaItem.fromUri(uri)
        val factory = when (Util.inferContentType(uri)) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
            else -> ProgressiveMediaSource.Factory(dataSourceFactory)
        }
        return factory.setDrmSessionManagerProvider { drmSessionManager }.createMediaSource(mediaItem)
    }

    /**
     * The content's WebVTT captions in its caption language, or null when it has none.
     */
    fun getVttMediaSource(videoMetadata: VideoMetadata): MediaSource? {
        val vttUri = videoMetadata.vttUri?.takeIf { videoMetadata.isVttEnabled == true } ?: return null
        val subtitle = MediaItem.SubtitleConfiguration.Builder(vttUri)
            .setMimeType(MimeTypes.TEXT_VTT)
            .setLanguage(videoMetadata.vttLang)
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .build()
        return SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subtitle, C.TIME_UNSET)
    }

    /**
     * A player was made for this content: later bandwidth samples belong to it.
     */
    fun setPlayerCreated(contentId: Int) {
        this.contentId = contentId
        log.d("Player created for content $contentId")
    }
}
