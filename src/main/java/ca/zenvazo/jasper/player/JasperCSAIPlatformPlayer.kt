/*
 * Contract for a player that runs client-side inserted ads. It exposes ad breaks, ad events and
 * the current ad as reactive Publishers, and takes commands to request, discard, mute or destroy
 * ads.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperCSAIPlatformPlayer {
    val csaiAdBreaks: Publisher<List<JasperAdBreak>>
    val csaiAdEvent: Publisher<JasperAdEvent>
    val csaiCurrentAdContent: Publisher<JasperAdContent?>

    /**
     * These ad-detail streams default to a single fixed value, so implementers override only the
     * ones they can supply.
     */
    val csaiAdBreakTotalAds: Publisher<Int>
        get() = 0.just()
    val csaiAdPosition: Publisher<Int>
        get() = 0.just()
    val csaiAdClickThroughUrl: Publisher<String>
        get() = "".just()
    val csaiAdCurrentTime: Publisher<Long>
        get() = 0L.just()
    val csaiAdDuration: Publisher<Long>
        get() = 0L.just()

    fun requestAdsWithCurrentAdRequest(playAdsAfterTimeInSeconds: Int)
    fun destroyAds()
    fun setAdsVolume(factor: Double)
    fun discardAdBreak()

    fun onAdEvent(event: JasperAdEvent)
}
