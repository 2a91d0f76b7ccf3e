/*
 * Builds the player error overlay: its title, message, icon, navigation buttons and a per-error
 * list of action buttons, all driven by one stream of optional player errors. Each visible piece
 * derives its text or hidden state by mapping or combining that error stream with the
 * picture-in-picture and floating streams. Button actions call the navigation and reload callbacks
 * passed in, then report a user interaction. Closing through the back button, close button or
 * remote BACK key reads the current error once to choose which close interaction to report.
 */
package ca.zenvazo.jasper.viewmodels.player.error.impl

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.isAllowUserRetry
import ca.zenvazo.jasper.i18n.JasperErrorMessages
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.styledButton
import ca.zenvazo.jasper.viewmodels.base.JasperTvErrorOverlayRemoteAction
import ca.zenvazo.jasper.viewmodels.base.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Holds no mutable state of its own; every property is a publisher or child view model built once
 * at construction from the constructor streams and callbacks, so the same error stream feeds the
 * title, message, buttons and visibility.
 */
internal class JasperErrorOverlayViewModelImpl(
    override val reloadPlayerAfterError: () -> Unit,
    private val i18n: I18N,
    isBackButtonEnabled: Boolean,
    isPictureInPictureActive: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    playerError: Publisher<JasperOptional<JasperPlayerError>>,
    platform: JasperPlatform,
    isSignInOnAuthenticationErrorEnabled: Boolean,
    errorMessages: JasperErrorMessages,
    brandErrorsConfiguration: JasperBrandErrorsConfiguration,
    setIsFloating: (Boolean) -> Unit,
    handleNavigationToSignIn: () -> Unit,
    private val navigateBack: () -> Unit,
    private val navigateToWifiOnlySetting: () -> Unit,
    private val showConfirmationPopup: () -> Unit,
    private val onUserInteraction: (JasperUserInteraction) -> Unit
) : MutableViewModel(), JasperErrorOverlayViewModel {

    /**
     * Kept as a field so the private helpers, onCloseErrorOverlay in particular, can read the
     * error stream after construction.
     */
    private val playerErrorPublisher = playerError

    /**
     * Emits true while the optional holds no error, which is the basic condition for hiding the
     * whole overlay.
     */
    private val noErrorPublisher =
        playerErrorPublisher.map { it.value == null }

    /**
     * Combines the latest absence flag, picture-in-picture flag and error. Example: error
     * WIFI_ONLY with picture-in-picture on gives true (hidden); error TIMEOUT with
     * picture-in-picture on gives false, so the overlay shows while title, message and buttons
     * hide.
     */
    private val pipHidden = noErrorPublisher.safeCombine(isPictureInPictureActive, playerErrorPublisher)
        .map { (noError, pip, playerError) ->
            noError || (pip && (playerError.value?.type == JasperPlayerErrorType.WIFI_ONLY || playerError.value?.type == JasperPlayerErrorType.WIFI_ONLY_AT_START))
        }

    // On Android, Wi-Fi-only errors are also hidden while in picture-in-picture
    override var hidden: Publisher<Boolean> = if (platform == JasperPlatform.ANDROID) {
        pipHidden
    } else {
        noErrorPublisher
    }

    /**
     * Wi-Fi-only errors get their own title; any other error, and the empty case, use the generic
     * overlay title.
     */
    override val title = label {
        text = playerErrorPublisher.map { it.titleFor() }
        hidden = isPictureInPictureActive
    }

    override val message = label {
        // Empty optionals are filtered out before switchMap, so the message keeps its last text
        // while no error is present instead of asking for a message for a null error.
        text = playerErrorPublisher.filterNotNull { it.value }.switchMap {
            errorMessages.errorMessage(it)
        }
        hidden = isPictureInPictureActive
    }

    /**
     * Back button: navigates back and reports a close interaction, in that order.
     */
    override val backButton = button {
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON].just()

        imageResource = (StateSelector(
            JasperImageResource.BACK_BUTTON,
            JasperImageResource.BACK_BUTTON_HIGHLIGHTED
        )).just()

        action = ViewModelAction {
            navigateBack()
            onCloseErrorOverlay()
        }.just()

        // When back navigation is disabled the button is hidden for good; otherwise it hides only
        // during picture-in-picture.
        hidden = if (isBackButtonEnabled) {
            isPictureInPictureActive
        } else {
            true.just()
        }
    }

    override val closeButton = button {
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON].just()

        imageResource = (StateSelector(
            JasperImageResource.CLOSE_BUTTON,
            JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        )).just()

        // Leaving the floating mode goes first, then the close interaction is reported from the
        // current error.
        action = ViewModelAction {
            setIsFloating(false)
            onCloseErrorOverlay()
        }.just()

        // Shown only while the player is floating, since the hidden flag is the inverse of the
        // floating flag.
        hidden = isFloating.reverse()
    }

    /**
     * The error icon is always visible; it has no hidden binding to the error or
     * picture-in-picture streams.
     */
    override val icon = image(JasperImageResource.OVERLAY_ERROR).apply {
        hidden = false.just()
    }

    /**
     * Rebuilds the action buttons for each new error; distinctUntilChanged drops an emission only
     * when the new list equals the previous one.
     */
    override val buttonsList: Publisher<List<JasperStyledButtonViewModel>> = playerErrorPublisher
        .map {
            it.buttonsFor(brandErrorsConfiguration)
        }
        .distinctUntilChanged()

    /**
     * The container hides during picture-in-picture or when the current error yields no buttons,
     * such as an unlisted error type whose retry is not allowed.
     */
    override val buttonsContainer = MutableViewModel().apply {
        hidden = isPictureInPictureActive.safeCombine(buttonsList)
            .map { (pip, list) -> pip || list.isEmpty() }
    }

    override val signInButton = button {
        accessibilityLabel = i18n[JasperKWordTranslation.ERROR_OVERLAY_SIGN_IN_BUTTON].just()

        text = i18n[JasperKWordTranslation.ERROR_OVERLAY_SIGN_IN_BUTTON].just()

        // Navigation to sign-in runs before the ERROR_SIGN_IN interaction is reported.
        action = ViewModelAction {
            handleNavigationToSignIn()
            JasperUserInteractionType.ERROR_SIGN_IN.toUserInteraction().let { onUserInteraction(it) }
        }.just()

        // Only on web with the feature enabled can the button appear, and then only for
        // MANIFEST_AUTHENTICATION errors; an empty optional has a null type, so the button stays
        // hidden.
        hidden = if (platform.isWeb(false) && isSignInOnAuthenticationErrorEnabled) {
            playerErrorPublisher.map { jasperOptional ->
                jasperOptional.value?.type != JasperPlayerErrorType.MANIFEST_AUTHENTICATION
            }
        } else {
            true.just()
        }
    }

    /**
     * Handles only BACK, with the same steps as the back button, and returns true to mark it
     * handled; every other remote action returns false so it is left for other handlers.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvErrorOverlayRemoteAction> =
        JasperViewModelTvAction {
            when (it) {
                JasperTvErrorOverlayRemoteAction.BACK -> {
                    navigateBack()
                    onCloseErrorOverlay()
                    true
                }
                else -> false
            }
        }

    /**
     * Picks the brand configuration entry for the error type; an empty optional or any type not
     * listed falls to the unknown entry, and a null configuration gives null for every case.
     */
    private fun JasperOptional<JasperPlayerError>.brandErrorConfigurationFor(
        brandErrorsConfig: JasperBrandErrorsConfiguration?
    ): JasperBrandErrorConfiguration? =
        when (value?.type) {
            JasperPlayerErrorType.WIFI_ONLY_AT_START -> brandErrorsConfig?.wifiOnlyAtStart
            JasperPlayerErrorType.WIFI_ONLY -> brandErrorsConfig?.wifiOnly
            JasperPlayerErrorType.CAPI_MEDIA_ERROR -> brandErrorsConfig?.capiMediaError
            JasperPlayerErrorType.CONNECTION_LOST -> brandErrorsConfig?.connectionLost
            JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY -> brandErrorsConfig?.downloadedContentOnAirplay
            JasperPlayerErrorType.DRM -> brandErrorsConfig?.drmWeb
            JasperPlayerErrorType.DRM_DEGRADED -> brandErrorsConfig?.drmDegraded
            JasperPlayerErrorType.JAILBROKEN_OR_ROOTED_DEVICE -> brandErrorsConfig?.jailbrokenOrRootedDevice
            JasperPlayerErrorType.LIVE_STREAM_TIMEOUT -> brandErrorsConfig?.liveStreamTimeout
            JasperPlayerErrorType.MANIFEST_AUTHENTICATION -> brandErrorsConfig?.manifestAuthentication
            JasperPlayerErrorType.MANIFEST_AUTHORIZATION -> brandErrorsConfig?.manifestAuthorization
            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS -> brandErrorsConfig?.manifestBlackoutConstraints
            JasperPlayerErrorType.MANIFEST_CONCURRENCY -> brandErrorsConfig?.manifestConcurrency
            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS -> brandErrorsConfig?.manifestGeolocationConstraints
            JasperPlayerErrorType.MANIFEST_INTERNAL_SERVER -> brandErrorsConfig?.manifestInternalServer
            JasperPlayerErrorType.MANIFEST_NOT_FOUND -> brandErrorsConfig?.manifestNotFound
            JasperPlayerErrorType.MANIFEST_PARENTAL_CONTROL -> brandErrorsConfig?.manifestParentalControl
            JasperPlayerErrorType.MANIFEST_RESTRICTED_PROXY -> brandErrorsConfig?.manifestRestrictedProxy
            JasperPlayerErrorType.MANIFEST_UNAUTHORIZED_CHANNEL -> brandErrorsConfig?.manifestUnauthorizedChannel
            JasperPlayerErrorType.MANIFEST_UNAVAILABLE_OFFLINE -> brandErrorsConfig?.unknown
            JasperPlayerErrorType.SETUP -> brandErrorsConfig?.platformPlayerSetup
            JasperPlayerErrorType.TIMEOUT -> brandErrorsConfig?.timeout
            else -> brandErrorsConfig?.unknown
        }

    /**
     * Only the two Wi-Fi-only types get their own buttons; any other type starts from an empty
     * list. Example: WIFI_ONLY whose retry is ENABLED yields three buttons: change settings
     * (light), finish video (dark), then retry (light).
     */
    private fun JasperOptional<JasperPlayerError>.buttonsFor(brandErrorsConfig: JasperBrandErrorsConfiguration?): List<JasperStyledButtonViewModel> = when (value?.type) {
        JasperPlayerErrorType.WIFI_ONLY_AT_START -> {
            listOf<JasperStyledButtonViewModel>(
                styledButton(JasperButtonStyles.DARK) {
                    text = i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON].just()
                    action = ViewModelAction {
                        navigateToWifiOnlySetting()
                        JasperUserInteractionType.WIFI_ERROR_SETTINGS.toUserInteraction().let { onUserInteraction(it) }
                    }.just()
                },
            )
        }

        JasperPlayerErrorType.WIFI_ONLY -> {
            listOf<JasperStyledButtonViewModel>(
                styledButton(JasperButtonStyles.LIGHT) {
                    text = i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON].just()
                    action = ViewModelAction {
                        navigateToWifiOnlySetting()
                        JasperUserInteractionType.WIFI_ERROR_SETTINGS.toUserInteraction().let { onUserInteraction(it) }
                    }.just()
                },
                styledButton(JasperButtonStyles.DARK) {
                    text = i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_FINISH_VIDEO_BUTTON].just()
                    action = ViewModelAction {
                        showConfirmationPopup()
                        JasperUserInteractionType.WIFI_ERROR_CONTINUE.toUserInteraction().let { onUserInteraction(it) }
                    }.just()
                },
            )
        }

        else -> emptyList()
    }.let {
        // The retry button, when allowed, is always appended last, after any Wi-Fi-only buttons.
        if (isRetryAllowed(this, brandErrorsConfig)) {
            it + listOf(
                styledButton(JasperButtonStyles.LIGHT) {
                    accessibilityLabel = i18n[JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON].just()

                    text = i18n[JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON].just()

                    // Reloading the player happens before the retry interaction is reported.
                    action = ViewModelAction {
                        reloadPlayerAfterError()
                        onUserInteraction(JasperUserInteractionType.ERROR_RETRY.toUserInteraction())
                    }.just()
                }
            )
        } else {
            it
        }
    }

    /**
     * An explicit per-error flag wins: ENABLED forces retry on and DISABLED forces it off. Any
     * other value, including the null from an empty optional, defers to the brand configuration
     * chosen for the error type.
     */
    private fun isRetryAllowed(error: JasperOptional<JasperPlayerError>, brandErrorsConfig: JasperBrandErrorsConfiguration?): Boolean {
        return when (error.value?.canBeRetried) {
            JasperPlayerError.CanBeRetried.ENABLED -> true
            JasperPlayerError.CanBeRetried.DISABLED -> false
            else -> error.brandErrorConfigurationFor(brandErrorsConfig).isAllowUserRetry()
        }
    }

    /**
     * Reports nothing when the current optional is empty; Wi-Fi-only errors report WIFI_ERROR_EXIT
     * and every other error type reports ERROR_CLOSE.
     */
    private fun onCloseErrorOverlay() {
        Promise.from(playerErrorPublisher).onSuccess {
            it.value?.type?.let { type ->
                val interactionType = when (type) {
                    JasperPlayerErrorType.WIFI_ONLY, JasperPlayerErrorType.WIFI_ONLY_AT_START -> {
                        JasperUserInteractionType.WIFI_ERROR_EXIT
                    }
                    else -> JasperUserInteractionType.ERROR_CLOSE
                }
                onUserInteraction(
                    interactionType.toUserInteraction()
                )
            }
        }
    }

    /**
     * Returns the translated string itself, so the title label maps the error stream through this
     * function.
     */
    private fun JasperOptional<JasperPlayerError>.titleFor() = when (value?.type) {
        JasperPlayerErrorType.WIFI_ONLY_AT_START, JasperPlayerErrorType.WIFI_ONLY -> {
            i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_MESSAGE_TITLE]
        }
        else -> i18n[JasperKWordTranslation.ERROR_OVERLAY_TITLE]
    }
}
