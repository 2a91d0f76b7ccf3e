package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * How a betting tile is drawn: a line that can be picked, a plain cell, or a settled bet's outcome
 * with its badge (a check mark for a win, the draw sign for a push).
 */
enum class BettingTileTextStyle(val image: VMDImageDescriptor) {
    DEFAULT(VMDImageDescriptor.Local(VMDImageResource.none)),
    SELECTABLE(VMDImageDescriptor.Local(VMDImageResource.none)),
    WIN(VMDImageDescriptor.Local(ZenvaZoImageResources.BETTING_WIN_CHECKMARK)),
    NOT_WINNING(VMDImageDescriptor.Local(VMDImageResource.none)),
    PUSH(VMDImageDescriptor.Local(ZenvaZoImageResources.BETTING_DRAW))
}
