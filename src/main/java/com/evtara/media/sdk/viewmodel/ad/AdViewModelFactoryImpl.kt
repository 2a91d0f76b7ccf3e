/*
 * Registered as a single shared instance; each call makes a new AdViewModelImpl and passes it the
 * stored I18N, so callers never supply translations themselves.
 */
package com.evtara.media.sdk.viewmodel.ad

import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class AdViewModelFactoryImpl(val i18N: I18N) : AdViewModelFactory {

    override fun createAdViewModel(
        advertisementConfiguration: AdvertisementConfiguration?,
        adSlot: String,
        tagOverride: String?,
        sectionTag: String?,
        pageTag: String?,
        inAdPosition: AdPosition?
    ): AdViewModelImpl {
        // The return type is the concrete class rather than the interface, so code holding this
        // class directly gets the implementation's members.
        return AdViewModelImpl(advertisementConfiguration, adSlot, tagOverride, sectionTag, pageTag, inAdPosition, i18N)
    }
}
