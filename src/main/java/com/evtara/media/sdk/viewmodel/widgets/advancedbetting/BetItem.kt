/*
 * Models one betting-grid cell as either a Value holding two text lines or an empty Blank, and
 * turns each into a SportsIdentifiableButtonViewModel. The generic extension dispatches on the
 * subtype. Value buttons are shown and enabled only when selectable with a SELECTABLE style. Blank
 * buttons are always hidden and get no action block.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent
import kotlinx.coroutines.CoroutineScope

sealed interface BetItem {
    val isSelectable: Boolean
    val isSelected: Boolean

    data class Value(
        val first: String,
        val second: String,
        val betCategoryId: String,
        override val betData: BetData? = null,
        val selected: Boolean = false,
        val style: BettingTileTextStyle = BettingTileTextStyle.SELECTABLE,
        val isSelectionEnabled: Boolean = true
    ) : BetItem {
        /**
         * Needs both a bet to refer to and selection enabled, so a Value with null betData, such
         * as DEFAULT_VALUE, is never selectable.
         */
        override val isSelectable get() = betData != null && isSelectionEnabled
        /**
         * Disabling selection hides a stored selection without clearing selected.
         */
        override val isSelected get() = selected && isSelectionEnabled
    }

    data object Blank : BetItem {
        override val isSelectable = false
        override val betData: BetData? = null
        override val isSelected = false
    }

    val betData: BetData?

    companion object {
        val DEFAULT_VALUE: Value = Value(
            betCategoryId = "",
            first = "-",
            second = "",
            style = BettingTileTextStyle.DEFAULT
        )
    }
}

/**
 * Only Value receives the toggle callback and the isSelectionEnabled flag.
 */
fun BetItem.createSportsIdentifiableButtonViewModel(
    index: Int,
    toggleBetSelection: (BetItem.Value) -> Unit,
    coroutineScope: CoroutineScope,
    isSelectionEnabled: Boolean = true
) = when (this) {
    is BetItem.Blank -> createSportsIdentifiableButtonViewModel(index, coroutineScope)
    is BetItem.Value -> createSportsIdentifiableButtonViewModel(
        index,
        toggleBetSelection,
        isSelectionEnabled,
        coroutineScope
    )
}

/**
 * Index 0 always gets the DEFAULT style, so the button at index 0 ends up disabled even when the
 * item's style is SELECTABLE.
 */
fun BetItem.Value.createSportsIdentifiableButtonViewModel(
    index: Int,
    toggleBetSelection: (BetItem.Value) -> Unit,
    isSelectionEnabled: Boolean,
    coroutineScope: CoroutineScope
) =
    SportsIdentifiableButtonViewModel(
        content = VMDStylizedTextPairContent(
            VMDTextPairContent(
                first,
                second
            ),
            if (index == 0) BettingTileTextStyle.DEFAULT else style
        ),
        identifier = index.toString(),
        coroutineScope = coroutineScope
    ).apply {
        // For example, index 2 with betData set and a SELECTABLE style gives true, while index 0
        // gives false.
        this.isEnabled =
            isSelectionEnabled && isSelectable && content.style == BettingTileTextStyle.SELECTABLE
        this.isSelected = this@createSportsIdentifiableButtonViewModel.isSelected
        this.isHidden = false
        // Checks the item's isSelectable in the handler, so a tap on an item without betData never
        // calls toggleBetSelection.
        this.actionBlock = {
            if (this@createSportsIdentifiableButtonViewModel.isSelectable) {
                toggleBetSelection(this@createSportsIdentifiableButtonViewModel)
            }
        }
    }

fun BetItem.Blank.createSportsIdentifiableButtonViewModel(
    index: Int,
    coroutineScope: CoroutineScope
) = SportsIdentifiableButtonViewModel(
    content = VMDStylizedTextPairContent(
        VMDTextPairContent("", ""),
        BettingTileTextStyle.DEFAULT
    ),
    identifier = index.toString(),
    coroutineScope = coroutineScope
).apply {
    // Blank is never selectable, so this is always false.
    this.isEnabled =
        this@createSportsIdentifiableButtonViewModel.isSelectable && this@apply.content.style == BettingTileTextStyle.SELECTABLE
    this.isSelected = this@createSportsIdentifiableButtonViewModel.isSelected
    this.isHidden = true
}
