/*
 * Builds the up-next overlay shown during casting by binding labels, buttons, a thumbnail and a
 * card container to publishers from the cast up-next use case and the dynamic i18n source. Every
 * property is assigned once at construction, and only the two constructor lambdas react to the
 * user. The play button and card container call acceptUpNextBlock, while the close button and the
 * BACK remote action call rejectUpNextBlock. The TV-specific buttons are empty or backed by
 * publishers that never emit, and the sign-in button is always hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.cast.usecase.JasperCastUpNextUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperTVOSUpNextButtonAction
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextCardContainerViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTvosButton
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.MutableProgressViewModel

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class UpNextCastOverlayViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castUpNextUseCase: JasperCastUpNextUseCase,
    brandImageFlowProvider: JasperImageFlowProvider,
    acceptUpNextBlock: () -> Unit,
    rejectUpNextBlock: () -> Unit
) : MutableViewModel(), JasperUpNextOverlayViewModel {
    /**
     * Overlay visibility follows the use case's hidden publisher directly; the property is a var,
     * so it can be reassigned later.
     */
    override var hidden: Publisher<Boolean> = castUpNextUseCase.hidden
    override val upNextTitleLabel: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.UP_NEXT_CONTINUE_WATCHING)
    }

    override val contentTitleLabel: MutableLabelViewModel = label {
        // The title and subtitle are kept out of the accessibility tree; the card container
        // carries the spoken label for the overlay instead.
        isAccessibilityElement = just(false)
        text = castUpNextUseCase.contentTitle
    }

    override val contentSubtitleLabel: MutableLabelViewModel = label {
        isAccessibilityElement = just(false)
        text = castUpNextUseCase.contentSubtitle
        // Derived from each subtitle emission, so an empty subtitle such as "" hides the label and
        // a later non-empty value shows it again.
        hidden = text.map(String::isEmpty)
    }

    override val playButton: MutableButtonViewModel = button {
        isAccessibilityElement = just(false)
        accessibilityLabel = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY)
        imageResource = just(StateSelector(JasperImageResource.UP_NEXT_PLAY_BUTTON))
        // The action's argument is ignored; each tap simply calls acceptUpNextBlock.
        action = just(ViewModelAction { _ ->
            acceptUpNextBlock()
        })
    }

    override val closeButton: MutableButtonViewModel = button {
        // Unlike the play button, the close button stays accessible, since the card container
        // already speaks the play action.
        isAccessibilityElement = just(true)
        accessibilityLabel = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS)
        imageResource = just(StateSelector(JasperImageResource.UP_NEXT_CLOSE_BUTTON))
        action = just(ViewModelAction { _ ->
            rejectUpNextBlock()
        })
    }

    override val tvosAcceptButton: JasperUpNextTvosButton = object :
        MutableButtonViewModel(), JasperUpNextTvosButton {
        // Publishers.never() never emits, so no tvOS accept action is ever delivered from this
        // overlay.
        override val tvosAcceptAction: Publisher<JasperTVOSUpNextButtonAction?> =
            Publishers.never()
    }

    override val tvosRejectButton: MutableButtonViewModel = button {}

    override val tvRejectButton: MutableButtonViewModel = button {}

    override val tvRejectButtonTooltip: MutableLabelViewModel = label {}

    /**
     * Only BACK is handled: it calls rejectUpNextBlock and returns true, and any other remote
     * action returns false without calling either lambda.
     */
    override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> {
        if (it == JasperTvGenericRemoteAction.BACK) {
            rejectUpNextBlock()
            return@JasperViewModelTvAction true
        }
        return@JasperViewModelTvAction false
    }

    /**
     * Each emitted image URL is wrapped in JasperOptional before BrandDefaultImageViewModel
     * receives it.
     */
    private val imageUrlPublisher =
        castUpNextUseCase.imageUrl
            .map(::JasperOptional)

    override val thumbnailImage = BrandDefaultImageViewModel(
        imageUrlPublisher,
        brandImageFlowProvider
    ).apply {
        // The thumbnail stays visible whatever the image state
        hidden = imageState.map { imageState ->
            when (imageState) {
                ImageState.SUCCESS -> false
                else -> false
            }
        }
    }

    override val remainingTimeProgress: MutableProgressViewModel = MutableProgressViewModel().apply {
        isAccessibilityElement = just(false)
        // Fixed at 0f, so the remaining-time progress never advances on this overlay.
        progressPercentage = just(0f)
    }

    override val cardContainer: JasperUpNextCardContainerViewModel = object : MutableViewModel(),
        JasperUpNextCardContainerViewModel {
        override var isAccessibilityElement: Publisher<Boolean> = just(true)

        override var accessibilityLabel: Publisher<String> = dynamicI18N.i18N
            .t(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY)
        // The hint is rebuilt on each i18N emission and looks up the same key as the accessibility
        // label, so both read the same text.
        override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = dynamicI18N.i18N
            .map { i18N ->
                ViewModelAccessibilityHint(
                    i18N[JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY]
                )
            }
        // The role text is translated, so it is re-emitted whenever the i18n source changes.
        override val accessibilityRole: Publisher<String> = dynamicI18N.i18N.t(
            JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON
        )

        // Never emits, so no Android TV accessibility hint is provided for the card.
        override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?> = Publishers.never()

        // Activating the card behaves like the play button and calls acceptUpNextBlock.
        override var action: Publisher<ViewModelAction> =
            just(ViewModelAction {
                acceptUpNextBlock()
            })
    }

    override val signInButton: MutableButtonViewModel = button {
        // Always hidden through a constant publisher.
        hidden = just(true)
    }
}
