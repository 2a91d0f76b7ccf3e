/*
 * Lists the two highlight kinds, REGULAR and TIME_SLICE, with no other state.
 */
package com.evtara.media.sdk.model.datacrunch

enum class HighlightType {
    REGULAR,
    TIME_SLICE
}
