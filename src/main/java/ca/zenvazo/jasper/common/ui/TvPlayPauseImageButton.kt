/*
 * Play/pause image button whose drawable state reflects where seekbar focus lies rather than its
 * own focus, since it is never focusable itself. updateFocusState stores the state, hides the
 * button while the seekbar holds focus, and refreshes drawable state so onCreateDrawableState adds
 * the matching custom state.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageButton

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState

import kotlin.jvm.JvmOverloads

class TvPlayPauseImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(
    ContextThemeWrapper(context, R.style.JasperTvPlayPauseImageButtonStyles),
    attrs,
    R.style.JasperTvPlayPauseImageButtonStyles
) {
    var focusState: JasperTvSeekbarFocusState? = null

    init {
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Until a focus state has been set, the default drawable state is used unchanged.
        val focusState = focusState ?: return super.onCreateDrawableState(extraSpace)

        return when (focusState) {
            JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON,
            JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON_LIVE_NO_DVR -> {
                // One extra slot is requested so the single custom state can be merged into the
                // returned array.
                val drawableState = super.onCreateDrawableState(extraSpace + 1)
                mergeDrawableStates(drawableState, intArrayOf(R.attr.state_seekbar_focus_button))
                drawableState
            }

            JasperTvSeekbarFocusState.SEEKBAR -> {
                val drawableState = super.onCreateDrawableState(extraSpace + 1)
                mergeDrawableStates(drawableState, intArrayOf(R.attr.state_seekbar_focus_seekbar))
                drawableState
            }

            else -> super.onCreateDrawableState(extraSpace)
        }
    }

    fun updateFocusState(focusState: JasperTvSeekbarFocusState) {
        this.focusState = focusState
        // INVISIBLE rather than GONE keeps the button's layout space while the seekbar is focused.
        visibility = if (focusState == JasperTvSeekbarFocusState.SEEKBAR) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        refreshDrawableState()
    }
}
