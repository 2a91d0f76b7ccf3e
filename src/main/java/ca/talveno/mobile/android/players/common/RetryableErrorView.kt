/*
 * A full-area error panel that swallows all touches so views underneath stay inert. When
 * updateConstraints receives an orientation, it reads a portrait or landscape percentage from a
 * dimension resource. It then applies that percentage as the constrained width of the title,
 * description and code views. The panel's layout is inflated into itself when it is constructed.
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
import ca.talveno.mobile.android.databinding.ViewPlayerRetryableErrorBinding
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.common.OrientationValue

class RetryableErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrientationAware {

    /**
     * Passing true attaches the inflated layout directly to this view, so the binding's children
     * are its children.
     */
    val binding: ViewPlayerRetryableErrorBinding =
        ViewPlayerRetryableErrorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The cast requires the child to sit in a ConstraintLayout, or it throws. Assigning
     * layoutParams again makes the view request a new layout with the new percentage.
     */
    private fun setMatchConstraintPercentWidth(view: View, value: Float) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = value
        view.layoutParams = layoutParams
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consume every touch event so it doesn't reach the views below
        super.onTouchEvent(event)
        return true
    }

    override fun updateConstraints(orientation: Orientation) {
        // OrientationValue holds the portrait and landscape resource ids, and get picks the one
        // that matches the orientation; resFloat then reads that resource as a float.
        val matchConstraintPercentWidth = context.resFloat(widthPercentByOrientation.get(orientation))

        with(binding) {
            setMatchConstraintPercentWidth(this.playerRetryableErrorTitle, matchConstraintPercentWidth)
            setMatchConstraintPercentWidth(this.playerRetryableErrorDescription, matchConstraintPercentWidth)
            setMatchConstraintPercentWidth(this.playerRetryableErrorCode, matchConstraintPercentWidth)
        }
    }

    companion object {
        /**
         * Defined once in the companion object and shared by every instance, since the resource
         * ids never change.
         */
        private val widthPercentByOrientation = OrientationValue(
            R.dimen.fullscreen_error_width_pct_portrait,
            R.dimen.fullscreen_error_width_pct_landscape
        )
    }
}
