/*
 * Pairs a status string with a page name, and turns a list of such pairs into a map keyed by
 * EventStatus.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class DefaultPageForStatus(val status: String, val page: String) : java.io.Serializable {

    companion object {
        /**
         * A null list gives an empty map; statuses matching no EventStatus key are dropped, and a
         * later entry for the same status overwrites an earlier one.
         */
        fun buildMap(defaultPageForStatusList: List<DefaultPageForStatus>?): Map<EventStatus, String> {
            return HashMap<EventStatus, String>().apply {
                defaultPageForStatusList?.let { list ->
                    for (defaultPageForStatus in list) {
                        val eventStatus = defaultPageForStatus.status.let { status ->
                            EventStatus.values().find { eventStatus ->
                                eventStatus.keys.any { keys ->
                                    keys.equals(
                                        status,
                                        ignoreCase = true
                                    )
                                }
                            }
                        }
                        eventStatus?.let {
                            set(it, defaultPageForStatus.page)
                        }
                    }
                }
            }
        }
    }
}
