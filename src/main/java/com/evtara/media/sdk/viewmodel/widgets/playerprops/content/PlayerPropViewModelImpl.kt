/*
 * Builds one player row from PlayerPropViewData. It creates remote images with placeholders, the
 * title text, and one bet button per bet item, each given its index, the toggle callback and the
 * selection flag. Every value is built once in the constructor, so a change in view data needs a
 * new instance. Tapping the row sends the player identifier to the listener's player details
 * navigation.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops.content

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.createSportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

public class PlayerPropViewModelImpl(
    public val viewData: PlayerPropViewData,
    toggleBetSelection: (BetItem.Value) -> Unit,
    private val widgetsListener: PlayerPropsListener,
    isSelectionEnabled: Boolean,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), PlayerPropViewModel {
    /**
     * The team placeholder image is passed in case the logo URL does not load.
     */
    override val teamLogoImage: VMDImageViewModel = VMDComponents.Image.remote(
        viewData.teamLogoUrl,
        ZenvaZoImageResources.TEAM_PLACEHOLDER,
        coroutineScope
    )

    override val playerImage: VMDImageViewModel = VMDComponents.Image.remote(
        viewData.playerHeadshotImageUrl,
        ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER,
        coroutineScope
    )

    override val playerName: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.title,
        coroutineScope
    )

    /**
     * mapIndexed passes each bet item's position as the button index, and the array is spread into
     * the vararg List.of. Empty betItems gives an empty list.
     */
    override val betList: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>> = VMDComponents.List.of(
        *viewData.betItems.mapIndexed { index, betData ->
            betData.createSportsIdentifiableButtonViewModel(
                index,
                toggleBetSelection,
                coroutineScope,
                isSelectionEnabled
            )
        }.toTypedArray(),
        coroutineScope = coroutineScope
    )

    /**
     * A snapshot from viewData, not an observable property.
     */
    override val isLoading: Boolean = viewData.isLoading

    /**
     * Rows are told apart by the view data id.
     */
    override val identifier: String = viewData.id

    /**
     * Null when playerIdentifier is null, so only rows with an identifier get a tap action.
     */
    override val actionBlock = viewData.playerIdentifier?.let { ::openPlayerDetails }

    private fun openPlayerDetails() {
        // Reads the identifier again and does nothing when it is null.
        viewData.playerIdentifier?.let {
            widgetsListener.navigateToPlayerDetails(it)
        }
    }
}
