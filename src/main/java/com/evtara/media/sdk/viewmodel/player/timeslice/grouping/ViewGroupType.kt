/*
 * Lists the kinds of camera group, each with the id string used for analytics.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.grouping

enum class ViewGroupType(val analyticsId: String) {
    LEFT("group_left"),
    RIGHT("group_right"),
    BIRDVIEW("group_birdview"),
    UNKNOWN("unknown")
}
