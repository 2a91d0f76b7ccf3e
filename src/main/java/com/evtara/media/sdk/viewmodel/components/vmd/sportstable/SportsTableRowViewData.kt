package com.evtara.media.sdk.viewmodel.components.vmd.sportstable

import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem

/**
 * One row of a table: one element a column, in the columns' order; a highlighted row is drawn
 * selected.
 */
data class SportsTableRowViewData(
    val elements: List<RowElement>,
    val isHighlighted: Boolean = false,
) {
    sealed class RowElement {
        data class Text(val text: String) : RowElement()

        /**
         * Text drawn in a text style of its own (a coloured tile).
         */
        data class StylizedText(val text: String, val style: ZenvaZoVMDTextStyleResource) : RowElement()

        /**
         * A text beside a short text drawn in a style of its own (a result's coloured letter).
         */
        data class StylizedTextWithText(val text: String, val stylizedText: String, val style: ZenvaZoVMDTextStyleResource) : RowElement()

        /**
         * Text beside a remote image; not tappable.
         */
        data class TextWithRemoteImage(val text: String, val imageUrl: String?) : RowElement()

        /**
         * Text beside a remote image; a tap runs [action].
         */
        data class ButtonWithRemoteImage(val text: String, val imageUrl: String?, val action: () -> Unit) : RowElement()

        /**
         * A bet's tile (hidden for a blank bet); a tap on a selectable one hands it to [onToggle].
         */
        data class BetTile(val bet: BetItem, val isSelectionEnabled: Boolean, val onToggle: (BetItem.Value) -> Unit) : RowElement()
    }
}
