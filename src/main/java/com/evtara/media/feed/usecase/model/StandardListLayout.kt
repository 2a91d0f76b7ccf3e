/*
 * Standard list layouts come in Standard and Rotator variants, each with a dark flag.
 */
package com.evtara.media.feed.usecase.model

sealed class StandardListLayout(val isDark: Boolean) : Layout {
    /**
     * Int.MAX_VALUE sets no item cap.
     */
    override fun itemCount(): Int = Int.MAX_VALUE
    class Standard(isDark: Boolean) : StandardListLayout(isDark)
    class Rotator(isDark: Boolean) : StandardListLayout(isDark)
}
