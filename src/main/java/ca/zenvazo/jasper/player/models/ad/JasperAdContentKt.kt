@file:JvmName("JasperAdContentKt")

package ca.zenvazo.jasper.player.models.ad

/**
 * Extension property to check if an ad break is empty or no ad.
 */
internal val JasperAdContent?.isNoAd
    get() = this == JasperAdContent.noSSAIAd || this == JasperAdContent.noCSAIAd
