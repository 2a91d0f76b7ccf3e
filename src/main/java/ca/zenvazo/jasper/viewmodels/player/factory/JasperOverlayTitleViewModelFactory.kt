/*
 * Declares the contract for building the three overlay title labels, each turning a stream of
 * content metadata into a LabelViewModel; implementations decide the text shown and when each
 * label is hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.factory

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
public interface JasperOverlayTitleViewModelFactory {
    public fun createContentMainTitle(contentMetadata: Publisher<JasperContentMetadata>): LabelViewModel
    public fun createContentSeriesSubtitle(contentMetadata: Publisher<JasperContentMetadata>): LabelViewModel
    public fun createContentTitle(contentMetadata: Publisher<JasperContentMetadata>): LabelViewModel
}
