/*
 * Simple list layout with a dark flag and no item limit.
 */
package com.evtara.media.feed.usecase.model

sealed class SimpleListLayout(val isDark: Boolean) : Layout {
    override fun itemCount(): Int = Int.MAX_VALUE
    class Standard(isDark: Boolean = false) : SimpleListLayout(isDark)
}
