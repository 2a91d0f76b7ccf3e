/*
 * Provides empty default implementations of every IMA VideoAdPlayerCallback method. An implementer
 * then overrides only the callbacks it uses and leaves the rest as no-ops.
 * ExoPlayerAdEventListener, for instance, overrides only onAdProgress.
 */
package ca.zenvazo.jasper.common

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BaseVideoAdPlayerCallback : VideoAdPlayer.VideoAdPlayerCallback {
    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) = Unit

    override fun onBuffering(adMediaInfo: AdMediaInfo) = Unit

    override fun onContentComplete() = Unit

    override fun onEnded(adMediaInfo: AdMediaInfo) = Unit

    override fun onError(adMediaInfo: AdMediaInfo) = Unit

    override fun onLoaded(adMediaInfo: AdMediaInfo) = Unit

    override fun onPause(adMediaInfo: AdMediaInfo) = Unit

    override fun onPlay(adMediaInfo: AdMediaInfo) = Unit

    override fun onResume(adMediaInfo: AdMediaInfo) = Unit

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, percentage: Int) = Unit
}
