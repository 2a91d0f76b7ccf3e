package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordWidgetViewData
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * A column built from its view data. Without a widgets listener (the pending content) or a team,
 * the team's button opens nothing.
 */
internal class BettingRecordColumnViewModelImpl(
    viewData: BettingRecordWidgetViewData.BettingRecordColumnViewData,
    mainScope: CoroutineScope,
    private val widgetsListener: WidgetsListener?
) : VMDViewModelImpl(mainScope), BettingRecordColumnViewModel {

    override val team: VMDButtonViewModel<VMDTextImageDescriptorPairContent> = VMDButtonViewModelImpl(
        mainScope,
        VMDTextImageDescriptorPairContent(
            viewData.teamName.orEmpty(),
            VMDImageDescriptor.Remote(viewData.logoUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER)
        )
    ).apply {
        isEnabled = viewData.team != null && widgetsListener != null
        setAction { viewData.team?.let { widgetsListener?.navigateToTeamDetails(it) } }
    }

    override val records: List<BettingRecordValue> = viewData.records
}
