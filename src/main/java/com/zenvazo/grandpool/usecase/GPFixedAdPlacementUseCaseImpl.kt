/*
 * Turns the ad configured for a screen and placement into view data, or NotSet when getAd returns
 * null.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.advertisement.GPAdModel
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.viewdata.GPAdViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPFixedAdPlacementUseCaseImpl(
    private val adConfigurationUseCase: GPAdConfigurationUseCase
) : GPFixedAdPlacementUseCase {

    private fun GPAdModel.buildViewData(screenName: GPAdScreenName, placement: GPAdPlacement): GPAdViewData.Value {
        // Joins the two values with a hyphen, so screen "home" and placement "top" give
        // "home-top", one id per screen/placement pair.
        val adId = "${screenName.value}-${placement.value}"
        return GPAdViewData.Value(adId, adUnitID, slotName)
    }

    override fun getAdViewData(screenName: GPAdScreenName, placement: GPAdPlacement): GPAdViewData {
        return adConfigurationUseCase.getAd(screenName, placement)?.buildViewData(screenName, placement) ?: GPAdViewData.NotSet
    }
}
