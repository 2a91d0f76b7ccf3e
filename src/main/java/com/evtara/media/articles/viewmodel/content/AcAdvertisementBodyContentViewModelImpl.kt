/*
 * Turns an advertisement block from article view data into the advertisement view model. The slot
 * name and ad unit id are copied from the block, and the accessibility label comes from the
 * translation lookup.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcAdvertisementBodyContentViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    viewData: ArticleViewData.BodyContent.Advertisement,
    override val identifier: String,
) : AcBodyContentViewModel.Advertisement, VMDViewModelImpl(coroutineScope) {
    override val slotName: String = viewData.slotName
    override val adUnitId: String = viewData.adUnitId
    /**
     * The translation is read once, when the object is built, and stored in a val.
     */
    override val accessibilityText: String = i18N[AcKWordTranslation.AC_ADVERTISEMENT_ACCESSIBILITY]
}
