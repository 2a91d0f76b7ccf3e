package com.evtara.media.articles.model

/**
 * The way the reader swiped to reach the next or previous article.
 */
enum class AcSwipeDirection {
    LEFT,
    RIGHT,
}
