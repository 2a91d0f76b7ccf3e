/*
 * Builds one money-lines row from optional team data and an optional title. Null team data hides
 * the whole row, through both the constructor flag and the hidden publisher, and leaves every
 * value label with null text. The title switches the row between two forms. A team row has no
 * title and shows a logo that opens team details when tapped. A titled row, such as a draw, hides
 * the logo and shows the title instead.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented class MoneyLinesTabRowViewModelImpl(
    widgetsListener: WidgetsListener,
    moneyLinesTeamData: BettingWidgetData.MoneyLinesTeamData?,
    title: String?
) : MutableRawValueViewModel(hidden = moneyLinesTeamData == null), MoneyLinesTabRowViewModel {
    override var hidden: Publisher<Boolean> = (moneyLinesTeamData == null).just()

    /**
     * The logo is hidden whenever a title is given; a missing logo URL becomes the empty string,
     * and TEAM_PLACEHOLDER is passed as the placeholder image.
     */
    override val logo = MutableRawValueImageViewModel(
        rawUrl = moneyLinesTeamData?.teamLogoUrl ?: "",
        rawAction = ViewModelAction { moneyLinesTeamData?.openTeamDetails(widgetsListener) },
        rawHidden = title != null,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    /**
     * The title is shown only when both a title and team data exist, so a draw row without data
     * stays fully hidden.
     */
    override val title = MutableRawValueLabelViewModel(
        rawText = title,
        rawHidden = title == null || moneyLinesTeamData == null
    )

    override val openValue = MutableRawValueLabelViewModel(rawText = moneyLinesTeamData?.openValue)
    override val closedValue =
        MutableRawValueLabelViewModel(rawText = moneyLinesTeamData?.closedValue)
    override val liveValue = MutableRawValueLabelViewModel(rawText = moneyLinesTeamData?.liveValue)

    override val movementImage = MutableRawValueImageViewModel(
        rawImageResource = moneyLinesTeamData?.movementDirection?.movementResource(),
        rawHidden = moneyLinesTeamData?.movementDirection == null
    )

    companion object {
        private fun BettingWidgetData.MoneyLinesTeamData.openTeamDetails(widgetsListener: WidgetsListener) {
            teamEntity?.let(widgetsListener::navigateToTeamDetails)
        }
    }

    private fun BettingWidgetData.MovementDirection.movementResource(): ZenvaZoImageResources? {
        return when (this) {
            BettingWidgetData.MovementDirection.UP -> ZenvaZoImageResources.BETTING_SINGLE_ARROW_UP
            BettingWidgetData.MovementDirection.DOWN -> ZenvaZoImageResources.BETTING_SINGLE_ARROW_DOWN
            BettingWidgetData.MovementDirection.NONE -> null
        }
    }
}
