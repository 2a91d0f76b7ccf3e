/*
 * Declares builders for the info views' children that depend on metadata. Each method takes a
 * publisher of content-metadata load states and returns a label or image view model derived from
 * it. The content title and series subtitle builders also take a publisher of the
 * invalid-season-trim flag.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperInfoOverlayViewModelFactory {
    fun createLiveChannelLogo(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): ImageViewModel
    fun createContentTitle(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>, isInvalidSeasonTrimEnabled: Publisher<Boolean>): LabelViewModel
    fun createContentSeriesSubtitle(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>, isInvalidSeasonTrimEnabled: Publisher<Boolean>): LabelViewModel
    fun createContentMainTitle(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): LabelViewModel
    fun createSchedule(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): LabelViewModel
    /**
     * Unlike the other label builders, this one returns a mutable label, so callers can change it
     * after it is built.
     */
    fun createLiveChannelName(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): MutableLabelViewModel
}
