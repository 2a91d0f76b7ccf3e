/*
 * Standings grouping kinds, each paired with the string key used for its serialized form, plus an
 * UNKNOWN entry.
 */
package com.evtara.media.sdk.model.nextgensports.standing

import com.evtara.media.sdk.serialization.EnumWithCustomKey

enum class StandingsType(override val customKey: String): EnumWithCustomKey<String> {
    CONFERENCE("conference"),
    DIVISION("division"),
    WILDCARD("wildcard"),
    UNKNOWN("unknown")
}
