/*
 * Builds the live button's indicator image and an uppercase label that follows the style flow. The
 * label shows the live caption for LIVE and the back-to-live caption for any other style.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WatchHubLiveButtonViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    buttonStyle: Flow<WatchHubLiveButtonViewModel.Style>,
    override val actionBlock: () -> Unit
) : BaseWatchHubLiveButtonViewModelImpl(WatchHubLiveButtonViewModel.Style.LIVE, coroutineScope) {

    override val image: VMDImageViewModel = VMDComponents.Image.local(
        ZenvaZoImageResources.GREY_LIVE_INDICATOR,
        coroutineScope
    )

    /**
     * The label starts as the back-to-live caption and keeps it until buttonStyle first emits,
     * even though the base class is given LIVE.
     */
    override val text: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.WATCH_HUB_BACK_TO_LIVE).uppercase(),
        coroutineScope
    ) {
        bindText(buttonStyle.map { style ->
            when (style) {
                WatchHubLiveButtonViewModel.Style.LIVE -> i18N.get(KWordTranslation.WATCH_HUB_VIDEO_LIVE).uppercase()
                else -> i18N.get(KWordTranslation.WATCH_HUB_BACK_TO_LIVE).uppercase()
            }
        })
    }

    init {
        // Passes the same flow that drives the label to the inherited bind.
        bind(buttonStyle)
    }
}
