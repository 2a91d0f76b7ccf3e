/*
 * Extends WebView so that a drag moving farther sideways than vertically asks the parent not to
 * intercept touches, letting the page scroll horizontally while vertical drags stay with the
 * parent. Each move is compared with the position stored on the down event, and lifting the finger
 * hands interception back to the parent.
 */
package com.evtara.media.articles.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

import kotlin.math.abs

class ArticleEmbedWebView(context: Context) : WebView(context) {

    private var startX = 0f
    private var startY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(event.x - startX)
                val deltaY = abs(event.y - startY)
                // A tie, such as both deltas being 0, counts as vertical, so the parent may still
                // intercept.
                val isHorizontalScroll = deltaX > deltaY
                // Allow parent to scroll vertically, and child to scroll horizontally
                parent.requestDisallowInterceptTouchEvent(isHorizontalScroll)
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // The direction decision never consumes the event; WebView's own handling always runs.
        return super.onTouchEvent(event)
    }
}
