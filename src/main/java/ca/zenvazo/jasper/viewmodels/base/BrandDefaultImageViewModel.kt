/*
 * Builds an image view model whose flows start with a default placeholder resource and then follow
 * a stream of optional image URLs. Each emitted value becomes a flow that loads the chosen URL and
 * chains fallbacks, first to the placeholder URL when both URLs exist, then to the default
 * resource. The secondary constructor takes the default resource and placeholder URL from a flow
 * provider.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.concat
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

public class BrandDefaultImageViewModel(
    public val imageUrl: Publisher<JasperOptional<String>>,
    public val defaultImageResourcePlaceHolder: TrikotImageResource,
    public val placeholderImageUrl: String?
) : MutableImageViewModel(
    { _, _ ->
        // The default placeholder is emitted first, then one image flow for each emitted image URL
        val publisherWithFirstDefaultImageFlow: Publisher<ImageFlow> = just(
            SimpleImageFlow(
                null,
                defaultImageResourcePlaceHolder
            )
        )

        /**
         * An optional holding "" is treated like an absent URL, so an empty string never reaches
         * the loader.
         */
        val publisherWithImageUrlsMapped: Publisher<ImageFlow> = imageUrl.map { optionalUrl ->
            val maybeImageUrl = optionalUrl.value?.takeIf {
                it.isNotEmpty()
            }
            SimpleImageFlow(
                if (maybeImageUrl == null && placeholderImageUrl.isNullOrEmpty()) {
                    defaultImageResourcePlaceHolder
                } else {
                    null
                },
                defaultImageResourcePlaceHolder,
                null,
                null,
                maybeImageUrl ?: placeholderImageUrl?.takeIf { it.isNotEmpty() },
                null,
                just(
                    // With an image URL, the placeholder URL (if any) is tried before the default resource
                    if (maybeImageUrl != null && !placeholderImageUrl.isNullOrEmpty()) {
                        // Three-step chain for a URL plus a placeholder URL: the image URL, then
                        // the placeholder URL, then the default resource.
                        SimpleImageFlow(
                            null,
                            defaultImageResourcePlaceHolder,
                            null,
                            null,
                            placeholderImageUrl,
                            null,
                            just(SimpleImageFlow(defaultImageResourcePlaceHolder))
                        )
                    } else {
                        // Reached with a URL but no placeholder URL, or with no URL when the
                        // placeholder URL was already used as the main URL, so the only fallback
                        // left is the default resource.
                        SimpleImageFlow(defaultImageResourcePlaceHolder)
                    }
                )
            )
        }

        /**
         * concat emits the default flow before anything from imageUrl, so the view has an image
         * even if imageUrl never emits.
         */
        publisherWithFirstDefaultImageFlow.concat(publisherWithImageUrlsMapped)
    }
) {
    // Uses BRAND_CONTENT_IMAGE_PLACEHOLDER when the provider's content placeholder flow carries no
    // image resource.
    public constructor(
        imageUrl: Publisher<JasperOptional<String>>,
        brandImageFlowProvider: JasperImageFlowProvider
    ) : this(
        imageUrl,
        brandImageFlowProvider.contentPlaceholderImageFlow().imageResource ?: JasperImageResource.BRAND_CONTENT_IMAGE_PLACEHOLDER,
        brandImageFlowProvider.placeholderImageUrl
    )
}
