package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperTVOSUpNextButtonAction
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextCardContainerViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTvosButton
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.MutableProgressViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import kotlin.time.Duration

/**
 * The up next overlay of the player: the next content's card, the countdown until it plays by
 * itself, and the buttons to play it now, dismiss it or sign in when it needs an account.
 */
internal class UpNextOverlayViewModelImpl(
    i18N: I18N,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    isOverlayVisible: Publisher<Boolean>,
    isRelatedContentHidden: Publisher<Boolean>,
    secondsRemaining: Publisher<Long>,
    upNextRequiresSignIn: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    currentTimestamp: Publisher<Duration>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    countdownDurationSeconds: Long,
    displayThumbnail: Boolean,
    platform: JasperPlatform,
    brandImageFlowProvider: JasperImageFlowProvider,
    acceptUpNext: () -> Unit,
    rejectUpNext: () -> Unit,
    isRejected: Publisher<Boolean>,
    handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit
) : UpNextBaseViewModelImpl(i18N, upNextMetadata, displayThumbnail, brandImageFlowProvider), JasperUpNextOverlayViewModel {

    override var hidden: Publisher<Boolean> = isOverlayVisible.reverse()

    override val upNextTitleLabel: MutableLabelViewModel = label {
        text = just(i18N[JasperKWordTranslation.UP_NEXT_CONTINUE_WATCHING])
    }

    override val playButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18N[JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY])
        imageResource = just(StateSelector(JasperImageResource.UP_NEXT_PLAY_BUTTON))
        // Content that needs an account is offered through the sign-in button instead.
        hidden = upNextRequiresSignIn
        action = just(ViewModelAction { acceptUpNext() })
    }

    override val closeButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18N[JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS])
        imageResource = just(StateSelector(JasperImageResource.UP_NEXT_CLOSE_BUTTON))
        action = just(ViewModelAction { rejectUpNext() })
    }

    /**
     * Hands the host the current content, the next one and the position, so that it can come back
     * to the up next after signing in.
     */
    override val signInButton: MutableButtonViewModel = button {
        text = just(i18N[JasperKWordTranslation.UP_NEXT_SIGN_IN_TO_WATCH])
        hidden = upNextRequiresSignIn.reverse()
        action = just(ViewModelAction {
            Promise.from(contentMetadata.safeCombine(upNextMetadata, currentTimestamp)).onSuccess { (metadata, next, timestamp) ->
                val current = metadata.value() ?: return@onSuccess
                val upNext = next.value ?: return@onSuccess
                handleNavigationToSignInForUpNext(
                    JasperUpNextContext(current.contentId, upNext.contentId, timestamp.inWholeMilliseconds.toInt())
                )
            }
        })
    }

    /**
     * The share of the countdown already run, from 0 when it starts to 1 when the next content
     * plays.
     */
    override val remainingTimeProgress: MutableProgressViewModel = MutableProgressViewModel().apply {
        isAccessibilityElement = just(false)
        progressPercentage = secondsRemaining.map { remaining ->
            if (countdownDurationSeconds <= 0) 1f
            else ((countdownDurationSeconds - remaining).toFloat() / countdownDurationSeconds).coerceIn(0f, 1f)
        }
    }

    override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> {
        if (it == JasperTvGenericRemoteAction.BACK) {
            rejectUpNext()
            return@JasperViewModelTvAction true
        }
        false
    }

    override val tvRejectButton: MutableButtonViewModel = button {
        text = just(i18N[JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS])
        hidden = isRejected
        action = just(ViewModelAction { rejectUpNext() })
    }

    override val tvRejectButtonTooltip: MutableLabelViewModel = label {
        text = just(i18N[JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS])
        hidden = isRejected
    }

    override val tvosAcceptButton: JasperUpNextTvosButton = object : MutableButtonViewModel(), JasperUpNextTvosButton {
        override val tvosAcceptAction: Publisher<JasperTVOSUpNextButtonAction?> =
            just(JasperTVOSUpNextButtonAction(ViewModelAction { acceptUpNext() }, true))
    }

    override val tvosRejectButton: MutableButtonViewModel = button {
        action = just(ViewModelAction { rejectUpNext() })
    }

    /**
     * The whole card plays the next content, like the play button.
     */
    override val cardContainer: JasperUpNextCardContainerViewModel = object : MutableViewModel(), JasperUpNextCardContainerViewModel {
        override var isAccessibilityElement: Publisher<Boolean> = just(true)
        override var accessibilityLabel: Publisher<String> = just(i18N[JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY])
        override val accessibilityRole: Publisher<String> = just(i18N[JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON])
        override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?> = Publishers.never()
        override var action: Publisher<ViewModelAction> = just(ViewModelAction { acceptUpNext() })
    }
}
