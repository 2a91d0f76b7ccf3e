/*
 * Builds the money-lines tab from one MoneyLinesData. It splits that data into first-team, draw
 * and second-team parts and asks the factory for one row for each. Only the draw row gets a title,
 * the translated draw word in upper case, so that row hides its logo and shows the title. The two
 * team rows get a null title and show logos instead. The tab is hidden unless it is selected, and
 * the column titles come from i18N; the middle column reads current before the game and closed
 * otherwise.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented class MoneyLinesTabViewModelImpl(
    widgetsListener: WidgetsListener,
    moneyLinesTabRowViewModelFactory: MoneyLinesTabRowViewModelFactory,
    i18N: I18N,
    moneyLinesData: BettingWidgetData.MoneyLinesData,
    selected: Boolean,
    isPreGame: Boolean
) : MutableViewModel(), MoneyLinesTabViewModel {
    private val firstTeamData = moneyLinesData.firstTeamData
    private val drawData = moneyLinesData.drawData
    private val secondTeamData = moneyLinesData.secondTeamData

    /**
     * A selected tab yields false, so hidden publishes false; an unselected tab publishes true.
     */
    override val alwaysHidden = selected.not()
    override var hidden: Publisher<Boolean> = alwaysHidden.just()

    override val firstTeamRowViewModel = moneyLinesTabRowViewModelFactory.createMoneyLinesTabRowViewModel(
        widgetsListener = widgetsListener,
        moneyLinesTeamData = firstTeamData,
        title = null
    )

    override val drawRowViewModel = moneyLinesTabRowViewModelFactory.createMoneyLinesTabRowViewModel(
        widgetsListener = widgetsListener,
        moneyLinesTeamData = drawData,
        title = i18N[KWordTranslation.WIDGET_BETTING_DRAW_TITLE].uppercase()
    )

    override val secondTeamRowViewModel = moneyLinesTabRowViewModelFactory.createMoneyLinesTabRowViewModel(
        widgetsListener = widgetsListener,
        moneyLinesTeamData = secondTeamData,
        title = null
    )

    override val openTitle = MutableRawValueLabelViewModel(rawText = i18N[KWordTranslation.WIDGET_BETTING_OPEN])

    override val closedTitle = MutableRawValueLabelViewModel(
        rawText = if (isPreGame) {
            i18N[KWordTranslation.WIDGET_BETTING_CURRENT]
        } else {
            i18N[KWordTranslation.WIDGET_BETTING_CLOSED]
        }
    )

    override val liveTitle = MutableRawValueLabelViewModel(rawText = i18N[KWordTranslation.WIDGET_BETTING_LIVE])
}
