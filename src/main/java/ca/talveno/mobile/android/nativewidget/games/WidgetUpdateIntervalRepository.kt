package ca.talveno.mobile.android.nativewidget.games

import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory repository to track the minimum update interval across all active widget instances.
 */
object WidgetUpdateIntervalRepository {
    /**
     * Map of widget ID to its configured update interval in seconds.
     */
    private val intervalsByWidgetId = ConcurrentHashMap<Int, Int>()

    /**
     * Record or update the update interval for a specific widget.
     * @param widgetId The unique widget instance ID
     * @param intervalSeconds The update interval in seconds for this widget
     */
    @Synchronized
    fun recordWidgetInterval(widgetId: Int, intervalSeconds: Int) {
        // A repeated ID overwrites its earlier interval, so each widget counts once toward the
        // minimum.
        intervalsByWidgetId[widgetId] = intervalSeconds
    }

    /**
     * Get the minimum update interval across all active widgets.
     * @return The minimum interval in seconds, or null if no widgets are active
     */
    @Synchronized
    fun getMinimumInterval(): Int? {
        // An empty map means no tracked widgets, and callers get null rather than a default
        // interval.
        return if (intervalsByWidgetId.isEmpty()) {
            null
        } else {
            // Example: intervals {1→60, 2→30, 3→90} give 30.
            intervalsByWidgetId.values.minOrNull()
        }
    }

    /**
     * Remove a widget from tracking.
     * @param widgetId The widget instance ID to remove
     */
    @Synchronized
    fun removeWidget(widgetId: Int) {
        // Removing an unknown ID changes nothing; after the last removal the minimum becomes null.
        intervalsByWidgetId.remove(widgetId)
    }

    /**
     * Check if there are any active widgets being tracked.
     * @return true if at least one widget is being tracked
     */
    @Synchronized
    fun hasActiveWidgets(): Boolean = intervalsByWidgetId.isNotEmpty()
}
