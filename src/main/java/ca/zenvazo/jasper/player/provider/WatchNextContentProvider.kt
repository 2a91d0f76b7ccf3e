/*
 * Fetches the watch-next item asynchronously. Unlike NextContentProvider, it takes no playback
 * request list, only the current request and UI language, and returns a Promise that resolves to a
 * WatchNextContentItem.
 */
package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchNextContentProvider {
    fun fetchWatchNextContentItem(
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.WatchNextContentItem>
}
