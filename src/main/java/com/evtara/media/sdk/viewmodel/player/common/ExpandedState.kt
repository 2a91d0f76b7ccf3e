/*
 * The two states of the interruption toast, which starts EXPANDED.
 */
package com.evtara.media.sdk.viewmodel.player.common

enum class ExpandedState {
    COLLAPSED,
    EXPANDED,
}
