/*
 * Stores a placeholder image URL in an atomic reference and builds a new content-placeholder image
 * flow on each call. Each flow combines the brand placeholder resource with the URL read at that
 * moment, so a URL set later does not change flows already built.
 */
package ca.zenvazo.jasper.resource

import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.atomic

@Instrumented
class ImageFlowProviderImpl : JasperImageFlowProvider {
    private val placeholderImageUrlRef = atomic<String?>(null)

    override var placeholderImageUrl: String?
        get() = placeholderImageUrlRef.value
        set(value) {
            placeholderImageUrlRef.value = value
        }

    override fun contentPlaceholderImageFlow(): ImageFlow =
        SimpleImageFlow(
            JasperImageResource.BRAND_CONTENT_IMAGE_PLACEHOLDER,
            null,
            null,
            null,
            placeholderImageUrl
        )
}
