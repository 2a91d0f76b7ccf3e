/*
 * Declares two ways the scoring summary widget's periods and plays are built from a response: as
 * list item view models and as a single content value for a compose view. Both take the same
 * nullable response, listener, widget type, game status navigation data and logo type. Only the
 * list path also takes the widget item, the collapsed period set, an internal listener, a
 * cancellable manager and a location permission publisher.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoringSummaryWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryResponse
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContent
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface ScoringSummaryWidgetUseCase {
    /**
     * Of the two paths, only this one receives collapsedPeriods, so the collapsed state can shape
     * these list items but cannot reach createContent. The response may be null, and a list is
     * still returned.
     */
    fun createItems(
        data: SealedScoringSummaryResponse?,
        widgetItem: WidgetItem<ScoringSummaryWidget>,
        collapsedPeriods: Set<String>,
        listener: WidgetsListener,
        internalListener: WidgetsInternalListener,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        type: ScoringSummaryWidgetViewModel.Type,
        gameStatusNavigationData: GameStatusNavigationData,
        logoType: LogoType
    ): List<ListItemViewModel>

    /**
     * The same periods and plays as [createItems] gives, as the content the compose view draws:
     * each displayed period with its title and plays, or the empty label when no period has a
     * play.
     */
    fun createContent(
        data: SealedScoringSummaryResponse?,
        listener: WidgetsListener,
        type: ScoringSummaryWidgetViewModel.Type,
        gameStatusNavigationData: GameStatusNavigationData,
        logoType: LogoType
    ): ScoringSummaryContent
}
