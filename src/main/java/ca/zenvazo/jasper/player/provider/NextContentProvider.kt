/*
 * Fetches the up-next item asynchronously. It receives the whole playback request list, the
 * current request and one UI language, and returns a Promise that resolves to an
 * UpNextContentItem.
 */
package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NextContentProvider {
    fun fetchUpNextContentItem(
        playbackRequests: List<JasperPlaybackRequest>,
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.UpNextContentItem>
}
