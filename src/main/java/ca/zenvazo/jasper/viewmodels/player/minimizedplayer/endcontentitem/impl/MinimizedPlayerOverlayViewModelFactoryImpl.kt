/*
 * Builds the mutable view models for the minimized-player overlay: play, upsell, back and
 * fullscreen buttons, plus two tooltip labels. Each create method hands a configure function to
 * the button or label helper, and that function fills in reactive properties from the constructor
 * inputs. For all four buttons, enabled follows isOverlayVisible. The hidden, action, text and
 * image properties come from contentItem, authentication, fullscreen state, platform and player
 * configuration. The three accessibility hints are translated once at construction and shared
 * between the buttons and the Android TV hint methods.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperMinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayViewModelFactory

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.ImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Back-button taps run onExitAction directly, while play, upsell and fullscreen behaviour goes
 * through actionDelegate or the shared publishers.
 */
@Instrumented
class MinimizedPlayerOverlayViewModelFactoryImpl(
    private val i18N: I18N,
    private val context: MinimizedPlayerOverlayContext,
    private val actionDelegate: MinimizedPlayerOverlayActionDelegate,
    private val isOverlayVisible: Publisher<Boolean>,
    private val contentItem: Publisher<JasperMinimizedPlayerOverlayContentItem>,
    private val onExitAction: () -> Unit
) : MinimizedPlayerOverlayViewModelFactory {

    //region button.AccessibilityHint
    private val playButtonAccessibilityHint = just(
        ViewModelAccessibilityHint(
            i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON_HINT)
        )
    )

    /**
     * Like the play hint above, this is a single-value publisher created once, so its translated
     * text is fixed when the factory is constructed.
     */
    private val upsellButtonAccessibilityHint = just(
        ViewModelAccessibilityHint(
            i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UPSELL_BUTTON_HINT)
        )
    )

    private val exitButtonAccessibilityHint = just(
        ViewModelAccessibilityHint(
            i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON_HINT)
        )
    )
    //endregion

    //region button.Action
    private fun onToggleFullscreenAction(payload: Any?) {
        // The payload is ignored; the icon and tooltip change only when
        // context.player.isFullscreen emits, not from this call.
        actionDelegate.onToggleFullscreen()
    }
    //endregion

    //region label.Text
    private fun fullscreenTooltipText(isFullScreen: Boolean): String = if (isFullScreen) {
        i18N.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
    } else {
        i18N.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
    }
    //endregion

    private fun configurePlayButton(
        model: MutableButtonViewModel
    ) {
        model.accessibilityHint = playButtonAccessibilityHint
        model.text = just(i18N.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON))
        // The play icon is set only on platforms other than tvOS, Android and Android TV; on those
        // three the never publisher emits nothing, so no image is supplied, while WEB, for
        // example, gets PLAY_BUTTON.
        model.imageResource =
            if (listOf(JasperPlatform.TVOS, JasperPlatform.ANDROID, JasperPlatform.ANDROID_TV)
                    .contains(context.player.platformInformation.platform).not()) {
                just(StateSelector(JasperImageResource.PLAY_BUTTON))
            } else Publishers.never()
        model.enabled = isOverlayVisible
        // Hidden when the item has no contentId or is locked. With a non-null contentId exactly
        // one of play and upsell is visible (locked shows upsell, unlocked shows play); a null
        // contentId hides play either way.
        model.hidden = contentItem.map { isContentUnavailable(it) }
    }

    private fun isContentUnavailable(data: JasperMinimizedPlayerOverlayContentItem): Boolean =
        data.contentId == null || data.isLocked

    private fun toPlayButtonAndroidTvHint(hint: ViewModelAccessibilityHint): JasperAndroidTvViewModelAccessibilityHint =
        JasperAndroidTvViewModelAccessibilityHint(hint, "", true)

    private fun configureUpsellButton(
        model: MutableButtonViewModel
    ) {
        model.accessibilityHint = upsellButtonAccessibilityHint
        // Re-evaluated on every isAuthenticated emission: signed-in users see the subscribe text,
        // others the sign-in text.
        model.text = context.isAuthenticated.map { upsellButtonText(it) }
        // A fresh action is built for each emitted item, so a tap always uses the latest item's
        // contentId.
        model.action = contentItem.map { createUpsellAction(data = it) }
        model.enabled = isOverlayVisible
        // Upsell is shown only for locked items, the complement of the lock check in the play
        // button's hidden rule.
        model.hidden = contentItem.map { isContentUnlocked(it) }
    }

    private fun upsellButtonText(isAuthenticated: Boolean): String {
        return if (isAuthenticated) {
            i18N.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SUBSCRIBE_BUTTON)
        } else {
            i18N.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SIGN_IN_BUTTON)
        }
    }

    /**
     * A null or empty contentId makes the tap do nothing; otherwise the id is passed to the
     * subscription navigation.
     */
    private fun createUpsellAction(data: JasperMinimizedPlayerOverlayContentItem): ViewModelAction =
        ViewModelAction { _ ->
            data.contentId?.takeIf { it.isNotEmpty() }?.let { id ->
                actionDelegate.handleNavigationToSubscription(id)
            }
        }

    private fun isContentUnlocked(data: JasperMinimizedPlayerOverlayContentItem): Boolean =
        !data.isLocked

    private fun toUpsellButtonAndroidTvHint(hint: ViewModelAccessibilityHint): JasperAndroidTvViewModelAccessibilityHint =
        JasperAndroidTvViewModelAccessibilityHint(hint, "", true)

    /**
     * @return true if mobile web app running on iOS otherwise return false.
     */
    private fun isIosWebOnMobile(platformInformation: JasperPlatformInformation): Boolean {
        // All three conditions must hold; for example mobile web on Android, or desktop web on any
        // OS, returns false.
        return platformInformation.platform == JasperPlatform.WEB
                && platformInformation.isWebOnMobile
                && (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS)
    }

    // region Back Button
    private fun invokeExitAction(payload: Any?) {
        // The payload is ignored; the exit callback takes no arguments.
        onExitAction.invoke()
    }

    private fun configureBackButton(model: MutableButtonViewModel) {
        model.accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON))
        model.accessibilityHint = exitButtonAccessibilityHint
        model.imageResource =
            if (context.player.platformInformation.platform.isTv.not()) {
                just(
                    StateSelector(
                        JasperImageResource.BACK_BUTTON,
                        JasperImageResource.BACK_BUTTON_HIGHLIGHTED
                    )
                )
            } else {
                just(StateSelector(JasperImageResource.TV_BACK_ICON))
            }
        // The action is a single fixed value, so every tap routes to invokeExitAction.
        model.action = just(ViewModelAction(::invokeExitAction))
        model.enabled = isOverlayVisible
        // Computed once at configuration: always hidden on tvOS, and hidden elsewhere when
        // context.isBackArrowEnabled is false.
        model.hidden = just(context.player.platformInformation.platform == JasperPlatform.TVOS || !context.isBackArrowEnabled)
    }

    private fun toBackButtonAndroidTvHint(hint: ViewModelAccessibilityHint): JasperAndroidTvViewModelAccessibilityHint =
        JasperAndroidTvViewModelAccessibilityHint(hint, "", true)

    private fun configureBackButtonTooltip(model: MutableLabelViewModel) {
        // The tooltip text is a single value, unlike the fullscreen tooltip, which follows player
        // state.
        model.text = just(i18N.get(JasperKWordTranslation.TOOLTIP_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON))
    }

    // region Fullscreen Button
    /**
     * The fullscreen button image must show exit fullscreen icon if the player is on fullscreen mode and vice versa.
     */
    private fun fullscreenButtonImage(isFullScreen: Boolean): StateSelector<ImageResource> =
        (if (isFullScreen) {
            StateSelector(
                JasperImageResource.EXIT_FULLSCREEN,
                JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED
            )
        } else {
            StateSelector(
                JasperImageResource.ENTER_FULLSCREEN,
                JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED
            )
        })

    /**
     * The label, action and enabled state are fixed, while the image and the hidden flag are
     * chosen from player state and configuration.
     */
    private fun configureFullscreenButton(model: MutableButtonViewModel) {
        model.accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON))
        // The icon tracks isFullscreen: true maps to the EXIT_FULLSCREEN pair, false to the
        // ENTER_FULLSCREEN pair.
        model.imageResource = context.player.isFullscreen.map(::fullscreenButtonImage)
        model.action = just(ViewModelAction(::onToggleFullscreenAction))
        model.enabled = isOverlayVisible
        // Hidden when fullscreen is disabled in the configuration, or on mobile web running on iOS.
        model.hidden =
            if (context.player.configuration.playerConfiguration.isFullscreenEnabled()) {
                // Only WEB needs the iOS check, e.g. WEB on mobile with IOS yields hidden true,
                // while ANDROID yields false.
                when (context.player.platformInformation.platform) {
                    JasperPlatform.WEB -> {
                        just(isIosWebOnMobile(context.player.platformInformation))
                    }
                    else -> {
                        just(false)
                    }
                }
            } else {
                just(true)
            }
    }

    private fun configureFullscreenTooltip(model: MutableLabelViewModel) {
        val fullScreenPublisher = context.player.isFullscreen
        // The text follows the same publisher as the button image, so entering fullscreen switches
        // both the icon and this tooltip to their exit variants together.
        model.text = fullScreenPublisher.map(::fullscreenTooltipText)
    }

    // endregion

    // region Factory Methods
    override fun createPlayButton(): MutableButtonViewModel =
        button(::configurePlayButton)

    /**
     * Each call maps the shared hint publisher created at construction, so no new translation
     * lookup happens here.
     */
    override fun createPlayButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        playButtonAccessibilityHint.map(::toPlayButtonAndroidTvHint)

    override fun createUpsellButton(): MutableButtonViewModel =
        button(::configureUpsellButton)

    /**
     * Like the play variant, this wraps the already-translated upsell hint with the same fixed
     * extra arguments.
     */
    override fun createUpsellButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        upsellButtonAccessibilityHint.map(::toUpsellButtonAndroidTvHint)

    override fun createBackButton(): MutableButtonViewModel =
        button(::configureBackButton)

    /**
     * Reuses exitButtonAccessibilityHint, the same hint the back button itself carries.
     */
    override fun createBackButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        exitButtonAccessibilityHint.map(::toBackButtonAndroidTvHint)

    /**
     * A new label is built on each call; only its text is configured.
     */
    override fun createBackButtonTooltip(): MutableLabelViewModel =
        label(::configureBackButtonTooltip)

    override fun createFullscreenButton(): MutableButtonViewModel =
        button(::configureFullscreenButton)

    /**
     * Each call yields a new label whose text subscribes to context.player.isFullscreen
     * independently.
     */
    override fun createFullscreenButtonTooltip(): MutableLabelViewModel =
        label(::configureFullscreenTooltip)
    // endregion Factory Methods
}
