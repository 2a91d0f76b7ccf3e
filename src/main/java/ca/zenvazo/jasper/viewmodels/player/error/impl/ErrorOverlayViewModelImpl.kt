/*
 * Builds the view models of the player's error overlay from one stream of optional player errors,
 * so that the title, message, action buttons and visibility all follow whichever error is current.
 * Each widget is created by a small configure method that wires its text, image, visibility and
 * action publishers. Button actions call the navigation and reload callbacks passed to the
 * constructor, then report a user interaction. The playback engine handles fullscreen toggling and
 * the debug and performance overlays, and every remote-control key passes through two secret
 * handlers before BACK is checked. Properties are initialised in declaration order, which the
 * accessibility label depends on.
 */
package ca.zenvazo.jasper.viewmodels.player.error.impl

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.api.config.models.isAllowUserRetry
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.i18n.JasperErrorMessages
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatform.ANDROID
import ca.zenvazo.jasper.player.JasperPlatform.IOS
import ca.zenvazo.jasper.player.JasperPlatform.WEB
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_DEGRADED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_EXPIRED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_OUTPUT_RESTRICTED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_USABLE_IN_FUTURE
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.HTTP_UNAUTHORIZED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MISSING_JWT
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.WIFI_ONLY
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.WIFI_ONLY_AT_START
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.styledButton
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableStyledButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Publishers such as isFullscreen and playerError are kept as fields because configure methods and
 * button actions read them after construction. Flags used only during setup, like platform or
 * isBackButtonEnabled, stay plain constructor parameters.
 */
