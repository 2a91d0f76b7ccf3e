/*
 * Turns content models into image descriptors, trying authenticated resizer V2 URLs first, then
 * resizer V1 URLs, then plain URLs upgraded to https. Public methods walk promo items, clips,
 * layout overrides and video configs down to an image, then call shared private builders. Resizer
 * URLs use the base URL read from the configuration repository on each access. When no base URL is
 * available, the V1 and V2 builders return null and resolution falls through to the next option.
 */
package com.evtara.media.arcxp.data.resolver

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemAdditionalProperties
import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpImage
import com.evtara.media.arcxp.data.model.ArcxpNonResizableImage
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpPromoItems
import com.evtara.media.arcxp.data.model.ArcxpResizableImage
import com.evtara.media.arcxp.data.model.ArcxpResizerRenditionImage
import com.evtara.media.arcxp.data.model.ArcxpResizerV1Image
import com.evtara.media.arcxp.data.model.ArcxpResizerV2Image
import com.evtara.media.arcxp.data.model.embed.video.ArcxpEmbedVideoConfig
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class ArcxpImageResolverImpl(
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
) : ArcxpImageResolver {
    private companion object {
        private const val HTTPS_PROTOCOL = "https://"
        private const val INSECURE_HTTP_PROTOCOL = "http://"
    }

    /**
     * Clip images are used when promo items are absent or yield no image.
     */
    override fun resolveImage(content: ArcxpContent): ArcxpResizableImage? {
        return (
            content.promoItems?.let { resolvePromoItemImage(it) } ?: content.additionalProperties.resolveClipImage()
            )
    }

    override fun resolvePromoItemImage(promoItems: ArcxpPromoItems): ArcxpResizableImage? {
        // Lead art is tried only when basic is missing or resolves to null.
        return (promoItems.basic?.let { resolvePromoItemImage(it) } ?: promoItems.leadArt?.let { resolvePromoItemImage(it) })
    }

    override fun resolvePromoItemImage(promoItem: ArcxpPromoItem): ArcxpResizableImage? {
        // Videos recurse into their own promo items, and galleries look only at their first
        // element.
        return when (promoItem) {
            is ArcxpPromoItem.Image -> promoItem.resolveArcxpImage()
            is ArcxpPromoItem.Video -> promoItem.promoItems?.let { resolvePromoItemImage(it) }
            is ArcxpPromoItem.Gallery -> promoItem.contentElements.firstOrNull()?.let { resolvePromoItemImage(it) }
            is ArcxpPromoItem.Unknown -> null
        }
    }

    override fun resolveImage(path: String): ArcxpResizableImage {
        // "img/a.jpg" becomes base + "/img/a.jpg", while "/img/a.jpg" is appended as it is.
        val leadingSlash = if (path.startsWith("/")) null else "/"
        return ArcxpResizerV2Image(resizerBaseUrl + leadingSlash.orEmpty() + path)
    }

    override fun resolveImage(image: ArcxpImage): ArcxpResizableImage? {
        return image.resolveArcxpImage()
    }

    override fun resolveOverrideImage(values: ArcxpPageLayoutComponent.Values.WithImageOverride): ArcxpResizableImage? {
        return values.imageOverrideURL
            ?.takeIf(String::isNotBlank)
            ?.let { imageUrl ->
                val imageId = values.imageOverrideId
                // Only the first auth value is used.
                val authToken = values.imageOverrideAuth?.values?.firstOrNull()
                if (imageId != null && authToken != null) {
                    // Falls back to the plain URL when the V2 builder returns null, which happens
                    // with no usable extension or no base URL.
                    buildResizerV2Image(
                        imageUrl = imageUrl,
                        imageId = imageId,
                        auth = authToken,
                    ) ?: imageUrl.upgradeToHttps().resolveNonResizableImage()
                } else {
                    imageUrl.upgradeToHttps().resolveNonResizableImage()
                }
            }
    }

    /**
     * Read on every access, so it follows the current configuration value.
     */
    private val resizerBaseUrl: String?
        get() = arcxpConfigurationRepository.configuration.value?.resizerV2BaseUrl

    private fun String?.upgradeToHttps(): String? {
        return when {
            this?.startsWith(INSECURE_HTTP_PROTOCOL) == true -> replaceFirst(INSECURE_HTTP_PROTOCOL, HTTPS_PROTOCOL)
            else -> this
        }
    }

    override fun resolveThumbnailImage(videoConfig: ArcxpEmbedVideoConfig): ArcxpResizableImage? {
        return videoConfig.thumbnail?.run {
            val url = url
            if (url != null) {
                // The thumbnail itself is added last, after any resizer URLs from the additional
                // properties.
                val alternatives = videoConfig.additionalProperties?.imageResizerUrls.orEmpty() + listOf(this)
                ArcxpResizerRenditionImage(url, alternatives)
            } else {
                null
            }
        } ?: videoConfig.thumbnailUrl?.let(::ArcxpNonResizableImage)
    }

    private fun ArcxpCollectionItemAdditionalProperties?.resolveClipImage(): ArcxpResizableImage? {
        // There are two passes. An authenticated image in any clip wins over a plain URL in an
        // earlier clip.
        return (this?.clips.orEmpty()).let { clips ->
            clips.firstNotNullOfOrNull { clip ->
                clip.image?.resolveAuthenticatedImage()
            } ?: clips.firstNotNullOfOrNull { clip ->
                clip.image?.url?.resolveNonResizableImage()
            }
        }
    }

    private fun ArcxpImage.resolveArcxpImage(): ArcxpResizableImage? {
        // Empty URLs give null instead of an image with no address.
        return resolveAuthenticatedImage()
            ?: resolveResizerV1Image()
            ?: url.takeIf { !it.isNullOrEmpty() }?.resolveNonResizableImage()
    }

    private fun ArcxpImage.resolveAuthenticatedImage(): ArcxpResizableImage? {
        val imageUrl = url
        val imageId = id
        val authToken = auth?.values?.firstOrNull()

        return if (imageUrl != null && imageId != null && authToken != null) {
            buildResizerV2Image(
                imageUrl = imageUrl,
                imageId = imageId,
                auth = authToken,
                focalPointX = focalPoint?.x,
                focalPointY = focalPoint?.y,
            )
        } else {
            null
        }
    }

    private fun ArcxpImage.resolveResizerV1Image(): ArcxpResizableImage? {
        val properties = additionalProperties
        // Empty strings count as absent.
        val resizeUrl = properties?.resizeUrl?.takeIf { it.isNotEmpty() }
        val thumbnailResizeUrl = properties?.thumbnailResizeUrl?.takeIf { it.isNotEmpty() }

        return if (resizeUrl != null) {
            // Null when there is no base URL. The thumbnail can be null even when the main URL is
            // set.
            resizeUrl.prefixWithBaseUrl()?.let { baseUrl ->
                ArcxpResizerV1Image(
                    url = baseUrl,
                    thumbnailUrl = thumbnailResizeUrl.prefixWithBaseUrl(),
                )
            }
        } else {
            null
        }
    }

    private fun String?.resolveNonResizableImage(): ArcxpResizableImage? {
        return upgradeToHttps()?.run(::ArcxpNonResizableImage)
    }

    private fun String?.prefixWithBaseUrl(): String? {
        return resizerBaseUrl?.let { baseUrl ->
            this?.let {
                // Joined with no separator, unlike the path overload, which adds a slash.
                listOf(baseUrl, it).joinToString("")
            }
        }
    }

    private fun buildResizerV2Image(
        imageUrl: String,
        imageId: String,
        auth: String,
        focalPointX: Int? = null,
        focalPointY: Int? = null,
    ): ArcxpResizableImage? {
        // A blank extension counts as missing and makes the builder return null.
        val imageExtension = extractExtension(imageUrl)?.takeIf { it.isNotBlank() }
        val baseUrl = resizerBaseUrl

        return if (imageExtension != null && baseUrl != null) {
            // Use the focal point when both coordinates are known, otherwise let the resizer crop smartly.
            val imageFormat = if (focalPointX != null && focalPointY != null) {
                "focal=$focalPointX,$focalPointY"
            } else {
                "smart=true"
            }
            // For example, id "abc", extension "jpg", focal 10,20 and auth "t" give base +
            // "/resizer/v2/abc.jpg?focal=10,20&auth=t".
            ArcxpResizerV2Image(baseUrl = "$baseUrl/resizer/v2/$imageId.$imageExtension?$imageFormat&auth=$auth")
        } else {
            null
        }
    }

    private fun extractExtension(url: String): String {
        // "…/p/photo.jpg?w=1" yields "jpg". A last path segment without a dot yields "".
        return url.substringBefore("?").substringAfterLast("/").substringAfterLast(".", "")
    }
}
