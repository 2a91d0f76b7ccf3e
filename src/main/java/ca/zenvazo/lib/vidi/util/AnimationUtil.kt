package ca.zenvazo.lib.vidi.util

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Slides a view in from, or out to, one side of its own width.
 */
object AnimationUtil {

    enum class Side { LEFT, RIGHT }

    private const val DURATION_IN_MILLISECONDS = 300L

    /**
     * VISIBLE shows the view at once and slides it in; any other visibility slides it out and then
     * applies that visibility.
     */
    @JvmStatic
    fun animateView(context: Context, view: View, visibility: Int, side: Side) {
        val edge = if (side == Side.RIGHT) 1f else -1f
        val showing = visibility == View.VISIBLE
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, if (showing) edge else 0f,
            Animation.RELATIVE_TO_SELF, if (showing) 0f else edge,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = DURATION_IN_MILLISECONDS
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    if (!showing) view.visibility = visibility
                }
            })
        }
        if (showing) view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }
}
