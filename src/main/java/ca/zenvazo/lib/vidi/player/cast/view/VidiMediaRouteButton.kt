package ca.zenvazo.lib.vidi.player.cast.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.mediarouter.app.MediaRouteButton

/**
 * The player controls' cast button: the media route button, which also hands its click to the
 * controls' click listeners before it opens the route chooser.
 */
class VidiMediaRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MediaRouteButton(context, attrs) {

    private val clickListeners = mutableListOf<View.OnClickListener>()

    fun addClickListener(listener: View.OnClickListener) {
        if (listener !in clickListeners) clickListeners += listener
    }

    override fun performClick(): Boolean {
        clickListeners.toList().forEach { it.onClick(this) }
        return super.performClick()
    }
}
