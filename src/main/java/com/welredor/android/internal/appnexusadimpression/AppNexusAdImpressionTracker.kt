/*
 * Sends an AppNexusAdImpression analytics event for one ad impression. Creative and tag IDs arrive
 * as strings and are parsed to integers first. A parse failure goes to the error reporter and that
 * field is sent as null, so a bad ID never blocks the event. The fields are nested into "ad" and
 * "slot" groups and tracked as a server-side event with the current client info and view ID.
 */
package com.welredor.android.internal.appnexusadimpression

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.ContextualEventTracker
import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.errorreporting.ErrorReporter

@Instrumented
internal class AppNexusAdImpressionTracker(
    private val eventTracker: ContextualEventTracker,
    private val clientContextProvider: ClientContextProvider,
    private val errorReporter: ErrorReporter
) {
    internal fun trackAppNexusAdImpression(
        auctionId: String?,
        buyerMemberId: Int?,
        creativeId: String?,
        source: String?,
        type: String?,
        height: Int?,
        tagId: String?,
        targeting: List<Pair<String, String>>
    ) {
        // A null ID stays null and nothing is reported. "42" becomes 42, while "12a" throws
        // NumberFormatException, which is reported and turned into null.
        val creativeIdAsInt = creativeId?.let {
            try {
                it.toInt()
            } catch (e: NumberFormatException) {
                errorReporter.report("AppNexusAdImpression creative ID string to Int conversion failed", e)
                null
            }
        }

        val tagIdAsInt = tagId?.let {
            try {
                it.toInt()
            } catch (e: NumberFormatException) {
                errorReporter.report("AppNexusAdImpression tag ID string to Int conversion failed", e)
                null
            }
        }

        // Each targeting pair becomes its own key/value object, so [("pos", "top")] is sent as one
        // entry with key "pos" and value "top". An empty list is sent as an empty list.
        eventTracker.track(
            "AppNexusAdImpression", EventProperties.from(
                "ad" to EventProperties.from(
                    "auction_id" to auctionId,
                    "buyer_member_id" to buyerMemberId,
                    "creative_id" to creativeIdAsInt,
                    "source" to source,
                    "type" to type
                ),
                "slot" to EventProperties.from(
                    "height" to height,
                    "tag_id" to tagIdAsInt,
                    "targeting" to targeting.map { (key, value) ->
                        EventProperties.from(
                            "key" to key,
                            "value" to value
                        )
                    }
                )
            ),
            clientContextProvider.clientInfo(), clientContextProvider.viewId(), EventType.SERVER_SIDE
        )
    }
}
