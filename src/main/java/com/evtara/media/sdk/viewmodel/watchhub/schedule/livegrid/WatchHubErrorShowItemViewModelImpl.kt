package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Implementation of [WatchHubErrorShowItemViewModel].
 *
 * @param coroutineScope scope for the internal logic in the ViewModel.
 * @param i18N translations to adapt to the end-user language.
 * @param identifier unique key for this item.
 * @param span how many slots in the grid layout the content should occupy.
 */
internal class WatchHubErrorShowItemViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    override val identifier: String,
    override val span: Int,
) : VMDViewModelImpl(coroutineScope),
    WatchHubErrorShowItemViewModel {
    /**
     * The message is fetched once, at construction, from the i18N passed in. A later language
     * change won't update it. The text component runs in this view model's coroutine scope.
     */
    override val text: VMDTextViewModel =
        VMDComponents.Text.withContent(
            i18N.get(KWordTranslation.WATCH_HUB_SHOW_ERROR),
            coroutineScope,
        )
}
