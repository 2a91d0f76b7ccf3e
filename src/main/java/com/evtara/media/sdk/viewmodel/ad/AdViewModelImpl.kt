/*
 * Works out every ad property once, when the object is built, from the constructor inputs. None of
 * them react to later changes in the configuration.
 */
package com.evtara.media.sdk.viewmodel.ad

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.sdk.usecase.viewdata.buildOverridableAdUnitId
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class AdViewModelImpl(
    advertisementConfiguration: AdvertisementConfiguration?,
    override val adSlot: String,
    tagOverride: String?,
    sectionTag: String?,
    pageTag: String?,
    inAdPosition: AdPosition?,
    i18N: I18N
) : MutableViewModel(),
    AdViewModel {

    /**
     * Computed before isValid because isValid reads it; the tag rules live in
     * buildOverridableAdUnitId.
     */
    override val adUnitId: String = buildOverridableAdUnitId(advertisementConfiguration, tagOverride, sectionTag, pageTag)
    /**
     * A null configuration or null adSizes gives false; for example, adSizes keys {"banner"} with
     * adSlot "banner" and a non-empty id gives true.
     */
    override val isValid: Boolean = advertisementConfiguration?.adSizes?.keys?.contains(adSlot) == true && adUnitId.isNotEmpty()
    override val adPosition: AdPosition = inAdPosition ?: AdPosition.HIDDEN
    /**
     * A null inAdPosition falls back to HIDDEN, which also hides this label.
     */
    override val label: LabelViewModel = MutableRawValueLabelViewModel(rawText = i18N[KWordTranslation.ADVERTISEMENT], rawHidden = adPosition == AdPosition.HIDDEN)
    override var accessibilityLabel: Publisher<String> = just(i18N[KWordTranslation.FAVOURITES_AD_ITEM_ACCESSIBILITY_LABEL])
}
