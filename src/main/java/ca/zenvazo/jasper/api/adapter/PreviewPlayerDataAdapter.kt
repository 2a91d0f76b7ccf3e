/*
 * Declares an asynchronous contract for fetching one content item's playback context, with all
 * inputs bundled in a single request value.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PreviewPlayerDataAdapter {
    @Instrumented
    data class GetPlaybackContextByIdRequest(val contentId: String, val uiLanguage: JasperUILanguage, val playbackLanguage: String, val destination: String)

    /**
     * The result arrives through the returned Promise rather than as a direct value.
     */
    fun getPlaybackContextById(request: GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext>
}
