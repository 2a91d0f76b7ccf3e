package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A comparative stat row: the stat's title, each team's value and the bar that compares them.
 */
interface RegularComparativeStatListItemViewModel : ComparativeStatListItemViewModel {
    val title: LabelViewModel
    val leftLabel: LabelViewModel
    val rightLabel: LabelViewModel
    val statBar: ComparativeStatBarViewModel
}
