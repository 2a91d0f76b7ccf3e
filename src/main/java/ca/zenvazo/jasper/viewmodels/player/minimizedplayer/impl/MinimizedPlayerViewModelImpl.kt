/*
 * Builds the minimized-player overlay state as reactive publishers, so views bind to streams
 * rather than read fixed values. The isContentEnded stream switches the main action, its
 * accessibility label and hint, and the button text between restart and back-to-video. Streams on
 * context.player drive the AirPlay label, the volume icon and toggle, the title, and, together
 * with isOverlayVisible, which buttons are hidden. Clicks and the end of the exit animation only
 * invoke the lambdas passed to the constructor.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * isContentEnded is not kept as a property: it is only read while the fields below are
 * initialised. The default contentMetadataPresenter is built from the same i18n instance.
 */
@Instrumented
internal class MinimizedPlayerViewModelImpl(
    private val i18n: I18N,
    private val context: MinimizedPlayerOverlayContext,
    private val isOverlayVisible: Publisher<Boolean>,
    isContentEnded: Publisher<Boolean>,
    private val actionDelegate: MinimizedPlayerOverlayActionDelegate,
    override val isPlayerAnimationOnExit: Publisher<Boolean>,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n),
    private val onBackAction: () -> Unit,
    private val onRestartAction: () -> Unit,
    private val onExitAnimationCompleted: () -> Unit
) : MutableViewModel(), JasperMinimizedPlayerViewModel {
    /**
     * Starts as a constant false; only the child labels and buttons get computed hidden streams.
     */
    override var hidden: Publisher<Boolean> = just(false)
    /**
     * Each isContentEnded emission builds a new action: true routes clicks to onRestartAction,
     * false to onBackAction.
     */
    override var action = isContentEnded.map { actionFor(it) }
    override var accessibilityLabel = isContentEnded.map { accessibilityLabelFor(it) }
    override var accessibilityHint = isContentEnded.map { accessibilityHintFor(it) }
    /**
     * Derived from accessibilityHint as it is at construction, so a later reassignment of
     * accessibilityHint is not reflected here.
     */
    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = accessibilityHint.map { it.toAndroidTvHint() }
    override val accessibilityButtonRole = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON))
    override val airplayLabel: LabelViewModel = label { configureAirplayLabel() }
    override val buttonLabel = label { configureButtonLabel(isContentEnded) }
    override val restartButton = button { configureRestartButton(isContentEnded) }
    override val volumeButton = button { configureVolumeButton(isContentEnded) }
    override val currentPlaybackTitle = label { configureCurrentPlaybackTitle() }
    /**
     * Evaluated once at construction: a null platformInformation or a null flag both give true,
     * since only an explicit true disables animations.
     */
    override val animationEnabled = (JasperConfiguration.platformInformation?.shouldDisableAnimations != true)

    override fun resetPlayerAnimationStateOnExit() = onExitAnimationCompleted()

    /**
     * Wraps the shared hint with an empty string and true.
     */
    private fun ViewModelAccessibilityHint.toAndroidTvHint() = JasperAndroidTvViewModelAccessibilityHint(
        this,
        "",
        true
    )

    private fun MutableLabelViewModel.configureAirplayLabel() {
        accessibilityElement = just(false)
        // The text is the translated prefix, one space, then the emitted display value, and it
        // updates with every airplayExternalDisplay emission.
        text = context.player.airplayExternalDisplay.map { "${i18n.get(JasperKWordTranslation.AIRPLAY_NOW_PLAYING_DEVICE_NAME)} $it" }
        // Shown only while isAirplayStreaming emits true.
        hidden = context.player.isAirplayStreaming.map { !it }
    }

    /**
     * The argument is ignored; the parameter only lets the function reference fit ViewModelAction.
     */
    private fun onRestartClick(unit: Any) {
        onRestartAction.invoke()
    }

    private fun actionFor(isContentEnded: Boolean) = if (isContentEnded) {
        ViewModelAction(::onRestartClick)
    } else {
        ViewModelAction(::onBackClick)
    }

    private fun onBackClick(unit: Any) {
        onBackAction.invoke()
    }

    private fun accessibilityLabelFor(isContentEnded: Boolean) = if (isContentEnded) {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON)
    } else {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO)
    }

    private fun accessibilityHintFor(isContentEnded: Boolean) = if (isContentEnded) {
        ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON_HINT))
    } else {
        ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO_HINT))
    }

    private fun MutableButtonViewModel.configureVolumeButton(isContentEnded: Publisher<Boolean>) {
        // The action is rebuilt on each combined emission, so a click uses the latest volume and
        // mute pair.
        action = context.player.volume.safeCombine(context.player.isMuted).map { (volume, isMuted) ->
            ViewModelAction {
                // Muted at volume 0 sets the volume to 10 before unmuting, so unmuting is audible;
                // muted at volume 35 only unmutes, and unmuted at any volume only mutes.
                if (isMuted && volume == 0) {
                    actionDelegate.onSetVolume(10)
                }
                actionDelegate.onSetMute(!isMuted)
            }
        }
        accessibilityLabel = context.player.isMuted.map { isMuted ->
            if (isMuted) {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
            } else {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
            }
        }
        // The mute flag wins over volume. Examples: unmuted at 0 gives MUTED, at 50 gives LOW, and
        // at 80 or above gives HIGH.
        imageResource = context.player.volume.safeCombine(context.player.isMuted).map { (volume, isMuted) ->
            StateSelector(
                when {
                    isMuted -> JasperImageResource.VOLUME_BUTTON_MUTED
                    volume == 0 -> JasperImageResource.VOLUME_BUTTON_MUTED
                    volume < 80 -> JasperImageResource.VOLUME_BUTTON_LOW
                    else -> JasperImageResource.VOLUME_BUTTON_HIGH
                }
            )
        }
        // Hidden once content has ended or while the overlay is not visible.
        hidden = isContentEnded.safeCombine(isOverlayVisible).map { (isEnded, visible) -> isEnded || !visible }
    }

    private fun MutableButtonViewModel.configureRestartButton(isContentEnded: Publisher<Boolean>) {
        // Left out of accessibility; when content has ended, the main action already restarts
        // playback.
        accessibilityElement = just(false)
        action = just(ViewModelAction(::onRestartPressed))
        imageResource = just(StateSelector(JasperImageResource.RESTART_BUTTON))
        // Shown only for MINI or SMALL display sizes while content has ended and the overlay is
        // visible; every other size keeps it hidden.
        hidden = isContentEnded.safeCombine(isOverlayVisible, context.player.playerViewDisplaySize)
            .map { (isEnded, visible, displaySize) ->
                if (displaySize == JasperPlayerViewDisplaySize.MINI || displaySize == JasperPlayerViewDisplaySize.SMALL) {
                    !(isEnded && visible)
                } else {
                    true
                }
            }
    }

    /**
     * Behaves like onRestartClick; the argument is ignored.
     */
    private fun onRestartPressed(unit: Any) {
        onRestartAction.invoke()
    }

    private fun MutableLabelViewModel.configureCurrentPlaybackTitle() {
        // Each emission is unwrapped with value() and cast; a null result yields an empty title.
        // The trim flag is read from the player configuration on every emission, not cached.
        text = context.player.contentMetadata.map {
            @Suppress("UNCHECKED_CAST")
            (it.value() as JasperContentMetadata?)?.let { metadata ->
                contentMetadataPresenter.contentTitle(metadata, context.player.configuration.playerConfiguration.isInvalidSeasonTrimEnabled())
            } ?: ""
        }
        accessibilityElement = just(false)
    }

    private fun MutableLabelViewModel.configureButtonLabel(isContentEnded: Publisher<Boolean>) {
        text = isContentEnded.map { isEnded ->
            if (isEnded) {
                i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON)
            } else {
                i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_BACK_TO_VIDEO)
            }
        }
        // Hidden when the overlay is not visible, or when the content ended on a mini or small player
        hidden = isOverlayVisible.safeCombine(context.player.playerViewDisplaySize, isContentEnded)
            .map { (visible, displaySize, isEnded) ->
                !visible || when (displaySize) {
                    // Mirrors the restart button: on MINI or SMALL with ended content and a
                    // visible overlay, this label hides while the restart button shows.
                    JasperPlayerViewDisplaySize.MINI, JasperPlayerViewDisplaySize.SMALL -> isEnded
                    else -> false
                }
            }
    }
}
