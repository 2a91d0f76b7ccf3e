/*
 * Enumerates ad screen names with string values; GROUP_DETAILS maps to "group".
 */
package com.zenvazo.grandpool.model.advertisement

enum class GPAdScreenName(val value: String) {
    HOME("home"),
    INJURIES("injuries"),
    GROUP_DETAILS("group"),
    EMPTY_TRADES("emptyTrades"),
    TRADES("trades"),
    TEAM("team"),
    SEARCH("search")
}
