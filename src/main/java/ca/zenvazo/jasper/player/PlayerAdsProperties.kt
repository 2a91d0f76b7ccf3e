/*
 * Declares ten read-only Publisher streams of ad state, including the ad events, the list of
 * breaks, the ad count, skippability, position and timing. The click-through URL, duration,
 * current time and current content streams are nullable, so subscribers must handle null items.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface PlayerAdsProperties {

    val isInCsaiAdBreak: Publisher<Boolean>
    val adEvent: Publisher<JasperAdEvent>
    val adBreaks: Publisher<List<JasperAdBreak>>
    val adBreakTotalAds: Publisher<Int>
    val adBreakSkippable: Publisher<Boolean>
    val adPosition: Publisher<Int>
    val adClickThroughUrl: Publisher<String?>
    val adDuration: Publisher<Long?>
    val adCurrentTime: Publisher<Long?>
    val currentAdContent: Publisher<JasperAdContent?>
}
