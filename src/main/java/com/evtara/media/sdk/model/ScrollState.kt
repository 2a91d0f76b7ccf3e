package com.evtara.media.sdk.model

// The default scroll states for iOS and Android platforms
sealed class ScrollState {
    /**
     * Defaults place the list at its top: first item, zero offset.
     */
    data class Android(
        val index: Int = 0, // The index of the visible list item
        val scrollOffset: Int = 0 // The scroll offset
    ) : ScrollState()

    data class IOS(
        val lastDisplayedIdentifier: String = ""
    ) : ScrollState()
}
