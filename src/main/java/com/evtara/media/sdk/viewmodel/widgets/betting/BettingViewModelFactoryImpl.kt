package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class BettingViewModelFactoryImpl(
    private val i18N: I18N,
    private val moneyLinesTabRowViewModelFactory: MoneyLinesTabRowViewModelFactory
) : BettingViewModelFactory {
    override fun createMoneyLinesTab(
        widgetsListener: WidgetsListener,
        selected: Boolean,
        moneyLinesData: BettingWidgetData.MoneyLinesData?,
        isPreGame: Boolean
    ): MoneyLinesTabViewModel {
        // The early return inside let skips the hidden fallback; a null moneyLinesData falls
        // through to HiddenMoneyLinesTabViewModel.
        moneyLinesData?.let {
            // Only the money-lines tab also receives the row factory.
            return MoneyLinesTabViewModelImpl(
                widgetsListener,
                moneyLinesTabRowViewModelFactory,
                i18N,
                it,
                selected,
                isPreGame
            )
        }
        return HiddenMoneyLinesTabViewModel()
    }

    override fun createSpreadTab(
        widgetsListener: WidgetsListener,
        selected: Boolean,
        spreadData: BettingWidgetData.SpreadData?,
        isPreGame: Boolean
    ): SpreadTabViewModel {
        spreadData?.let {
            return SpreadTabViewModelImpl(
                widgetsListener,
                i18N,
                it,
                selected,
                isPreGame
            )
        }
        return HiddenSpreadTabViewModel()
    }

    override fun createOverUnderOddsViewModel(
        overUnderOddsType: OverUnderOddsTabViewModelImpl.OverUnderOddsType,
        overUnderData: BettingWidgetData.OverUnderData,
        isPreGame: Boolean
    ): OverUnderOddsViewModel {
        // Only the odds type and, for CLOSED, isPreGame choose the title; the data is passed
        // through unchanged.
        return when (overUnderOddsType) {
            OverUnderOddsTabViewModelImpl.OverUnderOddsType.OPEN -> OverUnderOddsViewModelImpl(
                oddTitle = i18N.get(KWordTranslation.WIDGET_BETTING_OPEN),
                overUnderData = overUnderData
            )
            // A closed line before the game starts is labelled as current: isPreGame = true gives
            // WIDGET_BETTING_CURRENT, otherwise WIDGET_BETTING_CLOSED.
            OverUnderOddsTabViewModelImpl.OverUnderOddsType.CLOSED -> OverUnderOddsViewModelImpl(
                oddTitle = i18N.get(if (isPreGame) KWordTranslation.WIDGET_BETTING_CURRENT else KWordTranslation.WIDGET_BETTING_CLOSED),
                overUnderData = overUnderData
            )
            OverUnderOddsTabViewModelImpl.OverUnderOddsType.LIVE -> OverUnderOddsViewModelImpl(
                oddTitle = i18N.get(KWordTranslation.WIDGET_BETTING_LIVE),
                overUnderData = overUnderData
            )
        }
    }

    override fun createOverUnderTab(
        selected: Boolean,
        overUnderData: BettingWidgetData.OverUnderOddsData?,
        isPreGame: Boolean
    ): OverUnderOddsTabViewModel {
        overUnderData?.let {
            // Passes this factory as an argument, so the tab receives the same I18N and builder
            // methods that created it.
            return OverUnderOddsTabViewModelImpl(
                i18N, this, it, selected, isPreGame
            )
        }
        return HiddenOverUnderOddsTabViewModel()
    }
}
