package com.evtara.media.sdk.viewmodel.widgets.playerprops

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel

/**
 * The player props widget row: its header and states, and the declarative content that lists the players' props.
 */
interface PlayerPropsWidgetViewModel : WidgetViewModel, VMDWidgetViewModel {
    override val content: PlayerPropsWidgetContentViewModel
}
