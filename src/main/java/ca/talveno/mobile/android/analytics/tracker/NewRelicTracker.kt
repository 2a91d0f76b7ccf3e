/*
 * Adapts the app's player state to the New Relic video agent by answering the NRVideoTracker
 * getters. Fixed values come from the assigned config and the media given to setupContentInfo, and
 * live playback values are read from the delegate on each call. Custom attributes are written
 * through setAttribute whenever config is assigned or media is supplied. Config-only and
 * media-only attributes are written as soon as that half exists, while the combined title and drm
 * attributes wait until both are present. The immersive camera attributes are re-read from the
 * delegate on every update and can also be refreshed alone through setImmersiveAttributes.
 */
package ca.talveno.mobile.android.analytics.tracker

import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMedia
import com.newrelic.videoagent.core.tracker.NRVideoTracker
import kotlin.properties.Delegates.observable

open class NewRelicTracker(private val delegate: NewRelicVideoTrackerDelegate) : NRVideoTracker() {

    /**
     * Every assignment reruns updateAttributes, even one that sets the same value or null; with
     * config null, only the media and immersive attributes are rewritten.
     */
    var config: PlayerAnalyticsConfig.Value? by observable<PlayerAnalyticsConfig.Value?>(null) { _, _, _ ->
        updateAttributes()
    }

    private var media: PlayerAnalyticsMedia? = null

    override fun getPlayerName(): String {
        return config?.playerName ?: ""
    }

    override fun getDuration(): Long {
        // Reports 0 until setupContentInfo has supplied media.
        return media?.contentLength?.toLong() ?: 0L

    }

    override fun getPlayhead(): Long {
        return delegate.playhead
    }

    override fun getRenditionWidth(): Long {
        return delegate.renditionWidth.toLong()
    }

    override fun getRenditionHeight(): Long {
        return delegate.renditionHeight.toLong()
    }

    override fun getBitrate(): Long {
        return delegate.bitrate
    }

    override fun getFps(): Double {
        return delegate.fps
    }

    override fun getSrc(): String {
        return config?.videoPlatform ?: ""
    }

    override fun getTitle(): String {
        // Missing parts collapse to empty text, so contentId 42 with name News gives "[42] News",
        // and with neither set the title is "[] ".
        return "[${config?.contentId ?: ""}] ${media?.contentName ?: ""}"
    }

    override fun getTrackerName(): String {
        return config?.trackerName ?: ""
    }

    override fun getTrackerVersion(): String {
        return config?.appVersion ?: ""
    }

    fun setupContentInfo(media: PlayerAnalyticsMedia) {
        this.media = media
        updateAttributes()
    }

    private fun updateAttributes() {
        // Attributes are not cleared when config or media is missing, so values written by an
        // earlier call stay in place.
        this.config?.apply {
            setAttribute("deviceId", deviceId)
            setAttribute("brand", brandName)
            setAttribute("assetId", contentId)
            setAttribute("playMethod", playMethod)
            setAttribute("streamFormat", streamingType)
        }
        this.media?.apply {
            setAttribute("streamingId", contentPackageId.toString())
            setAttribute("assetType", assetType)
            setAttribute("assetSubType", assetSubType)
            setAttribute("contentSrc", contentSrc)
            setAttribute("capiProvider", streamingServerDomain)
        }
        this.config?.let { config ->
            this.media?.let { media ->
                setAttribute("assetName", "[${config.contentId}] ${media.contentName}")
                setAttribute("contentTitle", "[${config.contentId}] ${media.contentName}")
                // Reports the config's drmProvider only when the media is flagged as DRM, and the
                // literal NA otherwise.
                setAttribute("drm", if (media.isDrm) config.drmProvider else "NA")
            }
        }
        setImmersiveAttributes()
    }

    fun setImmersiveAttributes() {
        setAttribute("immersiveActiveCamera", delegate.immersiveActiveCamera)
        setAttribute("immersiveZoomLevel", delegate.immersiveZoomLevel)
        setAttribute("immersiveCenterOffset", delegate.immersiveCenterOffset)
    }
}
