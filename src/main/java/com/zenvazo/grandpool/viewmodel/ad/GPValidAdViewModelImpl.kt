/*
 * Wraps resolved ad data in a view model. The unit ID, slot name and identifier are taken from the
 * view data, and the label text is built, all at construction.
 */
package com.zenvazo.grandpool.viewmodel.ad

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.viewdata.GPAdViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class GPValidAdViewModelImpl(
    i18N: I18N,
    viewData: GPAdViewData.Value,
    scope: CoroutineScope
) : VMDViewModelImpl(scope), GPValidAdViewModel {
    /**
     * The AD translation is looked up and uppercased once, here, when the view model is created.
     */
    override val text: VMDTextViewModel = VMDComponents.Text.withContent(i18N.get(GPKWordTranslation.AD).uppercase(), scope)
    override val adUnitID: String = viewData.adUnitID
    override val slotName: String = viewData.slotName
    override val identifier: String = viewData.identifier
}
