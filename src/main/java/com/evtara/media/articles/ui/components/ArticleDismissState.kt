/*
 * Two states, hidden and visible, for dismissing an article view.
 */
package com.evtara.media.articles.ui.components

enum class ArticleDismissState {
    HIDDEN,
    VISIBLE
}
