/*
 * Turns one precomputed count-by-play-type record into fixed child view models. The team name and
 * logo come straight from the record, and each of the three play-type entries becomes a title
 * beside its count rendered as text. Nothing here updates after construction, so a new record
 * needs a new instance.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ShotsChartCountByPlayTypeData
import com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel
import com.evtara.media.sdk.viewmodel.components.DoubleTextViewModelImpl
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ShotsChartCountByPlayTypeViewModelImpl(
    val data: ShotsChartCountByPlayTypeData,
    listener: WidgetsListener
) : MutableViewModel(), ShotsChartCountByPlayTypeViewModel {

    override val teamShortName: LabelViewModel = MutableRawValueLabelViewModel(data.competitorShortName)
    /**
     * The logo falls back to the team placeholder resource. A tap action exists only when
     * data.team is non-null; it opens team details through the listener.
     */
    override val teamLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = data.competitorImageUrl,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER,
        rawAction = data.team?.let { team -> ViewModelAction { listener.navigateToTeamDetails(team) } }
    )
    /**
     * Counts are rendered with toString, so a count of 0 shows as "0" rather than being hidden.
     */
    override val shots: DoubleTextViewModel = DoubleTextViewModelImpl(data.shots.playTypeTitle, data.shots.count.toString())
    override val shotsOnGoal: DoubleTextViewModel = DoubleTextViewModelImpl(data.shotsOnGoal.playTypeTitle, data.shotsOnGoal.count.toString())
    override val goals: DoubleTextViewModel = DoubleTextViewModelImpl(data.goals.playTypeTitle, data.goals.count.toString())
}
