/*
 * Adds content artwork to the shared cast text labels. One image URL stream, taken from the
 * metadata thumbnail or else from the cast item's image, feeds both a foreground and a background
 * image view model. The foreground uses a placeholder from the brand image flow and the background
 * uses a fixed cast placeholder. Both share the brand's placeholder URL.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
public class CastSharedViewModel(
    dynamicI18N: JasperDynamicI18N,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    configuration: Publisher<JasperConfigurationProvider>,
    castReceiverContentItem: Publisher<JasperCastContentItem>,
    brandImageFlowProvider: JasperImageFlowProvider
) : CastSharedTextViewModel(
    dynamicI18N = dynamicI18N,
    contentMetadata = contentMetadata,
    configuration = configuration,
    castReceiverContentItem = castReceiverContentItem
) {
    /**
     * Computed once at construction; the first non-null of the two resources read inside run and
     * the cast placeholder constant is kept.
     */
    private val placeholderImageResource: TrikotImageResource =
        brandImageFlowProvider.contentPlaceholderImageFlow().run {
            imageResource ?: placeholderImageResource ?:
            JasperImageResource.CAST_CONTENT_IMAGE_PLACEHOLDER
        }

    private val imageUrlPublisher = contentMetadata.safeCombine(
        castReceiverContentItem.startWith(JasperCastContentItem.none)
    ).map { pair ->
        imageUrlOf(pair)
    }.distinctUntilChanged()

    public val contentImage: BrandDefaultImageViewModel = BrandDefaultImageViewModel(
        imageUrl = imageUrlPublisher,
        defaultImageResourcePlaceHolder = placeholderImageResource,
        placeholderImageUrl = brandImageFlowProvider.placeholderImageUrl
    )

    public val contentBackgroundImage: BrandDefaultImageViewModel = BrandDefaultImageViewModel(
        imageUrl = imageUrlPublisher,
        defaultImageResourcePlaceHolder = JasperImageResource.CAST_CONTENT_IMAGE_PLACEHOLDER,
        placeholderImageUrl = brandImageFlowProvider.placeholderImageUrl
    )

    private fun imageUrlOf(
        pair: Pair<DataState<JasperContentMetadata, Throwable>, JasperCastContentItem>
    ): JasperOptional<String> {
        val metadata = pair.first
        val castContent = pair.second

        return JasperOptional(
            metadata.value()?.let { metadataValue ->
                metadataValue.thumbnailUrl
            }?.takeIf { it.isNotEmpty() } ?: castContent.imageUrl
        )
    }
}
