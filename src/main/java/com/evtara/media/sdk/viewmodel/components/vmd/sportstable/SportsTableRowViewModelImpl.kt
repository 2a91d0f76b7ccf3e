package com.evtara.media.sdk.viewmodel.components.vmd.sportstable

import com.evtara.media.sdk.viewmodel.components.vmd.ButtonType
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableContent
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableTextViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.VMDStylizedTextContent
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.VMDStylizedTextWithTextContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Builds one cell a row element: plain text as a text, the styled and image cells as buttons (only
 * ButtonWithRemoteImage has an action). Cell identifiers are the row's identifier and the column.
 */
class SportsTableRowViewModelImpl(
    data: SportsTableRowViewData,
    override val identifier: String,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), SportsTableRowViewModel {

    override val selected: Boolean = data.isHighlighted

    override val items: VMDListViewModel<SportsIdentifiableContent> = VMDListViewModelImpl(
        coroutineScope,
        data.elements.mapIndexed { column, element -> cell(element, "$identifier-$column", coroutineScope) }
    )

    private fun cell(element: SportsTableRowViewData.RowElement, id: String, coroutineScope: CoroutineScope): SportsIdentifiableContent =
        when (element) {
            is SportsTableRowViewData.RowElement.Text -> SportsIdentifiableTextViewModel(id, coroutineScope).apply {
                text = element.text
            }
            is SportsTableRowViewData.RowElement.StylizedText -> SportsIdentifiableButtonViewModel(
                VMDStylizedTextContent(element.text, element.style), id, coroutineScope
            )
            is SportsTableRowViewData.RowElement.StylizedTextWithText -> SportsIdentifiableButtonViewModel(
                VMDStylizedTextWithTextContent(element.text, VMDStylizedTextContent(element.stylizedText, element.style)), id, coroutineScope
            )
            is SportsTableRowViewData.RowElement.TextWithRemoteImage -> SportsIdentifiableButtonViewModel(
                VMDTextImageDescriptorPairContent(element.text, VMDImageDescriptor.Remote(element.imageUrl)), id, coroutineScope
            )
            is SportsTableRowViewData.RowElement.BetTile -> betTile(element, id, coroutineScope)
            is SportsTableRowViewData.RowElement.ButtonWithRemoteImage -> SportsIdentifiableButtonViewModel(
                VMDTextImageDescriptorPairContent(element.text, VMDImageDescriptor.Remote(element.imageUrl)), id, coroutineScope
            ).apply {
                setAction(element.action)
            }
        }

    /**
     * A tile as the betting widgets draw it: a value's two lines in its style, enabled when it can be
     * picked; a blank bet's tile is hidden.
     */
    private fun betTile(element: SportsTableRowViewData.RowElement.BetTile, id: String, coroutineScope: CoroutineScope) =
        when (val bet = element.bet) {
            is BetItem.Value -> SportsIdentifiableButtonViewModel(
                VMDStylizedTextPairContent(VMDTextPairContent(bet.first, bet.second), bet.style), id, coroutineScope, ButtonType.AdvancedBetting
            ).apply {
                isEnabled = element.isSelectionEnabled && bet.isSelectable && bet.style == BettingTileTextStyle.SELECTABLE
                isSelected = bet.isSelected
                setAction { if (bet.isSelectable) element.onToggle(bet) }
            }
            BetItem.Blank -> SportsIdentifiableButtonViewModel(
                VMDStylizedTextPairContent(VMDTextPairContent("", ""), BettingTileTextStyle.DEFAULT), id, coroutineScope, ButtonType.AdvancedBetting
            ).apply { isHidden = true }
        }
}
