/*
 * Builds an ad view model from an optional advertisement configuration, the slot name, optional
 * tags that shape the ad unit id, and an optional position.
 */
package com.evtara.media.sdk.viewmodel.ad

import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AdViewModelFactory {

    fun createAdViewModel(
        advertisementConfiguration: AdvertisementConfiguration?,
        adSlot: String,
        tagOverride: String?,
        sectionTag: String?,
        pageTag: String?,
        inAdPosition: AdPosition?): AdViewModel
}
