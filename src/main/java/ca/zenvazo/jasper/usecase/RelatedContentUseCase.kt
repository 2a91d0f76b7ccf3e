/*
 * Declares how related playback contexts are derived from the current playback session stream. The
 * result is a DataState stream that pairs a list of contexts with a Throwable error type.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperPlaybackSession

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface RelatedContentUseCase {
    fun fetchRelatedPlaybackContexts(currentPlaybackSession: Publisher<JasperPlaybackSession>): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>
}
