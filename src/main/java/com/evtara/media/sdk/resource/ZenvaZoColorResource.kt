package com.evtara.media.sdk.resource

import com.evtara.media.um.resource.UMColorResource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Different color references available in the app.
 * These enums must use all uppercase with underscore (`_`) between each words.
 */
@Instrumented
enum class ZenvaZoColorResource : UMColorResource {
    /**
     * No color.
     */
    NONE,

    /**
     * Brand red.
     */
    BRAND_RED,

    /**
     * Backgrounds and text colors of critical condition on gameStatus
     */
    CRITICAL_CONDITION_BACKGROUND_COLOR_DEFAULT,
    /**
     * Each critical condition color has a default and a highlighted entry, for both background and
     * text; a new state needs all four.
     */
    CRITICAL_CONDITION_BACKGROUND_COLOR_HIGHLIGHTED,
    CRITICAL_CONDITION_TEXT_COLOR_DEFAULT,
    CRITICAL_CONDITION_TEXT_COLOR_HIGHLIGHTED,

    // Colors for baseball diamond
    BASEBALL_DIAMOND_GREY,
    BASEBALL_DIAMOND_RED,

    // Soccer card color
    SOCCER_CARD_RED,
    SOCCER_CARD_YELLOW,
    SHOOTOUT,
    SHOOTOUT_LIGHT,

    // Stats table colors
    STATS_TABLE_DARK_GREY,
    STATS_TABLE_HEADER,
    STATS_TABLE_POSITIVE,
    STATS_TABLE_NEGATIVE,

    // Timeline colors for gameFlow widget
    TIMELINE_PAST_LINE,
    TIMELINE_FUTURE_LINE,
    TIMELINE_PROGRESS_INDICATOR,

    /**
     * Ordinals follow declaration order, so new colors added after this entry leave every earlier
     * ordinal unchanged.
     */
    PRIMARY_BACKGROUND
}
