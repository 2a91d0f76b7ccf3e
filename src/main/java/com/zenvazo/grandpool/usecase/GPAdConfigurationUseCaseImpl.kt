/*
 * Resolves an ad from the current configuration. The screen name and placement values select a
 * placement entry, and the platform and form-factor pair selects the AdMob settings whose unit ID
 * starts the ad unit path. Fixed and Inserted entries become the matching GPAdModel variants. An
 * Unknown entry, a missing configuration or advertisement section, or a missing screen or
 * placement key yields null, which getAd logs as a warning before returning it.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.advertisement.GPAdMobAdvertisement
import com.zenvazo.grandpool.configuration.advertisement.GPAdPlacementConfiguration
import com.zenvazo.grandpool.model.advertisement.GPAdModel
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.koin.core.logger.Logger

@Single
@Instrumented
class GPAdConfigurationUseCaseImpl(
    val configurationUseCase: GPConfigurationUseCase,
    private val platformFormFactor: Pair<GPPlatform, GPFormFactor>,
    private val logger: Logger,
) : GPAdConfigurationUseCase {
    /**
     * Joins the unit ID and optional tag with a slash, so "u1" with "home" gives "u1/home", while
     * a null tag leaves just "u1".
     */
    private fun buildAdUnitPath(
        adUnitID: String,
        tagOverride: String?,
    ): String = listOfNotNull(adUnitID, tagOverride).joinToString("/")

    private fun findAdModel(
        screenName: GPAdScreenName,
        placement: GPAdPlacement,
    ): GPAdModel? {
        configurationUseCase.currentConfiguration
            ?.advertisement
            ?.let { advertisement ->
                val adMobConfig = advertisement.adMob[platformFormFactor]
                // This return leaves findAdModel with the nested result, so the trailing return
                // null is reached only when there is no configuration or no advertisement section.
                return advertisement.appAdPlacements[screenName.value]?.let { placementConfigurations ->
                    placementConfigurations[placement.value]?.let { placementConfiguration ->
                        if (placementConfiguration is GPAdPlacementConfiguration.Unknown) {
                            null
                        } else {
                            // The !! throws a NullPointerException when adMob has no entry for the
                            // current platform and form factor.
                            createAdModel(placementConfiguration, adMobConfig!!)
                        }
                    }
                }
            }
        return null
    }

    private fun createAdModel(
        placementConfiguration: GPAdPlacementConfiguration,
        adMobConfig: GPAdMobAdvertisement,
    ): GPAdModel =
        when (placementConfiguration) {
            is GPAdPlacementConfiguration.Fixed ->
                GPAdModel.Fixed(
                    buildAdUnitPath(adMobConfig.adUnitID, placementConfiguration.tagOverride),
                    placementConfiguration.slotName,
                )
            is GPAdPlacementConfiguration.Inserted ->
                GPAdModel.Inserted(
                    buildAdUnitPath(adMobConfig.adUnitID, placementConfiguration.tagOverride),
                    placementConfiguration.slotName,
                    placementConfiguration.firstIndex,
                    placementConfiguration.repeatFrequency,
                )
            is GPAdPlacementConfiguration.Unknown -> throw IllegalStateException()
        }

    override fun getAd(
        screenName: GPAdScreenName,
        placement: GPAdPlacement,
    ): GPAdModel? {
        val ad = findAdModel(screenName, placement)
        if (ad == null) {
            logger.warn("Unknown ad for parameters screen name: $screenName placement: $placement")
        }
        return ad
    }
}
