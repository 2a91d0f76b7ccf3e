package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentViewModel

/**
 * The most profitable teams widget row: its header and states, and the declarative content with the paged table.
 */
interface MostProfitableTeamsViewModel : WidgetViewModel, VMDWidgetViewModel {
    override val content: MostProfitableTeamsWidgetContentViewModel
}
