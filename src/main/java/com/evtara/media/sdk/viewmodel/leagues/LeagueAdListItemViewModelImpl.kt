/*
 * Ad row built from I18N, an optional tag override and a slot name. It extends MutableViewModel
 * rather than a list item base class and sets its own accessibility label and id. The disclaimer
 * label's text is the translated advertisement string.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class LeagueAdListItemViewModelImpl(
    i18N: I18N,
    override val tagOverride: String?,
    override val slotName: String
) : MutableViewModel(),
    LeagueAdListItemViewModel {

    override val disclaimer: LabelViewModel = label {
        configureDisclaimerLabel(i18N, this)
    }

    override var accessibilityLabel: Publisher<String> = i18N[KWordTranslation.FAVOURITES_AD_ITEM_ACCESSIBILITY_LABEL].just()
    /**
     * Plain string concatenation: tagOverride "top" and slotName "box" give "topbox", and a null
     * tagOverride is written as "null", giving "nullbox".
     */
    override var comparableId: String = tagOverride + slotName

    private fun configureDisclaimerLabel(i18N: I18N, model: MutableLabelViewModel) {
        model.text = i18N[KWordTranslation.ADVERTISEMENT].just()
    }
}
