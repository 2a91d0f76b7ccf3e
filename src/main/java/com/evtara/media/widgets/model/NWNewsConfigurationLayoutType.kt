/*
 * Names the news feed layouts, each with a string name, and maps a name back to its entry.
 */
package com.evtara.media.widgets.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class NWNewsConfigurationLayoutType(val layoutName: String) {
    NEWS_FEED("news_feed"), FAVOURITE_FEED("favourite_feed"), LEAGUE_SPECIFIC_FEED("league_specific_feed");

    companion object {
        /**
         * Matches the whole string exactly, with case kept, and returns null for an unknown name
         * instead of throwing.
         */
        fun fromLayoutName(layoutName: String): NWNewsConfigurationLayoutType? =
            NWNewsConfigurationLayoutType.entries.find { it.layoutName == layoutName }
    }
}
