/*
 * Describes one player row in the player props widget: player and team images, the player's name,
 * a list of bet buttons, a loading flag and an optional tap action. Rows are identifiable content,
 * so lists can tell them apart by identifier.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops.content

import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

public interface PlayerPropViewModel : VMDViewModel, VMDIdentifiableContent {
    /**
     * When null, the row has no tap action.
     */
    public val actionBlock: (() -> Unit)?
    public val playerImage: VMDImageViewModel
    public val playerName: VMDTextViewModel
    public val teamLogoImage: VMDImageViewModel
    /**
     * Each button carries a text pair styled with BettingTileTextStyle.
     */
    public val betList: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>>
    public val isLoading: Boolean
}
