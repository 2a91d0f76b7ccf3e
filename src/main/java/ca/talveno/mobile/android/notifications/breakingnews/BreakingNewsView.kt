/*
 * Banner view that shows an InAppMessage's text. A tap on the banner goes to the message's
 * onClick. The close button, or the message's duration running out, hides the banner and calls
 * onDismiss. A main-looper handler holds the timed hide, and it is cleared on external dismissal
 * and on detach. setDisabled blocks new messages and hides the current one.
 */
package ca.talveno.mobile.android.notifications.breakingnews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ca.talveno.mobile.android.databinding.BreakingNewsBinding
import ca.talveno.mobile.android.common.view.SingleClickListener
import ca.talveno.mobile.android.notifications.InAppMessage

class BreakingNewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BreakingNewsCapable {
    private val binding: BreakingNewsBinding =
        BreakingNewsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Uses the main looper so the timed hide runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var disabled = false

    init {
        // Stays hidden until a message is shown.
        this.visibility = GONE
    }

    override fun onBreakingNewsDismissed() {
        // Drops any pending auto-hide so a stale timer can't fire later. The message's onDismiss
        // is not called on this path.
        handler.removeCallbacksAndMessages(null)
        this.visibility = GONE
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending hide so it doesn't run against a detached view.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        // Re-enabling doesn't bring the banner back; it only lets the next message show.
        if (disabled) {
            this.visibility = GONE
        }
    }

    override fun showBreakingNewsInAppMessage(inAppMessage: InAppMessage): Boolean {
        // Returns false with visibility untouched when disabled or when the message has no text.
        if (disabled) return false
        val text = inAppMessage.text ?: return false
        val duration = inAppMessage.duration
        this.visibility = VISIBLE
        binding.breakingNewsDescription.text = text
        binding.breakingNewsCloseButton.setOnClickListener {
            this.visibility = GONE
            inAppMessage.onDismiss()
        }

        setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                inAppMessage.onClick(view)
            }
        })

        // With a 5000L duration, the banner hides and onDismiss fires 5 s later. With null, the
        // banner stays until closed or dismissed externally.
        if (duration != null) {
            handler.postDelayed({
                this.visibility = GONE
                inAppMessage.onDismiss()
            }, duration)
        }
        return true
    }
}
