package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

/**
 * One row of a team's betting record: its title ("Home", "Last 10") and record ("7-3"), coloured
 * by [style]: more wins (or overs) than losses (or unders) is positive, fewer negative, else neutral.
 */
data class BettingRecordValue(
    val id: String,
    val title: String?,
    val value: String?,
    val style: Style
) {
    enum class Style {
        NEUTRAL,
        POSITIVE,
        NEGATIVE
    }
}
