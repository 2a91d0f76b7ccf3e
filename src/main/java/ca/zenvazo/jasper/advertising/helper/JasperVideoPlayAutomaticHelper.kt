/*
 * Decides whether the video may start playing without a click. A NEVER strategy or an explicit
 * false for autoPlayAllowed always blocks autoplay; a null autoPlayAllowed counts as allowed.
 * Otherwise the IMA ad mode picks which force flag to read.
 */
package ca.zenvazo.jasper.advertising.helper

import ca.zenvazo.jasper.api.config.models.JasperAdMode
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdCSAIConfiguration
import ca.zenvazo.jasper.api.config.models.JasperVideoPlayAutomatic
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy

object JasperVideoPlayAutomaticHelper {
    fun getVideoPlayAutomaticValue(
        advertisingIMAConfiguration: JasperBrandAdvertisingVideoAdCSAIConfiguration.IMA?,
        autoPlayStrategyConfiguration: JasperAutoPlayStrategy?,
        autoPlayAllowed: Boolean? = true,
    ): Boolean {
        // This veto comes before any ad configuration is looked at, so the IMA settings can only
        // turn autoplay off, never back on.
        return if (autoPlayStrategyConfiguration == JasperAutoPlayStrategy.NEVER || autoPlayAllowed == false) {
            false
        } else {
            // A null IMA configuration, or an ad mode other than master tag or index exchange,
            // falls to the else branch and allows autoplay.
            when (advertisingIMAConfiguration?.adMode) {
                JasperAdMode.MASTER_TAG.type -> {
                    val videoPlayAutomatic =
                        JasperVideoPlayAutomatic.fromConfigValue(advertisingIMAConfiguration.masterTag?.forceVideoPlayAutomatic)

                    // Only CLICK turns autoplay off, so whatever fromConfigValue returns for a
                    // missing flag still plays, unless that value is CLICK.
                    videoPlayAutomatic != JasperVideoPlayAutomatic.CLICK
                }

                JasperAdMode.INDEX_EXCHANGE.type -> {
                    val videoPlayAutomatic =
                        JasperVideoPlayAutomatic.fromConfigValue(advertisingIMAConfiguration.indexExchange?.forceVideoPlayAutomatic)

                    videoPlayAutomatic != JasperVideoPlayAutomatic.CLICK
                }

                else -> true
            }
        }
    }
}
