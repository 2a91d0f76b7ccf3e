/*
 * Takes the first path segment after the brand's app prefix and maps it to the DeeplinkType whose
 * type string equals it.
 */
package com.evtara.media.sdk.usecase.deeplink

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.DeeplinkType
import org.koin.core.annotation.Single

@Single
internal class DeeplinkExtractionUseCaseImpl(brand: Brand) : DeeplinkExtractionUseCase {
    private val deeplinkRegex = "${brand.code}://app/([^/]+)".toRegex()

    override fun extractDeeplinkType(deepLink: String): DeeplinkType? {
        // find searches anywhere in the link; without the prefix the result is null.
        val result = deeplinkRegex.find(deepLink) ?: return null

        // Group 1 stops at the next slash; an unmatched segment also gives null.
        return result.groupValues[1].let { type ->
            DeeplinkType.entries.firstOrNull { it.type == type }
        }
    }
}
