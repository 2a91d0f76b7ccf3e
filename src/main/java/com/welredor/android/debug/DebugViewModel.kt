/*
 * Holds the debug screen's state. The filter selections live in a MutableStateFlow; they are
 * combined with each action list from the provider, the list is filtered, and the result is
 * exposed as a StateFlow that starts eagerly on the main dispatcher. Each filter click replaces
 * the selection list, then normalization turns ALL on exactly when no other filter is selected.
 * Visibility is a plain flag set by gestures, close clicks and flings, and each change is followed
 * by the matching show or hide callback.
 */
package com.welredor.android.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the Debug mode compose screen.
 */
@Suppress("TooManyFunctions")
internal class DebugViewModel(
    debugActionProvider: DebugActionProvider,
) {

    /**
     * Main.immediate runs the combine on the main thread. SupervisorJob keeps a failing child from
     * cancelling its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Seeded from the same list as defaultUiState, so the first combined state matches the initial
     * value.
     */
    private val mutableFilters = MutableStateFlow(defaultUiState().filters)

    /**
     * Eagerly starts collecting at construction, so uiState.value is populated before any UI
     * collects.
     */
    val uiState: StateFlow<DebugUiState> =
        mutableFilters
            .combine(debugActionProvider.debugActions) { filters, events ->
                DebugUiState(filters, events.filterActions(filters))
            }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = defaultUiState(),
            )

    /**
     * The private setter means only the handlers below change it.
     */
    var isVisible: Boolean = false
        private set
    /**
     * The host assigns these hooks; they run after isVisible is updated, and by default they do
     * nothing.
     */
    var onShowGesture: () -> Unit = { }
    var onHideGesture: () -> Unit = { }

    fun onFilterClicked(clickedFilter: Filter) {
        // Example: from ALL-only, clicking EVENTS turns EVENTS on and normalization turns ALL off;
        // clicking EVENTS again turns ALL back on.
        mutableFilters.value =
            if (clickedFilter == Filter.ALL) {
                // Clicking ALL always resets to ALL-only, even if it was already selected.
                listOf(
                    Filter.ALL to true,
                    Filter.EVENTS to false,
                    Filter.IDENTITY to false,
                    Filter.TARGETING to false,
                    Filter.COHORTS to false,
                )
            } else {
                // Only the clicked entry flips; order and the other flags are kept.
                mutableFilters.value
                    .map { filterSelection ->
                        if (filterSelection.first == clickedFilter) filterSelection.invertFilter() else filterSelection
                    }
            }
                .normalizeFilters()
    }

    fun onOpenGesture() {
        isVisible = true
        onShowGesture.invoke()
    }

    fun onCloseClicked() {
        isVisible = false
        onHideGesture.invoke()
    }

    fun onCloseGesture() {
        isVisible = false
        onHideGesture.invoke()
    }

    /**
     * Beyond 5000 in the positive direction hides and beyond -5000 shows; values in between,
     * including exactly ±5000, are ignored.
     */
    fun onFlingDetected(velocityX: Float) {
        when {
            velocityX > FLING_THRESHOLD -> {
                isVisible = false
                onHideGesture.invoke()
            }

            velocityX < -FLING_THRESHOLD -> {
                isVisible = true
                onShowGesture.invoke()
            }

            else -> {
                // noop
            }
        }
    }

    /**
     * Builds a fresh state each call, with only ALL selected and no actions.
     */
    private fun defaultUiState(): DebugUiState =
        DebugUiState(
            filters =
                listOf(
                    Filter.ALL to true,
                    Filter.EVENTS to false,
                    Filter.IDENTITY to false,
                    Filter.TARGETING to false,
                    Filter.COHORTS to false,
                ),
            debugActions = emptyList(),
        )

    /**
     * One predicate is built per emission and applied to every action.
     */
    private fun List<DebugAction>.filterActions(currentFilters: List<Pair<Filter, Boolean>>): List<DebugAction> =
        this.filter(currentFilters.actionPredicate())

    // An action passes if at least one active filter accepts it
    private fun List<Pair<Filter, Boolean>>.actionPredicate(): DebugActionPredicate = { debugAction ->
        var matchesOne = false
        this.forEach { (filter, active) ->
            if (!matchesOne && active && filter.instanceFilter(debugAction)) {
                // Once this is set, later instanceFilter calls are skipped. If no filter is
                // active, every action is dropped.
                matchesOne = true
            }
        }
        matchesOne
    }

    /**
     * Keeps the filter and flips only its flag.
     */
    private fun Pair<Filter, Boolean>.invertFilter(): Pair<Filter, Boolean> {
        return this.first to !this.second
    }

    /**
     * Force "ALL" filter to be selected if nothing is.
     */
    private fun List<Pair<Filter, Boolean>>.normalizeFilters(): List<Pair<Filter, Boolean>> {
        // Only the ALL entry is rewritten; the others pass through unchanged.
        return this.map {
            if (it.first == Filter.ALL) {
                // This refers to the whole list, since map's lambda has no receiver of its own.
                val filters = this

                // ALL becomes true if and only if no other filter is selected; for example, [ALL
                // on, EVENTS on] becomes [ALL off, EVENTS on].
                it.first to filters.none { filter -> filter.second && filter.first != Filter.ALL }
            } else {
                it
            }
        }
    }

    companion object {
        private const val FLING_THRESHOLD = 5000
    }
}

/**
 * The type of the lambda built by actionPredicate and passed to List.filter.
 */
internal typealias DebugActionPredicate = (DebugAction) -> Boolean
