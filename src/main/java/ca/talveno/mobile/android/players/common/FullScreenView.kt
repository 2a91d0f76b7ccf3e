/*
 * A full-screen player overlay inflated from ViewPlayerFullscreenBinding that consumes every touch
 * and resizes its text views per orientation. When updateConstraints runs, it picks the portrait
 * or landscape dimension resource and reads it as a float. It then applies that float as the
 * ConstraintLayout percent width of the title, description, actionable description and error code
 * views.
 */
package ca.talveno.mobile.android.players.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.resFloat
import ca.talveno.mobile.android.databinding.ViewPlayerFullscreenBinding
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.common.OrientationValue
import kotlin.jvm.JvmOverloads

class FullScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrientationAware {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view during
     * construction.
     */
    val binding = ViewPlayerFullscreenBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        private val fullscreenErrorWidthPct = OrientationValue(
            R.dimen.fullscreen_error_width_pct_portrait,
            R.dimen.fullscreen_error_width_pct_landscape,
        )
    }

    /**
     * Sets the percent width of this view within its ConstraintLayout parent
     */
    private fun View.setPercentWidth(value: Float) {

        // The cast requires the receiver to sit directly in a ConstraintLayout; reassigning the
        // params afterwards makes the view request a new layout pass.
        val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams)
        layoutParams.matchConstraintPercentWidth = value
        this.layoutParams = layoutParams
    }

    // Consumes touch events so they don't propagate to the views underneath
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return true;
    }

    override fun updateConstraints(orientation: Orientation) {
        val widthPercent = context.resFloat(fullscreenErrorWidthPct[orientation])
        binding.playerFullscreenTitle.setPercentWidth(widthPercent)
        binding.playerFullscreenDescription.setPercentWidth(widthPercent)
        binding.playerFullscreenActionableDescription.setPercentWidth(widthPercent)
        binding.playerFullscreenErrorCode.setPercentWidth(widthPercent)
    }
}
