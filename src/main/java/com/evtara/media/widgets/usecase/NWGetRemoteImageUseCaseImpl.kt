/*
 * Turns an image quality into a target width and asks the light and dark URL resolvers for URLs at
 * that size. It then optionally downloads both images through the image repository. The resolvers
 * are passed back unchanged, together with any downloaded bytes, in NWImageViewData.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.widgets.repository.NWImageRepository
import com.evtara.media.widgets.usecase.viewdata.NWImageViewData
import org.koin.core.annotation.Single

@Single
class NWGetRemoteImageUseCaseImpl(
    private val nwImageRepository: NWImageRepository,
) : NWGetRemoteImageUseCase {

    private fun imageDimensionFor(
        quality: NWNewsFeedConfiguration.ImageQuality
    ): NWImageDimension {
        // Only the width is set and the height stays null, so MEDIUM makes each resolver receive
        // (300, null).
        return when (quality) {
            NWNewsFeedConfiguration.ImageQuality.LOW -> NWImageDimension(width = 140)
            NWNewsFeedConfiguration.ImageQuality.MEDIUM -> NWImageDimension(width = 300)
            NWNewsFeedConfiguration.ImageQuality.HIGH -> NWImageDimension(width = 980)
        }
    }

    override suspend fun getRemoteImage(
        urlResolver: Function2<Int?, Int?, String?>,
        darkThemeUrlResolver: Function2<Int?, Int?, String?>,
        imageQuality: NWNewsFeedConfiguration.ImageQuality,
        fetchImageData: Boolean
    ): NWImageViewData {
        val resolution = imageDimensionFor(imageQuality)
        val imageUrl = urlResolver.invoke(resolution.width, resolution.height)
        // The dark URL is resolved at the same size as the light one, so both variants match in
        // width.
        val darkThemeImageUrl = darkThemeUrlResolver.invoke(resolution.width, resolution.height)
        // Image bytes are only downloaded when requested and the URL is present
        val imageData = imageUrl.takeIf { fetchImageData }?.let {
            // The two downloads run one after the other within this suspend call, light first.
            nwImageRepository.fetchImageData(it)
        }
        // The dark variant is checked on its own, so a null dark URL leaves only
        // darkThemeImageData null.
        val darkThemeImageData = darkThemeImageUrl.takeIf { fetchImageData }?.let {
            nwImageRepository.fetchImageData(it)
        }
        return NWImageViewData(
            imageData = imageData,
            resolver = urlResolver,
            darkThemeImageData = darkThemeImageData,
            darkThemeResolver = darkThemeUrlResolver
        )
    }

    /**
     * Height defaults to null, and imageDimensionFor never sets it.
     */
    private data class NWImageDimension(
        val width: Int,
        val height: Int? = null
    )
}
