/*
 * Builds the legend from translated strings and fixed image resources. Each text is looked up
 * through I18N only once, here at construction. Each label and image is a raw-value view model
 * made from that single lookup or resource.
 */
package com.evtara.media.sdk.viewmodel.widgets.gameflow

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class GameFlowChartLegendViewModelImpl(i18N: I18N) : MutableViewModel(), GameFlowChartLegendViewModel {
    /**
     * The heading uses the game flow chart key, while the two shot labels below reuse the shots
     * chart keys.
     */
    override val chanceToScoreLabel: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N.get(KWordTranslation.WIDGET_GAME_FLOW_CHART_LABEL)
    )
    override val shotsLabel: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOTS)
    )
    /**
     * Each indicator image pairs with the label declared just above it. This one goes with shots,
     * and the next image goes with shots on goal.
     */
    override val shotsImage: ImageViewModel = MutableRawValueImageViewModel(rawImageResource = ZenvaZoImageResources.GAME_FLOW_SHOT_INDICATOR)

    override val shotsOnGoalLabel: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOTS_ON_GOAL)
    )
    override val shotsOnGoalImage: ImageViewModel = MutableRawValueImageViewModel(rawImageResource = ZenvaZoImageResources.GAME_FLOW_SHOT_ON_GOAL_INDICATOR)

}
