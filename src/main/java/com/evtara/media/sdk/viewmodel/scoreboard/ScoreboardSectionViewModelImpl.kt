/*
 * Builds the view model for one scoreboard section header: a title, an optional subtitle, a
 * collapse arrow, a deep-link button, a broadcaster brand button and a background image. Every
 * property is a publisher of one fixed value, worked out once from the constructor arguments, so
 * the object never changes after it is built. The style theme decides which parts are shown: the
 * deep link appears only in the DEFAULT theme, while the brand button and background appear only
 * outside it. haveTheSameContent and isTheSame let a list tell whether a new instance stands for
 * the same section.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl
import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.lottieImageResource
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewStyleTheme
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class ScoreboardSectionViewModelImpl(
    private val titleText: String,
    private val brand: Brand,
    private val subTitleText: String? = null,
    private val deepLinkText: String? = null,
    deepLinkAction: ViewModelAction? = null,
    private val deepLinkHidden: Boolean = false,
    private val isCollapsedValue: Boolean = false,
    override var comparableId: String = titleText + deepLinkText.orEmpty(),
    collapseAction: ViewModelAction? = null,
    override val styleTheme: GameViewStyleTheme = GameViewStyleTheme.DEFAULT,
    gameStatusEvent: SealedGameEventStatus? = null,
    private val genericGameStatusUseCase: GenericGameStatusUseCaseImpl,
    i18N: I18N
) :
    MutableViewModel(), ScoreboardSectionViewModel {

    /**
     * Tapping the section emits the collapse action, or ViewModelAction.None when no collapse
     * action was given.
     */
    override var action: Publisher<ViewModelAction> = just(collapseAction ?: ViewModelAction.None)
    private val titleLabel = label {
        text = just(titleText)
    }
    private val subTitleLabel = label {
        text = just(subTitleText.orEmpty())
        // The subtitle is hidden when it is null or empty, so an empty string takes no space in
        // the layout.
        hidden = just(subTitleText.isNullOrEmpty())
    }

    /**
     * The arrow animation is keyed by the resource's own name, and it is shown only when a
     * collapse action exists.
     */
    override val collapsedIndicator: LottieImageViewModel = ZenvaZoImageResources.COLLAPSE_GRAY_ARROW.let { resources ->
        lottieImageResource(resources, just(resources.name)).apply {
            hidden = just(collapseAction == null)
        }
    }

    override val deepLinkButton: MutableButtonViewModel = button {
        text = just(deepLinkText.orEmpty())
        action = just(deepLinkAction ?: ViewModelAction.None)
        imageAlignment = just(Alignment.LEFT)
        imageResource =
            just(StateSelector(ZenvaZoImageResources.RED_RIGHT_ARROW))
        // The button is hidden if any one of three conditions holds: the caller hides it, it has
        // no text, or the theme is not DEFAULT.
        hidden =
            just(deepLinkHidden || deepLinkText.isNullOrEmpty() || styleTheme != GameViewStyleTheme.DEFAULT)
    }

    override val brandButton: MutableButtonViewModel = button {
        // The brand button reuses the deep-link action, so both buttons lead to the same place.
        action = just(deepLinkAction ?: ViewModelAction.None)
        imageResource = if (gameStatusEvent == null) {
            // With no game status, never() emits no image at all, and the button is also hidden
            // below.
            Publishers.never()
        } else {
            just(
                StateSelector(
                    genericGameStatusUseCase.getBroadcasterImageResource(
                        gameStatusEvent,
                        brand
                    )
                )
            )
        }
        // The button is shown only when there is a game status and the theme is AR_COMPATIBLE.
        hidden = just(
            gameStatusEvent == null || styleTheme != GameViewStyleTheme.AR_COMPATIBLE
        )
    }

    /**
     * Built once from a val, so this value cannot change here; a new collapsed state needs a new
     * instance, and haveTheSameContent compares it.
     */
    private val collapsedPublisher: Publisher<Boolean> = just(isCollapsedValue)

    override val backgroundImage: ImageViewModel =
        imageResource(ZenvaZoImageResources.AR_GAME_STATUS_BACKGROUND).apply {
            // The background is shown for every theme except DEFAULT, which is the opposite of the
            // deep-link button.
            hidden = just(styleTheme == GameViewStyleTheme.DEFAULT)
        }

    /**
     * Null parts are dropped before joining: title "Scores" with subtitle "Today" gives "Scores.
     * Today", and a null subtitle gives just "Scores".
     */
    override var accessibilityLabel: Publisher<String> = just(
        listOfNotNull(titleText, subTitleText).joinToString(separator = ". ")
    )
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        just(
            ViewModelAccessibilityHint(
                collapseAction?.let {
                    // The hint describes what a tap will do next: "expand" while collapsed,
                    // "collapse" while expanded. With no collapse action it is an empty string.
                    i18N.get(
                        if (isCollapsedValue) {
                            KWordTranslation.SCOREBOARD_EXPAND_ACCESSIBILITY
                        } else {
                            KWordTranslation.SCOREBOARD_COLLAPSE_ACCESSIBILITY
                        }
                    )
                }.orEmpty(),
                announce = false
            )
        )

    override val title: MutableLabelViewModel
        get() = titleLabel

    override val subTitle: MutableLabelViewModel
        get() = subTitleLabel

    override val isCollapsed: Publisher<Boolean>
        get() = collapsedPublisher

    /**
     * Only the title, deepLinkHidden, the deep-link text (passed through orDefault) and the
     * collapsed flag are compared. Changes to the subtitle, theme, game status or actions alone
     * still count as the same content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ScoreboardSectionViewModelImpl) return false

        return other.titleText == this.titleText &&
            other.deepLinkHidden == this.deepLinkHidden &&
            other.deepLinkText.orDefault() == this.deepLinkText.orDefault() &&
            other.isCollapsedValue == this.isCollapsedValue
    }

    override fun isTheSame(model: ListItemViewModel): Boolean {
        // Calls the implementation inherited from ScoreboardSectionViewModel by name, so that
        // interface's identity rule is the one used.
        return super<ScoreboardSectionViewModel>.isTheSame(model)
    }
}
