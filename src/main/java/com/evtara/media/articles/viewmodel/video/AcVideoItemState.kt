/*
 * Defines three states for a video item: not playing, playing or up next.
 */
package com.evtara.media.articles.viewmodel.video

enum class AcVideoItemState {
    NOT_PLAYING,
    PLAYING,
    UP_NEXT
}
