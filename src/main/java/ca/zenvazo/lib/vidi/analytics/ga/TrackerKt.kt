@file:JvmName("TrackerKt")

package ca.zenvazo.lib.vidi.analytics.ga

import com.google.android.gms.analytics.HitBuilders.EventBuilder
import ca.zenvazo.lib.vidi.analytics.ga.Tracker

/**
 * Creates a map using the provided [EventBuilder]
 * operation parameter
 */
fun eventMap(op: EventBuilder.() -> Unit) = EventBuilder().apply(op).build()

/**
 * Sends an event using the provided values of the [GoogleAnalyticsEvent]
 * param of this receiver [Tracker].
 *
 * @param event The [GoogleAnalyticsEvent] to be sent.
 */
fun Tracker.send(event: GoogleAnalyticsEvent) {
    // Category, action and label are non-null strings, so every sent event carries all three
    // fields.
    send(event.category, event.action, event.label)
}

/**
 * Sends an event using the provided category, action and label params.
 *
 * @param eventCategory The category of the event.
 * @param eventAction The action of the event.
 * @param eventLabel The label of the event.
 */
fun Tracker.send(eventCategory: String, eventAction: String, eventLabel: String) {
    // Each call builds a fresh EventBuilder, so no fields carry over between events; the built map
    // goes to the tracker's own map-taking send.
    send(
        eventMap {
            setCategory(eventCategory)
            setAction(eventAction)
            setLabel(eventLabel)
        }
    )
}
