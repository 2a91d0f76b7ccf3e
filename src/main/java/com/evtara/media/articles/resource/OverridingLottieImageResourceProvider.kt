package com.evtara.media.articles.resource

/**
 * A [LottieImageResourceProvider] that resolves images from the first provider (from left to right) that resolves
 * the image. The result is ultimately composed of all of the providers.
 */
class OverridingLottieImageResourceProvider(
  vararg providers: LottieImageResourceProvider,
) : LottieImageResourceProvider {

  /**
   * [providers] unpacked when one is an [OverridingLottieImageResourceProvider].
   */
  private val providers: List<LottieImageResourceProvider> = providers.flatMap { provider ->
    if (provider is OverridingLottieImageResourceProvider) provider.providers
    else listOf(provider)
  }

  /**
   * Earlier providers win. Nested overriding providers are flattened in place, so their order is
   * kept. With no providers this returns null.
   */
  override fun rawResForResource(resource: AcLottieImageResource): Int? {
    return providers
      .firstNotNullOfOrNull { provider -> provider.rawResForResource(resource) }
  }

}
