/*
 * Shows a TV preview overlay for a piece of content: a background image, titles, a description,
 * year, duration, rating codes and back and play buttons with tooltips. bind() stores the preview
 * view model, then binds each view to its matching stream through the shared binders. On Fire TV
 * it also gives both buttons accessibility delegates that are fed by hint streams. It observes the
 * hidden flag so the play button takes focus once the overlay is shown, and it sets up
 * focus-driven scaling. Remote keys are turned into generic remote actions and passed to the
 * stored view model. Until bind() runs, no key is handled.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.KeyEvent
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.common.utils.scaleDown
import ca.zenvazo.jasper.common.utils.scaleUp
import ca.zenvazo.jasper.databinding.ViewJasperTvPreviewOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.preview.JasperTvPreviewOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

internal class TvPreviewOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    private val bindingDelegate = lazy {
        ViewJasperTvPreviewOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * This is internal and lazily inflated into this view; the companion's onHiddenChanged reaches
     * the play button through it.
     */
    internal val binding: ViewJasperTvPreviewOverlayBinding
        get() = bindingDelegate.value

    /**
     * This is read only by tryToHandleKeyEvent; it is null before bind(), so every key returns
     * false until then.
     */
    private var previewViewModel: JasperTvPreviewOverlayViewModel? = null

    /**
     * Both buttons start scaled down; each one scales up while it has the focus.
     */
    private fun setupScale(binding: ViewJasperTvPreviewOverlayBinding) = with(binding) {
        playButton.scaleDown()
        playButton.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) playButton.scaleUp() else playButton.scaleDown() }

        backButton.scaleDown()
        backButton.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) backButton.scaleUp() else backButton.scaleDown() }
    }

    fun bind(
        previewOverlayViewModel: JasperTvPreviewOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        previewViewModel = previewOverlayViewModel

        with(binding) {
            // This applies on Fire TV only. Each button gets its own mutable delegate marked with
            // the button class name, and observeAndroidTvAccessibilityHint feeds the view model's
            // hint stream into that same delegate, so the two must stay paired.
            if (context.isFireTv()) {
                val backButtonDelegate = JasperMutableAccessibilityDelegate().setButtonClassName()
                ViewCompat.setAccessibilityDelegate(backButton, backButtonDelegate)
                backButton.observeAndroidTvAccessibilityHint(
                    previewOverlayViewModel.backButtonAndroidTvAccessibilityHint,
                    lifecycleOwnerWrapper,
                    backButtonDelegate
                )
                val playButtonDelegate = JasperMutableAccessibilityDelegate().setButtonClassName()
                ViewCompat.setAccessibilityDelegate(playButton, playButtonDelegate)
                playButton.observeAndroidTvAccessibilityHint(
                    previewOverlayViewModel.playButtonAndroidTvAccessibilityHint,
                    lifecycleOwnerWrapper,
                    playButtonDelegate
                )
            }

            root.bindViewModel(previewOverlayViewModel, lifecycleOwnerWrapper)
            JasperImageViewModelBinder.bind(backgroundImage, previewOverlayViewModel.backgroundImage, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(title, previewOverlayViewModel.contentMainTitle, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(subtitle, previewOverlayViewModel.contentSeriesSubtitle, lifecycleOwnerWrapper)
            ButtonViewModelBinder.bind(backButton, previewOverlayViewModel.backButton, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(tooltipBack, previewOverlayViewModel.backButtonTooltip, lifecycleOwnerWrapper)
            ButtonViewModelBinder.bind(playButton, previewOverlayViewModel.playButton, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(tooltipPlay, previewOverlayViewModel.playButtonTooltip, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(description, previewOverlayViewModel.contentDescription, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(year, previewOverlayViewModel.broadcastYear, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(duration, previewOverlayViewModel.contentDuration, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(
                durationSeparator,
                previewOverlayViewModel.contentDurationSeparator,
                lifecycleOwnerWrapper
            )
            LabelViewModelBinder.bind(agvot, previewOverlayViewModel.agvotCode, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(agvotSeparator, previewOverlayViewModel.agvotCodeSeparator, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(qfr, previewOverlayViewModel.qfrCode, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(qfrSeparator, previewOverlayViewModel.qfrCodeSeparator, lifecycleOwnerWrapper)

            // Every emission is forwarded, but onHiddenChanged acts only when hidden is false.
            previewOverlayViewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                onHiddenChanged(this@TvPreviewOverlay, hidden)
            }

            // setOnFocusChangeListener replaces any earlier listener, so calling bind() again does
            // not stack scale handlers.
            setupScale(this)
        }
    }

    /**
     * @param event [KeyEvent]
     * @return Boolean when [JasperTvGenericRemoteAction] is executed
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean =
        previewViewModel?.remoteAction?.let { remoteAction ->
            val action: JasperTvGenericRemoteAction? =
                when (event?.keyCode) {
                    KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
                    KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
                    KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
                    KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
                    KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
                    // Volume keys fall through to a null action, the same as unmapped keys, so
                    // remoteAction is never executed for them and the method returns false.
                    KeyEvent.KEYCODE_VOLUME_UP,
                    KeyEvent.KEYCODE_VOLUME_DOWN -> null /* Special case to ignore volume actions */
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> JasperTvGenericRemoteAction.PLAY_PAUSE
                    KeyEvent.KEYCODE_MEDIA_PLAY -> JasperTvGenericRemoteAction.PLAY

                    else -> null
                }
            // The result is whatever execute returns. A null action or a missing remoteAction
            // makes the chain null, and the elvis then yields false. For example,
            // KEYCODE_DPAD_LEFT becomes LEFT and returns execute(LEFT), while KEYCODE_VOLUME_UP
            // returns false.
            action?.let { remoteAction.execute(it) }
        } ?: false

    companion object {
        const val DEFAULT_INT = 0

        /**
         * When the overlay becomes visible, the focus request waits for the play button's next
         * global layout pass instead of happening immediately. A true value does nothing, so focus
         * is not moved away on hide.
         */
        fun onHiddenChanged(overlay: TvPreviewOverlay, hidden: Boolean) {
            if (!hidden) {
                overlay.binding.playButton.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, which makes it one-shot; otherwise
                        // every later layout pass would pull focus back to the play button.
                        overlay.binding.playButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        overlay.binding.playButton.requestFocus()
                    }
                })
            }
        }
    }
}
