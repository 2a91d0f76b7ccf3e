/*
 * Builds one team's side of a featured expected-goals comparison from a single
 * ExpectedGoalsData.ExpectedGoalsSideData snapshot. Each child view model is created once at
 * construction, and each interface getter returns that same stored instance. Team info supplies
 * the logo URL, the tap action and the chart color, while the ratio and the six title/text strings
 * come straight from the side data. Logo taps are forwarded to the WidgetsListener.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ExpectedGoalsData
import com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel
import com.evtara.media.sdk.viewmodel.components.DoubleTextViewModelImpl
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatDonutChartViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.resolveColor
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.statDonutChart
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class FeaturedExpectedGoalsSideViewModelImpl(
    expectedGoalsSideData: ExpectedGoalsData.ExpectedGoalsSideData,
    listener: WidgetsListener
) : MutableViewModel(), FeaturedExpectedGoalsSideViewModel {

    private val teamLogoViewModel = MutableRawValueImageViewModel(
        rawUrl = expectedGoalsSideData.teamInfo?.logoUrl,
        rawAction = expectedGoalsSideData.teamInfo?.configTeam?.let { team ->
            ViewModelAction {
                listener.navigateToTeamDetails(team)
            }
        },
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    private val donutChartViewModel: ComparativeStatDonutChartViewModel =
        expectedGoalsSideData.teamInfo.resolveColor().let { color ->
            statDonutChart {
                firstColor = color
                secondColor = color
                ratio = expectedGoalsSideData.ratio
            }
        }

    /**
     * Each label pair puts the section title in the first label and its value text in the second;
     * the open-play and set-play pairs below follow the same order.
     */
    private val totalLabelsViewModel = DoubleTextViewModelImpl(
        label1Text = expectedGoalsSideData.totalPlayTitle,
        label2Text = expectedGoalsSideData.totalPlayText
    )

    private val openPlayLabelsViewModel = DoubleTextViewModelImpl(
        label1Text = expectedGoalsSideData.openPlayTitle,
        label2Text = expectedGoalsSideData.openPlayText
    )

    private val setPlayLabelsViewModel = DoubleTextViewModelImpl(
        label1Text = expectedGoalsSideData.setPlayTitle,
        label2Text = expectedGoalsSideData.setPlayText
    )

    override val teamLogo: ImageViewModel
        get() = teamLogoViewModel

    override val donutChart: ComparativeStatDonutChartViewModel
        get() = donutChartViewModel

    override val totalLabels: DoubleTextViewModel
        get() = totalLabelsViewModel

    override val openPlayLabels: DoubleTextViewModel
        get() = openPlayLabelsViewModel

    override val setPlayLabels: DoubleTextViewModel
        get() = setPlayLabelsViewModel
}
