/*
 * Forwards ad lifecycle callbacks to a comScore StreamingAnalytics client: an ad start sets
 * metadata built from the event before notifying play, while pause, resume and completion map to
 * notifyPause, notifyPlay and notifyEnd.
 */
package ca.zenvazo.lib.vidi.analytics.comscore.handler

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.vidi.analytics.comscore.getAdMetadata
import com.comscore.streaming.StreamingAnalytics

class AdHandler(private var client: StreamingAnalytics) {

    fun onAdStarted(event: AnalyticsEvent) {
        client.setMetadata(getAdMetadata(event))
        client.notifyPlay()
    }

    fun onAdCompleted() {
        client.notifyEnd()
    }

    fun onAdPaused() {
        client.notifyPause()
    }

    fun onAdResumed() {
        client.notifyPlay()
    }
}
