/*
 * Lottie image provider whose lookups always return null, resolving no resource.
 */
package com.evtara.media.articles.resource

/**
 * Default [LottieImageResourceProvider].
 */
class DefaultLottieImageResourceProvider : LottieImageResourceProvider {
  override fun rawResForResource(resource: AcLottieImageResource): Int? {
    return null
  }
}
