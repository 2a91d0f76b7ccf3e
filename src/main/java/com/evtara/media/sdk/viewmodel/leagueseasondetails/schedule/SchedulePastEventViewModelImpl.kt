/*
 * Builds the past-event row from one LeagueSeasonEventData plus an I18N used for fixed captions,
 * delegating the data and tap action to LeagueScheduleEventViewModel. Data fields become raw-value
 * labels and images, and the round and flag are hidden when they would show nothing.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class SchedulePastEventViewModelImpl(
    data: LeagueSeasonEventData,
    override val isSelected: Publisher<Boolean>,
    onTapAction: Publisher<ViewModelAction>,
    i18N: I18N
) : LeagueScheduleEventViewModel(data, onTapAction),
    SchedulePastEventViewModel {
    /**
     * A null or empty round sets rawHidden to true, so the row hides the label instead of showing
     * blank text.
     */
    override val round: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawText = data.round,
            rawHidden = data.round.isNullOrEmpty()
        )
    /**
     * winner and results are localized captions from I18N rather than event data; the name itself
     * comes from championShortName, which is empty when null.
     */
    override val winner: LabelViewModel =
        MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.RACING_WINNER))
    override val championShortName: LabelViewModel =
        MutableRawValueLabelViewModel(rawText = data.championShortName ?: "")
    override val results: LabelViewModel =
        MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.RACING_RESULTS))
    override val eventName: LabelViewModel = createEventName()

    // Falls back to the map icon when no flag icon is available
    override val flagIcon: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = data.flagIconUrl.orDefault(data.mapIconUrl ?: ""),
        rawHidden = data.flagIconUrl.orDefault(data.mapIconUrl ?: "").isEmpty(),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )
}
