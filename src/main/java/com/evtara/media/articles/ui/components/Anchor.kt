/*
 * Two constants naming the width and height dimensions as anchor choices.
 */
package com.evtara.media.articles.ui.components

enum class Anchor {
    WIDTH, HEIGHT
}
