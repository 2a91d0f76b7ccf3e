package com.nexstreaming.nexplayerengine

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in for the NexPlayer engine's caption view: keeps its settings, rendering area and the
 * caption handed to it; it draws nothing.
 */
class NexCaptionPainter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {
    var userCaptionSettings: NexCaptionSetting? = null
    private var captionType: Int = 0
    private var caption: NexClosedCaption? = null
    private var renderingArea: Rect? = null

    fun setCaptionType(type: Int) {
        captionType = type
    }

    fun setDataSource(caption: NexClosedCaption?) {
        this.caption = caption
        invalidate()
    }

    fun setRenderingArea(area: Rect, scale: Float) {
        renderingArea = area
    }

    fun clear() {
        caption = null
        invalidate()
    }
}
