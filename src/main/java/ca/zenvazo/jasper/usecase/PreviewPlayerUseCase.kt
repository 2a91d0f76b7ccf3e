/*
 * Declares a single lookup that turns a playback request into a stream of preview content
 * metadata.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.PreviewContentMetadata

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface PreviewPlayerUseCase {
    /**
     * The request parameter is nullable, so the signature allows a call with no playback request.
     */
    fun fetchPreviewContentMetadata(playbackRequest: JasperPlaybackRequest?): Publisher<PreviewContentMetadata>
}
