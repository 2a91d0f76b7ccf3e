package ca.zenvazo.lib.vidi.player.cast.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import ca.zenvazo.lib.vidi.player.cast.CastListener
import ca.zenvazo.lib.vidi.player.cast.CastManager
import java.util.Locale

/**
 * Base of the views shown while the player's content is cast (the expanded controller, the skip
 * break and up next overlays): each inflates its UI when created, follows the cast manager through
 * its [castListener] (which it registers with [castManager]), redraws its data in [updateData] and
 * hands the user's actions to [viewListener] (the cast player view).
 */
abstract class VidiCastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** The user's actions on the cast views. */
    interface ViewListener {
        fun toggleView() {}
        fun playPause() {}
        /** Seeks the receiver to [positionMs]. */
        fun updatePosition(positionMs: Int) {}
        fun onSkipBreakClick(skipMessage: String) {}
        /** [play]: play the next content now; otherwise stop it from coming. */
        fun onUpNextClick(play: Boolean) {}
    }

    /** The cast events a view follows; each one it does not override is left alone. */
    abstract class ViewCastListener : CastListener

    abstract val castListener: ViewCastListener

    abstract val castManager: CastManager?

    var viewListener: ViewListener? = null

    init {
        inflateUI()
    }

    abstract fun inflateUI()

    abstract fun updateData(force: Boolean = false)

    override fun onDetachedFromWindow() {
        castManager?.removeCastListener(castListener)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        castManager?.addCastListener(castListener)
    }

    /** The view [id] under [parent], which clicks now go to [listener]. */
    protected fun <T : View> findAndSetupView(parent: View, @IdRes id: Int, listener: View.OnClickListener?): T =
        parent.findViewById<T>(id).also { it.setOnClickListener(listener) }

    /** [seconds] as m:ss, or h:mm:ss from an hour on. */
    protected fun getFormatSeconds(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, secs)
        }
    }
}
