package com.evtara.media.articles.resource

import androidx.annotation.RawRes

/**
 * Provides raw resource integers to lottie resources based on the [resource].
 */
interface LottieImageResourceProvider {
  /**
   * The raw resource integer for the provided [resource] or null if not found.
   */
  @RawRes
  fun rawResForResource(resource: AcLottieImageResource): Int?

  /**
   * The raw resource integer for the provided [resource].
   *
   * If the raw resource cannot be found, an exception is thrown.
   */
  fun requireRawResForResource(resource: AcLottieImageResource): Int {
    // requireNotNull throws IllegalArgumentException with this message, so an unmapped resource
    // fails here instead of passing null on.
    return requireNotNull(rawResForResource(resource)) { "Unsupported image resource: $resource" }
  }
}
