/*
 * Builds the at-bat widget for one sport from a widget response. The use case first turns the data
 * state's value into an AtBatData. The widget then splits it into two player panels, a versus
 * label, balls, strikes and outs details, and on-deck and last-player sections. Every child also
 * receives the shared shouldHideContent flag, so the base class's hiding decision reaches each
 * one. Content equality rests only on the logo type and the underlying data state.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AtBatWidget
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.evtara.media.sdk.usecase.widgets.AtBatWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AtBatWidgetViewModelImpl(
    private val params: WidgetParams<NextGenAtBatResponse, AtBatWidget>,
    sportType: Sport,
    atBatWidgetUseCase: AtBatWidgetUseCase
) : WidgetViewModelImpl<NextGenAtBatResponse, AtBatWidget>(
    params,
    isContentAvailable(params.dataState, atBatWidgetUseCase, sportType)
), AtBatWidgetViewModel {
    companion object {
        /**
         * Computed before the base class exists, so it can use only constructor arguments. Content
         * counts as available when the use case accepts the sport, or when noDataAvailable holds
         * for the data state.
         */
        private fun isContentAvailable(
            dataState: DataState<*, Throwable>,
            atBatWidgetUseCase: AtBatWidgetUseCase,
            sportType: Sport
        ): Boolean =
            atBatWidgetUseCase.isValid(sportType) || noDataAvailable(dataState)
    }

    /**
     * Runs after the base constructor, so dataState, widgetsListener and shouldHideContent from
     * the base class are already set; the listener is passed in so the built data can carry
     * actions that call it.
     */
    private val atBatData: AtBatData =
        atBatWidgetUseCase.createAtBatData(dataState.value, sportType, widgetsListener, params.logoType)

    /**
     * The left panel shows the pitcher and the right panel shows the batter; each also hides on
     * its own if its data is invalid.
     */
    override val leftPlayer: AtBatPlayerViewModel = AtBatPlayerViewModelImpl(
        atBatPlayerData = atBatData.pitcherData,
        hidden = shouldHideContent
    )
    override val rightPlayer: AtBatPlayerViewModel = AtBatPlayerViewModelImpl(
        atBatPlayerData = atBatData.batterData,
        hidden = shouldHideContent
    )
    override val versusLabel: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawText = atBatData.versusText,
            rawHidden = shouldHideContent
        )
    override val ballsGameDetail: AtBatGameDetailViewModel =
        AtBatGameDetailViewModelImpl(
            atBatData.ballsData,
            shouldHideContent
        )
    override val strikesGameDetail: AtBatGameDetailViewModel =
        AtBatGameDetailViewModelImpl(
            atBatData.strikesData,
            shouldHideContent
        )
    override val outsGameDetail: AtBatGameDetailViewModel =
        AtBatGameDetailViewModelImpl(
            atBatData.outsData,
            shouldHideContent
        )
    override val onDeckTitle: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = atBatData.onDeckPlayerData.title,
        rawHidden = shouldHideContent
    )
    /**
     * The on-deck section takes its invalid flag separately from the shared hide flag, so either
     * can hide it.
     */
    override val onDeckDetails: WidgetPlayerDetailsViewModel = WidgetPlayerDetailsViewModelImpl(
        atBatData.onDeckPlayerData.playerDetailsData,
        atBatData.onDeckPlayerData.isInvalid,
        shouldHideContent
    )
    override val lastBatterTitle: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = atBatData.lastPitcherData.title,
        rawHidden = shouldHideContent
    )
    override val lastBatterDetails: WidgetPlayerDetailsViewModel = WidgetPlayerDetailsViewModelImpl(
        atBatData.lastPitcherData.playerDetailsData,
        atBatData.lastPitcherData.isInvalid,
        shouldHideContent
    )

    override val type: WidgetViewModelType = WidgetViewModelType.AT_BAT

    /**
     * Checked from cheapest to most costly: identity, then type, then logo type, then data. Two
     * widgets with equal data but different logo types report different content, so the list
     * redraws them.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is AtBatWidgetViewModelImpl) return false
        if (params.logoType != other.params.logoType) return false
        return dataState.haveTheSameData(other.dataState)
    }
}
