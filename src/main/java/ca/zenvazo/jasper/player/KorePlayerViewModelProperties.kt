/*
 * Groups five reactive-streams Publishers into one value. As a data class it gets equals,
 * hashCode, copy and componentN, and these use each Publisher's own equals, not the items it
 * emits.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
@Suppress(
    "ConfusingConstructorNaming"
)
/**
 * relatedContentItems wraps its list in a DataState whose error type is Throwable, so a failure
 * can be emitted as a value.
 */
data class KorePlayerViewModelProperties(
    val endContentItem: Publisher<EndContentItem?>,
    val relatedContentItems: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
    val currentBlackout: Publisher<Blackout>,
    val currentThumbnailImageUrl: Publisher<JasperOptional<String>>,
    val isReadyForAsyncTask: Publisher<Boolean>
)
