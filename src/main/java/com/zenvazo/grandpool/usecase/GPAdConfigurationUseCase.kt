/*
 * Looks up the ad for a screen and placement slot, with a nullable result meaning no ad is
 * available.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.advertisement.GPAdModel
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPAdConfigurationUseCase {
    fun getAd(screenName: GPAdScreenName, placement: GPAdPlacement): GPAdModel?
}
