package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.AttrRes

import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBinding
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreakViewModel

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import com.dralanor.trikot.viewmodels.bindViewModel

import kotlin.jvm.JvmOverloads

/**
 * The TV player's skip-breaks overlay: its skip button is where focus goes up from the seek bar
 * while the overlay shows (JasperTvOverlayContainer).
 */
class TvSkipBreaksOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    private val skipBreaksButtonBinding = JasperTvSkipBreaksButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var viewModel: JasperTvSkipBreakViewModel? = null

    /**
     * Held weakly, as the overlay container holds its delegate: told to put the focus back on the
     * player's controls when the overlay hides while its button has it.
     */
    var focusDelegate: JasperFocusDelegate? by weakAtomicReference()

    val skipBreakFocusableSubview: View
        get() = skipBreaksButtonBinding.skipBreaksButton

    fun bind(
        viewModel: JasperTvSkipBreakViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayFadeDurationInMs: Long,
    ) {
        this.viewModel = viewModel
        skipBreaksButtonBinding.skipBreaksButton.bindViewModel(viewModel.skipButton, lifecycleOwnerWrapper)
        skipBreaksButtonBinding.skipBreaksButton.bindAction(viewModel.skipButton, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(skipBreaksButtonBinding.skipBreaksText, viewModel.skipButton.label, lifecycleOwnerWrapper)
        // The view model tracks whether its button holds the focus (a break ending then moves the
        // focus to play/pause).
        skipBreaksButtonBinding.skipBreaksButton.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onContainerFocusChanged(hasFocus)
        }
        viewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            val hadFocus = skipBreakFocusableSubview.hasFocus()
            fade(overlayFadeDurationInMs, if (hidden) 0F else 1F)
            if (hidden && hadFocus) {
                focusDelegate?.forceFocusUpdate(JasperTvControl.PLAY_PAUSE)
            }
        }
    }

    /**
     * The remote's keys go to the view model only while the skip button has the focus; it hands
     * those it does not handle itself to the player's remote handling.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        val remoteAction = viewModel?.remoteAction ?: return false
        if (!skipBreakFocusableSubview.hasFocus()) return false
        val action = when (event?.keyCode) {
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            else -> null
        } ?: return false
        return remoteAction.execute(action)
    }
}
