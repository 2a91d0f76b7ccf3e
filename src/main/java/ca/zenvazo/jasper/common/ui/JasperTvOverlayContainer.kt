/*
 * Overrides focus search for a TV player overlay so that D-pad moves between panel buttons, the
 * content switcher, the seek bar and the info header follow fixed rules. focusSearch asks the
 * superclass for a candidate, then checks in order which region focus is leaving or entering.
 * Depending on the case it keeps focus where it is, returns the candidate, or jumps to a
 * remembered or delegate-supplied view. Three remembered view ids carry state between calls: each
 * is recorded when focus enters the switcher or seek bar and consumed when it leaves.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBarContainer
import ca.zenvazo.jasper.common.ui.overlay.TvSkipBreaksOverlay
import ca.zenvazo.jasper.common.utils.isFireTv

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class JasperTvOverlayContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Every read is null-safe, so with no delegate the fallbacks become NO_ID or the candidate
     * view.
     */
    var focusDelegate: JasperTvOverlayFocusDelegate? by weakAtomicReference()

    /**
     * Id of the view that moved up into the seek bar, used and reset on the next down move out of
     * it; NO_ID means nothing is recorded.
     */
    private var seekBarReturnFocusId = View.NO_ID
    /**
     * Set when focus enters the switcher moving up and consumed when it leaves moving down, so a
     * down move returns to where focus came from.
     */
    private var contentSwitcherDownFocusId = View.NO_ID
    /**
     * Mirror of the field above: set on a downward entry into the switcher and consumed on an
     * upward exit.
     */
    private var contentSwitcherUpFocusId = View.NO_ID

    private val accessibilityManager =  context.getSystemService(Context.ACCESSIBILITY_SERVICE)
            as AccessibilityManager

    private fun handleAccessibilityDirection(focused: View, direction: Int): Boolean {
        // Keep the default behavior on Fire TV
        if (context.isFireTv()) return false

        // Short-circuit order means the view's handler is only called when accessibility is on and
        // the view implements the interface.
        return (accessibilityManager.isEnabled
                && focused is JasperTvAccessibilityDirectionHandler
                && focused.handleAccessibilityCustomDirection(direction))
    }

    override fun focusSearch(focused: View, direction: Int): View {
        // A null result from the superclass is replaced by the focused view, so every later check
        // has a non-null candidate.
        val nextToFocus = super.focusSearch(focused, direction) ?: focused


        // If accessibility is enabled and the focused view
        // has a custom accessibility direction, return the focused view so that
        // control can be handled by the focused view
        return when {
            handleAccessibilityDirection(focused, direction) -> focused
            // Any direction other than up or down from a panel button toward a non-panel view is
            // blocked, and focus stays on the button.
            isLeavingPanelButtons(focused, nextToFocus) && isNonVerticalDirection(direction) -> {
                focused
            }
            isEnteringContentSwitcher(focused, nextToFocus) -> {
                when {
                    isNonVerticalMove(direction) -> focused
                    else -> {
                        // Example: moving up from view A into the switcher stores A's id in
                        // contentSwitcherDownFocusId, so a later down move out of the switcher
                        // returns to A.
                        when (direction) {
                            View.FOCUS_UP -> {
                                contentSwitcherDownFocusId = focused.id
                            }
                            View.FOCUS_DOWN -> {
                                contentSwitcherUpFocusId = focused.id
                            }
                        }
                        // Prefers the switcher item the delegate reports as last focused over the
                        // geometric candidate.
                        focusDelegate?.latestContentSwitcherFocusedView ?: nextToFocus
                    }
                }
            }
            isEnteringSeekBar(focused, nextToFocus) -> {
                when (direction) {
                    View.FOCUS_UP -> {
                        // Only an upward entry is recorded; entries from other directions leave
                        // the stored id unchanged.
                        seekBarReturnFocusId = focused.id
                    }
                }
                nextToFocus
            }
            isLeavingContentSwitcher(focused, nextToFocus) -> {
                when {
                    isNonVerticalMove(direction) -> focused
                    else -> {
                        // Each stored id is read and cleared in one step, so it is used at most
                        // once.
                        val switcherFocused: Int = when (direction) {
                            View.FOCUS_UP -> {
                                contentSwitcherUpFocusId.also {
                                    contentSwitcherUpFocusId = View.NO_ID
                                }
                            }
                            View.FOCUS_DOWN -> {
                                contentSwitcherDownFocusId.also {
                                    contentSwitcherDownFocusId = View.NO_ID
                                }
                            }
                            else -> {
                                View.NO_ID
                            }
                        }
                        // Falls back to the candidate when no id was stored or the stored view is
                        // hidden or not focusable.
                        findFocusableById(switcherFocused) ?: nextToFocus
                    }
                }
            }
            isLeavingSeekBar(focused, nextToFocus) -> {
                // Leaving the seek bar goes to a resolved default target, or to the candidate when
                // that target is missing or unusable.
                findFocusableById(resolveDefaultFocusId(direction)) ?: nextToFocus
            }
            isLeavingInfoHeader(focused, nextToFocus) -> {
                when {
                    // Right always stays on the header; left stays only when a delegate exists and
                    // reports NO_ID for the top control button, since a null delegate compares
                    // unequal to NO_ID.
                    isHeaderHorizontalExit(direction) -> focused
                    else -> nextToFocus
                }
            }
            else -> nextToFocus
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only hiding this container itself clears the seek bar return id, so a stale id is not
        // reused after the overlay is shown again.
        if (changedView == this && visibility != VISIBLE) {
            clearSeekBarFocusId()
        }
    }

    private fun findFocusableById(previousFocusedId: Int): View? {
        // NO_ID returns null without any lookup.
        val view = when (previousFocusedId) {
            View.NO_ID -> null
            else -> rootView.findViewById<View?>(previousFocusedId)
        }
        // The lookup runs from rootView, so targets outside this container can be found, but a
        // view counts only when it is visible and focusable.
        return when {
            view?.visibility == View.VISIBLE && view.isFocusable -> view
            else -> null
        }
    }

    private fun clearSeekBarFocusId() {
        seekBarReturnFocusId = View.NO_ID
    }

    private fun isLeavingContentSwitcher(focused: View, nextToFocus: View) =
        focused is TvContentSwitcherItemContainer && nextToFocus !is TvContentSwitcherItemContainer

    private fun isLeavingInfoHeader(focused: View, nextToFocus: View) =
        focused is TvInfoHeaderContainer && nextToFocus !is TvInfoHeaderContainer

    private fun isLeavingSeekBar(focused: View, nextToFocus: View) =
        focused is TvSeekBarContainer && nextToFocus !is TvSeekBarContainer

    private fun isEnteringContentSwitcher(focused: View, nextToFocus: View) =
        nextToFocus is TvContentSwitcherItemContainer &&
                focused !is TvContentSwitcherItemContainer

    private fun isEnteringSeekBar(focused: View, nextToFocus: View) =
        nextToFocus is TvSeekBarContainer && focused !is TvSeekBarContainer

    private fun isLeavingPanelButtons(focused: View, nextToFocus: View) =
        focused is TvPanelButtonContainer && nextToFocus !is TvPanelButtonContainer

    private fun resolveDefaultFocusId(direction: Int) = when (direction) {
        View.FOCUS_DOWN -> {
            if (seekBarReturnFocusId == View.NO_ID) {
                // With no recorded return id, the delegate's first visible control button is used,
                // or NO_ID when there is no delegate.
                seekBarReturnFocusId = focusDelegate?.firstVisibleControlButtonViewId ?: View.NO_ID
            }
            // Read and then cleared, so the next downward exit starts without a stored id.
            seekBarReturnFocusId.also {
                seekBarReturnFocusId = View.NO_ID
            }
        }
        View.FOCUS_UP -> {
            // Give priority to the skip break overlay
            val skipBreaksOverlay: TvSkipBreaksOverlay = rootView.findViewById<TvSkipBreaksOverlay>(R.id.skip_breaks_overlay)!!
            // The lookup above uses !!, so the root view must contain skip_breaks_overlay whenever
            // focus leaves the seek bar upward; when that overlay is visible, its focusable
            // subview wins.
            when {
                skipBreaksOverlay.visibility == View.VISIBLE -> skipBreaksOverlay.skipBreakFocusableSubview.id
                else -> focusDelegate?.firstVisibleTopControlButtonViewId ?: View.NO_ID
            }
        }
        else -> View.NO_ID
    }

    private fun isHeaderHorizontalExit(direction: Int) = when (direction) {
        View.FOCUS_LEFT -> focusDelegate?.firstVisibleTopControlButtonViewId == View.NO_ID
        View.FOCUS_RIGHT -> true
        else -> false
    }

    /**
     * Both helpers return true for left, right and any other direction except up and down.
     */
    private fun isNonVerticalDirection(direction: Int) = !listOf(View.FOCUS_UP, View.FOCUS_DOWN).contains(direction)
    private fun isNonVerticalMove(direction: Int) = !listOf(View.FOCUS_UP, View.FOCUS_DOWN).contains(direction)

}