@Instrumented
class ErrorOverlayViewModelImpl(
    private val playerEngine: KorePlayerEngine,
    private val cancellableManager: CancellableManager,
    override val reloadPlayerAfterError: () -> Unit,
    private val i18n: I18N,
    isBackButtonEnabled: Boolean,
    isPictureInPictureActive: Publisher<Boolean>,
    private val isFullscreen: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    private val playerError: Publisher<JasperOptional<JasperPlayerError>>,
    platform: JasperPlatform,
    isSignInOnAuthenticationErrorEnabled: Boolean,
    errorMessages: JasperErrorMessages,
    playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
    setIsFloating: (Boolean) -> Unit,
    handleNavigationToSignIn: () -> Unit,
    private val navigateBack: () -> Unit,
    private val navigateToWifiOnlySetting: () -> Unit,
    private val showConfirmationPopup: () -> Unit,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    private val tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    private val tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler,
    private val errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase
) : MutableViewModel(), JasperErrorOverlayViewModel {

    /**
     * Emits true while the wrapper holds no error; this is the base visibility rule shared by
     * hidden and isWifiOnlyError.
     */
    private val isNoError =
        playerError.map { it.isPlayerErrorMissing() }

    /**
     * Combines the no-error flag, the picture-in-picture state and the current error into a
     * Triple, which isWifiOnlyErrorVisible evaluates; on Android this decides when the overlay is
     * hidden.
     */
    private val isWifiOnlyError =
        isNoError
            .safeCombine(
                isPictureInPictureActive,
                playerError
            )
            .map { it.isWifiOnlyErrorVisible() }

    /**
     * Only Android applies the picture-in-picture Wi-Fi rule; every other platform hides the
     * overlay exactly when there is no error.
     */
    override var hidden: Publisher<Boolean> = when (platform) {
        ANDROID -> isWifiOnlyError
        else -> isNoError
    }

    /**
     * Declared before androidTvAccessibilityLabel so that the title getter returns an initialised
     * label when that stream is built.
     */
    private val titleLabel = label {
        configureTitleLabel(this, platform, isPictureInPictureActive, playerViewDisplaySize)
    }

    /**
     * The message text is resolved through errorMessages for each new error, as set up in
     * configureMessageLabel.
     */
    private val messageLabel = label {
        configureMessageLabel(this, platform, isPictureInPictureActive, errorMessages)
    }

    override val backButton = button {
        configureBackButton(this, isBackButtonEnabled, isPictureInPictureActive)
    }

    override val closeButton = button {
        configureCloseButton(this, isFloating, setIsFloating)
    }

    /**
     * The icon's hidden stream is a constant false, whatever the error type, platform or display
     * size.
     */
    override val icon = image(JasperImageResource.OVERLAY_ERROR).apply {
        hidden = just(false)
    }

    /**
     * Emissions with no error are filtered out, so clearing the error keeps the last button list
     * instead of emitting an empty one. distinctUntilChanged suppresses a rebuilt list only when
     * it compares equal to the previous list.
     */
    override val buttonsList: Publisher<List<JasperStyledButtonViewModel>> =
        playerError
            .filterNotNull { playerErrorWrapper -> playerErrorWrapper.value }
            .map { playerError -> buildErrorButtons(playerError) }
            .distinctUntilChanged()

    /**
     * The container hides when picture-in-picture is active or the current error produced no
     * buttons, for example a DRM error that cannot be retried. The display size joins the combine,
     * but the map reads only the first two values.
     */
    override val buttonsContainer = MutableViewModel().apply {
        hidden =
            isPictureInPictureActive
                .safeCombine(
                    buttonsList,
                    playerViewDisplaySize
                )
                .map { (pictureInPictureActive, buttons) ->
                    pictureInPictureActive || buttons.isEmpty()
                }
    }
    /**
     * Visible only for web authentication errors; the rules are in configureSignInButton.
     */
    override val signInButton: MutableButtonViewModel = button {
        configureSignInButton(this, platform, isSignInOnAuthenticationErrorEnabled, playerViewDisplaySize, handleNavigationToSignIn)
    }

    /**
     * Visible only on iOS for the AirPlay-related error types.
     */
    override val airplayNativeButton: MutableButtonViewModel = button {
        configureAirplayButton(this, platform)
    }

    /**
     * Events coming from keyboard or remote control
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction {

        // Every action is passed to both secret handlers through acknowledgeAction before the when
        // below decides whether the key was consumed.
        tvDebugOverlaySecretHandler.acknowledgeAction(it) { openDebugOverlay() }

        tvPerformanceOverlaySecretHandler.acknowledgeAction(it) { togglePerformanceOverlay() }

        // BACK navigates back, reports the exit interaction and returns true to mark the key as
        // consumed. Any other key returns false and is left unconsumed.
        when (it) {
            JasperTvGenericRemoteAction.BACK -> {
                navigateBack()
                exitOverlay()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Recomputed whenever the title, message or button list changes. With title "Error", message
     * "Try again later" and a non-empty button list, it reads "Error. <option indication>. Try
     * again later". With no buttons, the middle part is omitted.
     */
    override val androidTvAccessibilityLabel: Publisher<String> =
        title.text
            .safeCombine(
                message.text,
                buttonsList
            )
            .map { (title, errorMessage, buttons) ->
                var label = title
                if (buttons.isNotEmpty()) {
                    label += ". " + i18n[JasperKWordTranslation.ACCESSIBILITY_ERROR_OPTION_INDICATION]
                }
                label + ". " + errorMessage
            }

    /**
     * Lazy, so the button and its streams are built only on first access, and the fullscreen
     * setting in the configuration is read at that point rather than during construction.
     */
    override val fullscreenButton: MutableButtonViewModel by lazy {
        button {
            configureFullscreenButton(this)
        }
    }

    override val fullscreenButtonTooltip: LabelViewModel by lazy {
        label {
            configureFullscreenTooltip(this)
        }
    }

    /**
     * title and message return the labels built above, so every read gets the same instance.
     */
    override val title: MutableLabelViewModel
        get() = titleLabel

    override val message: MutableLabelViewModel
        get() = messageLabel

    // region private methods
    // region debug overlays
    internal fun openDebugOverlay() {
        // Only shows the debug overlay and never hides it, unlike the performance overlay, which
        // toggles.
        playerEngine.setDebugOverlayVisible(true)
    }

    internal fun togglePerformanceOverlay() {
        // Reads the engine's current visibility once, tied to cancellableManager, and sets the
        // opposite value, so repeating the secret sequence flips the overlay on and off.
        Promise.from(playerEngine.performanceOverlayVisible, cancellableManager)
            .onSuccess { isVisible ->
                playerEngine.setPerformanceOverlayVisible(!isVisible)
            }
    }
    // endregion

    // region buttons tooltips
    private fun configureFullscreenTooltip(label: MutableLabelViewModel) {
        // The tooltip text follows the current state: the exit wording while fullscreen, the enter
        // wording otherwise.
        label.text = isFullscreen.map {
            if (it) {
                i18n[JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN]
            } else {
                i18n[JasperKWordTranslation.TOOLTIP_FULLSCREEN]
            }
        }
    }
    // endregion

    // region buttons click logic
    private fun configureFullscreenButton(button: MutableButtonViewModel) {
        button.accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON])
        // The icon matches what a tap would do, exit while fullscreen and enter otherwise, and
        // each icon has a highlighted variant.
        button.imageResource = isFullscreen.map {
            if (it) {
                StateSelector(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
            } else {
                StateSelector(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
            }
        }
        button.action = just(
            ViewModelAction {
                // Reads the fullscreen state once at tap time, toggles, and reports the state from
                // before the toggle, so a tap while fullscreen reports true.
                Promise
                    .from(isFullscreen)
                    .onSuccess { isFullscreen ->
                        playerEngine.toggleFullscreen()
                        onUserInteraction(UserInteractionFactory.onFullScreen(isFullscreen))
                    }
            }
        )

        // When fullscreen is disabled in the player configuration, the button is always hidden.
        // Otherwise it is hidden while not fullscreen. While fullscreen, it is hidden only for web
        // on an iOS mobile browser; on Android fullscreen, for example, the map yields false and
        // the button shows.
        button.hidden =
            if (playerEngine.configuration.playerConfiguration.isFullscreenEnabled) {
                isFullscreen.map { isFullScreen ->
                    when (isFullScreen) {
                        true -> playerEngine.platformInformation.platform.run {
                            when (this) {
                                JasperPlatform.WEB -> playerEngine.platformInformation.isIosWebOnMobile

                                else -> false
                            }
                        }
                        else -> true
                    }
                }
            } else {
                just(true)
            }
    }

    private fun configureCloseButton(
        button: MutableButtonViewModel,
        isFloating: Publisher<Boolean>,
        setIsFloating: (Boolean) -> Unit
    ) {
        // The close button reuses the back-button accessibility text.
        button.accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON])
        button.imageResource = just(
            StateSelector(JasperImageResource.CLOSE_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED)
        )
        // Leaves floating mode first, then reads the current error to report the exit.
        button.action = just(
            ViewModelAction {
                setIsFloating(false)
                exitOverlay()
            }
        )
        // Shown only while the player is floating.
        button.hidden = isFloating.reverse()
    }

    private fun configureBackButton(
        button: MutableButtonViewModel,
        isBackButtonEnabled: Boolean,
        isPictureInPictureActive: Publisher<Boolean>
    ) {
        button.accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON])
        button.imageResource = just(
            StateSelector(JasperImageResource.BACK_BUTTON, JasperImageResource.BACK_BUTTON_HIGHLIGHTED)
        )
        // Navigates back first, then reports which exit interaction matches the current error.
        button.action = just(
            ViewModelAction {
                navigateBack()
                exitOverlay()
            }
        )
        // When the back button is disabled it is permanently hidden; otherwise it hides during
        // picture-in-picture.
        button.hidden =
            if (isBackButtonEnabled.not()) {
                just(true)
            } else {
                isPictureInPictureActive
            }
    }

    private fun configureSignInButton(
        button: MutableButtonViewModel,
        platform: JasperPlatform,
        isSignInOnAuthenticationErrorEnabled: Boolean,
        playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
        handleNavigationToSignIn: () -> Unit
    ) {
        button.accessibilityLabel = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_SIGN_IN_BUTTON])
        button.text = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_SIGN_IN_BUTTON])
        button.action = just(
            ViewModelAction {
                handleNavigationToSignIn()
                onUserInteraction(JasperUserInteraction.ErrorSignIn)
            }
        )
        // Applies only to web with the feature enabled; everywhere else the button is permanently
        // hidden. It shows only when the error is one of the four authentication types and the
        // view is not MINI. A missing error gives a null type, which is not in the list, so the
        // button stays hidden.
        button.hidden =
            if (platform.isWeb(false) && isSignInOnAuthenticationErrorEnabled) {
                playerError.safeCombine(playerViewDisplaySize).map { (playerErrorWrapper, playerViewDisplaySize) ->
                    val playerError = playerErrorWrapper.value
                    playerError?.type !in listOf(
                        HTTP_UNAUTHORIZED,
                        LICENSE_SERVER_MANIFEST_MISSING_JWT,
                        LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED,
                        LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR
                    ) || playerViewDisplaySize == JasperPlayerViewDisplaySize.MINI
                }
            } else {
                just(true)
            }
    }

    private fun configureAirplayButton(button: MutableButtonViewModel, platform: JasperPlatform) {
        // On iOS the button shows only for the two AirPlay-unsupported error types; other
        // platforms never show it.
        button.hidden = when (platform) {
            IOS -> playerError.map { playerErrorWrapper ->
                playerErrorWrapper.value?.type !in listOf(AIRPLAY_NOT_SUPPORTED, AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE)
            }
            else -> just(true)
        }
    }

    private fun configureTitleLabel(
        label: MutableLabelViewModel,
        platform: JasperPlatform,
        isPictureInPictureActive: Publisher<Boolean>,
        playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>
    ) {
        // On Android TV the label is not its own accessibility element; its text reaches assistive
        // tools through androidTvAccessibilityLabel instead.
        if (platform == JasperPlatform.ANDROID_TV) {
            label.accessibilityElement = just(false)
        }
        // Wi-Fi and DRM error families each map to their own title, and DRM_USABLE_IN_FUTURE maps
        // to a content-unavailable title. Any other type, or no error at all, gets the generic
        // title.
        label.text = playerError.map {
            when (it.value?.type) {
                WIFI_ONLY,
                WIFI_ONLY_AT_START -> i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_MESSAGE_TITLE]
                DRM,
                DRM_DEGRADED,
                DRM_EXPIRED,
                DRM_OUTPUT_RESTRICTED -> i18n[JasperKWordTranslation.DRM_ERROR_MESSAGE_TITLE]
                DRM_USABLE_IN_FUTURE -> i18n[JasperKWordTranslation.CONTENT_UNAVAILABLE_ERROR_MESSAGE_TITLE]
                else -> i18n[JasperKWordTranslation.ERROR_OVERLAY_TITLE]
            }
        }
        // Hidden in picture-in-picture or at SMALL and MINI sizes; any other size shows the title
        // when picture-in-picture is off.
        label.hidden = isPictureInPictureActive.safeCombine(playerViewDisplaySize).map { (isPictureInPictureActive, playerViewDisplaySize: JasperPlayerViewDisplaySize) ->
            isPictureInPictureActive || playerViewDisplaySize in listOf(
                JasperPlayerViewDisplaySize.SMALL,
                JasperPlayerViewDisplaySize.MINI
            )
        }
    }

    private fun configureMessageLabel(
        label: MutableLabelViewModel,
        platform: JasperPlatform,
        isPictureInPictureActive: Publisher<Boolean>,
        messages: JasperErrorMessages
    ) {
        if (platform == JasperPlatform.ANDROID_TV) {
            label.accessibilityElement = just(false)
        }
        // switchMap drops the previous error's message stream when a new error arrives. Emissions
        // with no error are filtered out, so the last message remains after the error clears.
        label.text = playerError
            .filterNotNull { playerErrorWrapper -> playerErrorWrapper.value }
            .switchMap { playerError -> messages.errorMessage(playerError) }
        // Unlike the title, the message ignores display size and hides only during
        // picture-in-picture.
        label.hidden = isPictureInPictureActive
    }

    // region wifi only buttons logic
    private fun configureFinishVideoButton(button: MutableStyledButtonViewModel) {
        button.text = just(i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_FINISH_VIDEO_BUTTON])
        button.action = just(
            ViewModelAction {
                // Opens a confirmation popup instead of resuming playback directly.
                showConfirmationPopup()
                onUserInteraction(JasperUserInteraction.WifiErrorContinue)
            }
        )
    }

    /**
     * Has the same action as configureChangeSettingsButton; the two differ only in the style that
     * buildErrorButtons gives them.
     */
    private fun configureLightChangeSettingsButton(button: MutableStyledButtonViewModel) {
        button.text = just(i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON])
        button.action = just(
            ViewModelAction {
                navigateToWifiOnlySetting()
                onUserInteraction(JasperUserInteraction.WifiErrorSettings)
            }
        )
    }
    // endregion

    // region wifi only at start buttons logic
    private fun configureChangeSettingsButton(button: MutableStyledButtonViewModel) {
        button.text = just(i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON])
        button.action = just(
            ViewModelAction {
                navigateToWifiOnlySetting()
                onUserInteraction(JasperUserInteraction.WifiErrorSettings)
            }
        )
    }
    // endregion

    private fun configureRetryButton(button: MutableStyledButtonViewModel) {
        button.accessibilityLabel = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON])
        button.text = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON])
        button.action = just(
            ViewModelAction {
                // Reloads the player before reporting the retry interaction.
                reloadPlayerAfterError.invoke()
                onUserInteraction(JasperUserInteraction.ErrorRetry)
            }
        )
    }
    // endregion

    // region error logic

    // region exit overlay
    private fun exitOverlay() {
        // Reads the current error once. With no error nothing is reported; Wi-Fi errors report
        // WifiErrorExit, and every other type reports ErrorClose.
        Promise.from(playerError)
            .onSuccess {
                it.value?.type?.let { errorType ->
                    onUserInteraction(
                        when (errorType) {
                            WIFI_ONLY,
                            WIFI_ONLY_AT_START -> JasperUserInteraction.WifiErrorExit

                            else -> JasperUserInteraction.ErrorClose
                        }
                    )
                }
            }
    }
    // endregion

    private fun buildErrorButtons(
        error: JasperPlayerError
    ): List<JasperStyledButtonViewModel> {
        // WIFI_ONLY gets a light settings button followed by a dark finish-video button, and
        // WIFI_ONLY_AT_START gets a single dark settings button. Any other type starts with an
        // empty list.
        val errorButtons = when (error.type) {
            WIFI_ONLY -> listOf(
                styledButton(JasperButtonStyles.LIGHT) {
                    configureLightChangeSettingsButton(this)
                },
                styledButton(JasperButtonStyles.DARK) {
                    configureFinishVideoButton(this)
                }
            )
            WIFI_ONLY_AT_START -> listOf(
                styledButton(JasperButtonStyles.DARK) {
                    configureChangeSettingsButton(this)
                }
            )
            else -> emptyList()
        }
        // A retryable error gets a light retry button appended last. For example, a retryable
        // WIFI_ONLY gives settings, finish video, retry, while a non-retryable DRM error gives an
        // empty list, which hides the container.
        return errorButtons.let {
            if (error.canRetry()) {
                it + listOf(styledButton(JasperButtonStyles.LIGHT) { configureRetryButton(this) })
            } else {
                it
            }
        }
    }

    /**
     * An explicit ENABLED or DISABLED on the error wins. Any other value falls back to the
     * configuration mapped for this error by errorConfigurationMapperUseCase.
     */
    private fun allowUserRetry(error: JasperPlayerError): Boolean =
        when (error.canBeRetried) {
            JasperPlayerError.CanBeRetried.ENABLED -> true
            JasperPlayerError.CanBeRetried.DISABLED -> false
            else -> errorConfigurationMapperUseCase
                .configurationValue(error)
                .isAllowUserRetry
        }

    private fun JasperPlayerError.canRetry(): Boolean {
        return allowUserRetry(this)
    }

    // region tools
    private val JasperPlatformInformation.isIosWebOnMobile: Boolean
        get() =
            platform == WEB && isWebOnMobile && webMobileOS == JasperPlatformWebMobileOS.IOS

    /**
     * Traced cases: with no error the input is (true, _, _) and the result is true, so the overlay
     * is hidden. With an error and no picture-in-picture the result is false, so it is shown. With
     * an error during picture-in-picture it is hidden for Wi-Fi types and shown for others, such
     * as DRM.
     */
    private fun Triple<Boolean, Boolean, JasperOptional<JasperPlayerError>>.isWifiOnlyErrorVisible(): Boolean {
        val (isNoErrorVisible, isPictureInPictureActive, playerError) = this
        return if (isNoErrorVisible.not() and isPictureInPictureActive) {
            playerError.value?.type == WIFI_ONLY || playerError.value?.type == WIFI_ONLY_AT_START
        } else {
            isNoErrorVisible
        }
    }

    /**
     * An empty wrapper counts as no error, whatever else the stream carries.
     */
    private fun JasperOptional<JasperPlayerError>.isPlayerErrorMissing() = value == null
    // endregion
    // endregion
    // endregion
}
