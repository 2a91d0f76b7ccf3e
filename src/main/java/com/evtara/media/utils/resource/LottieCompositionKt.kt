/*
 * Maps a LottieComposition to a Lottie compose spec and delegates loading to the library's
 * rememberLottieComposition.
 */
@file:JvmName("LottieCompositionKt")

package com.evtara.media.utils.resource

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
public fun rememberLottieComposition(
        composition: LottieComposition,
        imageAssetsFolder: String? = null,
        fontsFolder: String? = "fonts/",
        fontExtension: String? = ".ttf",
        cacheKey: String? = "__LottieInternalDefaultCacheKey__",
        onRetry: (suspend (failCount: Int, lastException: Throwable) -> Boolean) =
                { _, _ -> false }
): LottieCompositionResult {
    // Local resolves its raw resource via the composition's current provider, throwing if none is
    // found; Remote passes its URL unchanged.
    val lottieSpec = when (composition) {
        is LottieComposition.Local -> LottieCompositionSpec.RawRes(lottieRawRes(composition.resource))
        is LottieComposition.Remote -> LottieCompositionSpec.Url(
                url = composition.url
        )
    }
    // Null fontsFolder or fontExtension fall back to "fonts/" and ".ttf"; cacheKey passes through
    // unchanged, null included.
    return rememberLottieComposition(
            lottieSpec,
            imageAssetsFolder,
            fontsFolder ?: "fonts/",
            fontExtension ?: ".ttf",
            cacheKey,
            onRetry
    )
}
