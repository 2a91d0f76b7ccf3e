/*
 * Adapts the shared preview overlay for TV by taking the base class's label and button view
 * models, restyling them, and adding labels built from the preview metadata stream. Titles and
 * separators hide themselves whenever their text stream emits an empty string. The back and play
 * buttons get localized accessibility hints, and on tvOS the play button shows the tooltip text
 * instead of an icon. Remote presses are sent to those same buttons' click and focus handlers, so
 * the buttons must be set up before remoteAction runs.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.player.provider.PreviewPlayerDependencyProvider
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.preview.JasperTvPreviewOverlayViewModel

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector

import org.reactivestreams.Publisher

/**
 * Every constructor argument is passed unchanged to the base class; this subclass only overrides
 * the view models it exposes.
 */
internal class TvPreviewOverlayViewModelImpl(
    playerConfiguration: JasperBrandPlayerConfiguration? = null,
    i18n: I18N,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: Publisher<() -> Unit>,
    navigateBackAction: () -> Unit,
    toggleFullscreenAction: () -> Unit,
    availablePreviewContentMetadata: Publisher<PreviewContentMetadata>? = null,
    dependencyProvider: PreviewPlayerDependencyProvider? = null,
    platformInformation: JasperPlatformInformation,
    isFullscreen: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : JasperTvPreviewOverlayViewModel, PreviewOverlayViewModelImpl(
    playerConfiguration,
    i18n,
    brandImageFlowProvider,
    playButtonAction,
    navigateBackAction,
    toggleFullscreenAction,
    availablePreviewContentMetadata,
    dependencyProvider,
    platformInformation,
    isFullscreen,
    controlsShouldBeAccessible,
    timerFactory
) {

    /**
     * apply changes the base instance and returns it, so the override and super refer to the same
     * label, now hidden while its text is empty.
     */
    override val contentMainTitle: MutableLabelViewModel = super.contentMainTitle.apply {
        hidden = this.text.map { it.isEmpty() }
    }
    override val contentSeriesSubtitle: MutableLabelViewModel = super.contentSeriesSubtitle.apply {
        hidden = this.text.map { it.isEmpty() }
    }

    /**
     * The hint string is read from i18n once, when the object is built, and is shared by
     * backButton and backButtonAndroidTvAccessibilityHint.
     */
    private val backButtonAccessibilityHint = just(
        ViewModelAccessibilityHint(
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON_HINT),
        ),
    )

    override val backButton: MutableButtonViewModel = super.backButton.apply {
        imageResource = just(StateSelector(JasperImageResource.TV_BACK_ICON))
        accessibilityHint = backButtonAccessibilityHint
    }

    private val playButtonAccessibilityHint = just(
        ViewModelAccessibilityHint(
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_START_BUTTON_HINT),
        ),
    )

    override val playButton = super.playButton.apply {
        accessibilityHint = playButtonAccessibilityHint
        // On tvOS the button takes the tooltip text and an empty image selector; on every other
        // platform it has empty text and the PLAY_BUTTON image.
        text = when (platformInformation.platform) {
            JasperPlatform.TVOS -> playButtonTooltip.text
            else -> just("")
        }
        imageResource = when (platformInformation.platform) {
            JasperPlatform.TVOS -> just(StateSelector())
            else -> just(StateSelector(JasperImageResource.PLAY_BUTTON))
        }
    }

    /**
     * The handler returns true for every action, including those the else branch ignores. It reads
     * playButton and backButton when it runs, and both are declared above it, so they are already
     * set.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction { action: JasperTvGenericRemoteAction ->
            when (action) {
                JasperTvGenericRemoteAction.SELECT_BUTTON -> {
                    playButton.triggerOnClick()
                }
                JasperTvGenericRemoteAction.MENU_BUTTON -> {
                    backButton.triggerOnClick()
                }
                // Left and right only move focus by setting isFocused; they never trigger a click.
                JasperTvGenericRemoteAction.DPAD_LEFT -> {
                    backButton.isFocused.value = true
                }
                JasperTvGenericRemoteAction.DPAD_RIGHT -> {
                    playButton.isFocused.value = true
                }
                else -> Unit
            }
            true
        }

    /**
     * Wraps the same one-time hint used by playButton in the Android TV hint type, so both expose
     * the same text.
     */
    override val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        playButtonAccessibilityHint.map {
            JasperAndroidTvViewModelAccessibilityHint(it)
        }

    override val backButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        backButtonAccessibilityHint.map {
            JasperAndroidTvViewModelAccessibilityHint(it)
        }

    override val broadcastYear = label {
        isAccessibilityElement = false
    }

    override val contentDuration: LabelViewModel = label {
        // Example: "1:30" splits into hours 1 and minutes 30, giving "1 <HOUR> 30 <MINUTES>". A
        // missing or non-numeric part becomes 0, so "abc" gives "0 <HOUR> 0 <MINUTE>". A null or
        // blank duration gives "", which also hides contentDurationSeparator.
        text = previewContentMetadata.map { metadata ->
            val duration = metadata.duration
            if (!duration.isNullOrBlank()) {
                // Duration is expected as "hours:minutes"
                val parts = duration.split(":")
                val hours = parts.getOrNull(0)?.toIntOrNull() ?: 0
                val minutes = parts.getOrNull(1)?.toIntOrNull() ?: 0

                // Only values above 1 use the plural key, so 0 takes the singular HOUR label, and
                // the same rule applies to minutes.
                val hoursLabel = if (hours > 1) {
                    i18n.get(JasperKWordTranslation.HOURS)
                } else {
                    i18n.get(JasperKWordTranslation.HOUR)
                }

                val minutesLabel = if (minutes > 1) {
                    i18n.get(JasperKWordTranslation.MINUTES)
                } else {
                    i18n.get(JasperKWordTranslation.MINUTE)
                }

                "$hours $hoursLabel $minutes $minutesLabel"
            } else {
                ""
            }
        }
    }

    override val agvotCode: LabelViewModel = label { isAccessibilityElement = false }

    override val qfrCode: LabelViewModel = label {
        // A null or blank code gives an empty string, and that hides qfrCodeSeparator. Otherwise
        // the localized QFR prefix is joined to the code with a space.
        text = previewContentMetadata.map { metadata ->
            val code = metadata.qfrCode
            if (!code.isNullOrBlank()) {
                "${i18n.get(JasperKWordTranslation.QFR_CODE)} $code"
            } else {
                ""
            }
        }
    }

    override val contentDescription = label {
        isAccessibilityElement = false
    }

    override val contentDurationSeparator: MutableLabelViewModel = label {
        isAccessibilityElement = false
        // Each separator's hidden state is taken from the text of the label it follows, so that
        // label has to be declared before the separator.
        hidden = contentDuration.text.map { it.isEmpty() }
    }

    override val agvotCodeSeparator: MutableLabelViewModel = label {
        isAccessibilityElement = false
        hidden = agvotCode.text.map { it.isEmpty() }
    }

    override val qfrCodeSeparator: MutableLabelViewModel = label {
        isAccessibilityElement = false
        hidden = qfrCode.text.map { it.isEmpty() }
    }

    private companion object
}
