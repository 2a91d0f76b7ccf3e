/*
 * Builds the over/under tab of the betting widget from one OverUnderOddsData value. The open,
 * closed and live odds rows are built by the viewModelFactory, each tagged with its
 * OverUnderOddsType. The over and under arrow images, the uppercased titles and the header values
 * are set once in the constructor. The tab's hidden state comes from the selected flag and is
 * published as a single value.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.BettingWidgetData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class OverUnderOddsTabViewModelImpl(
    i18N: I18N,
    viewModelFactory: BettingViewModelFactory,
    overUnderOddsData: BettingWidgetData.OverUnderOddsData,
    selected: Boolean,
    isPreGame: Boolean
) : MutableViewModel(),
    OverUnderOddsTabViewModel {

    /**
     * Passed to the factory with each row's data so it knows which phase that row is for.
     */
    enum class OverUnderOddsType {
        OPEN,
        CLOSED,
        LIVE
    }

    /**
     * A tab that is not selected is hidden, and this flag is fixed when the object is built.
     */
    override val alwaysHidden: Boolean = !selected
    /**
     * just emits the one fixed flag, so subscribers never see the tab change visibility on its
     * own.
     */
    override var hidden: Publisher<Boolean> = just(alwaysHidden)

    override val openOverUnderOdds: OverUnderOddsViewModel = viewModelFactory.createOverUnderOddsViewModel(
        OverUnderOddsType.OPEN,
        overUnderOddsData.openOverUnderData
    )
    /**
     * Only the closed row receives isPreGame, so only that row can differ between pre-game and
     * in-game.
     */
    override val closedOverUnderOdds: OverUnderOddsViewModel = viewModelFactory.createOverUnderOddsViewModel(
        OverUnderOddsType.CLOSED,
        overUnderOddsData.closedOverUnderData,
        isPreGame
    )
    override val liveOverUnderOdds: OverUnderOddsViewModel = viewModelFactory.createOverUnderOddsViewModel(
        OverUnderOddsType.LIVE,
        overUnderOddsData.liveOverUnderData
    )
    override val overImage: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = ZenvaZoImageResources.BETTING_CIRCLED_ARROW_UP
    )
    /**
     * Translated text is uppercased with Kotlin's locale-independent uppercase(), so the display
     * casing comes from here and not from the translation.
     */
    override val overTitle: LabelViewModel =
        MutableRawValueLabelViewModel(i18N[KWordTranslation.WIDGET_BETTING_OVER].uppercase())
    override val underImage: ImageViewModel =
        MutableRawValueImageViewModel(
            rawImageResource = ZenvaZoImageResources.BETTING_CIRCLED_ARROW_DOWN
        )
    override val underTitle: LabelViewModel =
        MutableRawValueLabelViewModel(i18N[KWordTranslation.WIDGET_BETTING_UNDER].uppercase())
    /**
     * The header over and under values come from the closed data, not the open or live data.
     */
    override val overValue: LabelViewModel =
        MutableRawValueLabelViewModel(overUnderOddsData.closedOverUnderData.overValue)
    override val underValue: LabelViewModel =
        MutableRawValueLabelViewModel(overUnderOddsData.closedOverUnderData.underValue)
    override val totalTitle: LabelViewModel =
        MutableRawValueLabelViewModel(i18N[KWordTranslation.WIDGET_BETTING_TOTAL].uppercase())
}
