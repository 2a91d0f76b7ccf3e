package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.empty
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.CollectedWidgetsState
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just

/** A game page's widget state with only the given selected tabs and collapsed periods (by widget id). */
fun widgetsState(selectedTabs: Map<String, String?> = emptyMap(), collapsedPeriods: Map<String, Set<String>> = emptyMap()) =
    CollectedWidgetsState(selectedTabs, emptyMap(), collapsedPeriods, emptyMap(), emptyMap(), emptySet(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap())

/**
 * The widget [item] of an NHL game's page ("game-1") as the factory builds it from [data], on a 400 px wide screen, with
 * listeners (but [internalListener], where given) and a sponsor service that the tests do not use.
 */
@Suppress("UNCHECKED_CAST")
fun WidgetsViewModelFactory.createGamePageWidget(
    item: WidgetItem<out Widget>,
    data: Any,
    configuration: Configuration,
    cancellableManager: CancellableManager,
    state: CollectedWidgetsState = widgetsState(),
    internalListener: WidgetsInternalListener = empty(WidgetsInternalListener::class.java) as WidgetsInternalListener,
): IWidgetViewModel = createWidget(
    DataState.data<Any, Throwable>(data),
    RetryablePublisher { just(DataState.data<Any, Throwable>(data)) },
    item as WidgetItem<Widget>,
    WidgetsNavigationData(listOf(item.widget), Sport.HOCKEY, "nhl", "game-1"),
    GameStatusNavigationData("nhl", "game-1"),
    state,
    empty(WidgetsListener::class.java) as WidgetsListener,
    internalListener,
    cancellableManager,
    configuration,
    400,
    just(false),
    empty(VisitWidgetSponsorUseCase::class.java) as VisitWidgetSponsorUseCase,
    LogoType.REGULAR,
)
