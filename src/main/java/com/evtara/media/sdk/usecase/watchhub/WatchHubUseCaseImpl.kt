package com.evtara.media.sdk.usecase.watchhub

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.getFirstError
import com.dralanor.trikot.datasources.extensions.isAnyDataStateError
import com.dralanor.trikot.datasources.extensions.isAnyDataStatePending
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Pending wins over error, and error wins over data, so an error only shows once every flow has
 * settled. Null values are dropped. Composites are flattened before invalid widgets are filtered,
 * so invalid children are removed too. Positions are renumbered last. For example, [A,
 * Composite(B, Invalid), C] becomes A, B, C at positions 0, 1, 2.
 */
internal fun Iterable<Flow<DataState<WatchHubWidgetViewData, Throwable>>>.combineData(): Flow<DataState<List<WatchHubWidgetViewData>, Throwable>> =
    combine(this) { viewStates ->
        when {
            // If at list one DataState flow is pending - combined data state will be pending.
            isAnyDataStatePending(*viewStates) -> DataState.pending(null)

            // When no flow is pending, only then to display error view, even if one is in error State.
            isAnyDataStateError(*viewStates) ->
                DataState.error(
                    getFirstError(*viewStates),
                    null
                )

            else -> DataState.data(
                viewStates.mapNotNull { it.value() }
                    .flatComposites()
                    .filterInvalidWidgets()
                    .recalculateWidgetsPositions()
            )
        }
    }

fun List<WatchHubWidgetViewData>.filterInvalidWidgets(): List<WatchHubWidgetViewData> =
    filter { widget ->
        widget !is WatchHubWidgetViewData.InvalidWatchHubWidgetViewData
    }

// Replaces each composite widget by the widgets it contains.
fun List<WatchHubWidgetViewData>.flatComposites(): List<WatchHubWidgetViewData> =
    flatMap { widgetViewData ->
        if (widgetViewData is WatchHubWidgetViewData.CompositeWatchHubWidgetViewData) {
            // Only one level is flattened, so a composite nested inside a composite stays as it
            // is.
            widgetViewData.items
        } else {
            listOf(widgetViewData)
        }
    }

/**
 * Each widget's position becomes its index in this list, giving positions 0 to n-1 with no gaps.
 */
fun List<WatchHubWidgetViewData>.recalculateWidgetsPositions(): List<WatchHubWidgetViewData> =
    mapIndexed { index, widgetViewData ->
        widgetViewData.updatePosition(index)
    }
