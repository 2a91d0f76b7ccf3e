/*
 * Single shared layout for a video block that holds exactly one item.
 */
package com.evtara.media.feed.usecase.model

object VideoBlockLayout : Layout {
    override fun itemCount(): Int = 1
}
