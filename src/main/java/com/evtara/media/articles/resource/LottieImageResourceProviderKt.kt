@file:JvmName("LottieImageResourceProviderKt")

package com.evtara.media.articles.resource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The [LottieImageResourceProvider] available in the Compose local scope.
 */
val localLottieImageResourceProvider =
  staticCompositionLocalOf<LottieImageResourceProvider> { DefaultLottieImageResourceProvider() }

/**
 * The raw resource integer for the [imageResource].
 *
 * If the raw resource cannot be found, an exception is thrown.
 */
@Composable
fun lottieRawRes(imageResource: AcLottieImageResource): Int {
  // A static local recomposes the whole subtree when its value changes. With no provider supplied,
  // the default resolves nothing and this throws.
  return localLottieImageResourceProvider.current.requireRawResForResource(imageResource)
}
