/*
 * Two states: the article shown fullscreen or only peeking.
 */
package com.evtara.media.articles.ui.components

enum class ArticlePeekingState {
    FULLSCREEN,
    PEEKING
}
