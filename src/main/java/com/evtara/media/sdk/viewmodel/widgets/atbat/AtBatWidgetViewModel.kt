package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * The at-bat widget: the pitcher (left) against the batter (right), the count as balls, strikes and
 * outs, and the on-deck and last batters.
 */
interface AtBatWidgetViewModel : WidgetViewModel {
    val leftPlayer: AtBatPlayerViewModel
    val rightPlayer: AtBatPlayerViewModel
    val versusLabel: LabelViewModel
    val ballsGameDetail: AtBatGameDetailViewModel
    val strikesGameDetail: AtBatGameDetailViewModel
    val outsGameDetail: AtBatGameDetailViewModel
    val onDeckTitle: LabelViewModel
    val onDeckDetails: WidgetPlayerDetailsViewModel
    val lastBatterTitle: LabelViewModel
    val lastBatterDetails: WidgetPlayerDetailsViewModel
}
