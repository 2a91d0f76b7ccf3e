/*
 * Builds one notable-play row from its view data. The image and label view models are fixed at
 * construction, and each is hidden when its source URL is null or its text is empty. The
 * play-button icon comes from a lambda that asks HighlightsUseCase whether the user must
 * authenticate, so it follows later emissions of that answer. The tap action is built once through
 * AutoPlayActionFactory and calls back into the highlight action handler. comparableId and
 * haveTheSameContent let list diffing match rows by play id and detect changed data.
 */
package com.evtara.media.sdk.viewmodel.widgets.notableplays

import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.highlights.HighlightsAutoPlayActionHandler
import com.evtara.media.sdk.viewmodel.widgets.HighlightAuthenticationListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class NotablePlayViewModelImpl(
    private val autoPlayActionFactory: AutoPlayActionFactory,
    private val highlightsUseCase: HighlightsUseCase,
    highlightAuthenticationListener: HighlightAuthenticationListener?,
    cancellableManager: CancellableManager,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    private val viewData: NotablePlayViewData,
    private val deviceWidth: Int,
) : MutableViewModel(),
    NotablePlayViewModel {
    /**
     * This must be declared before action. Property initializers run in declaration order, and
     * action takes a reference to this handler's onReadyToPlayRegularVideo.
     */
    private val highlightActionHandler =
        HighlightsAutoPlayActionHandler(
            viewData.highlight,
            highlightAuthenticationListener,
        )

    override val playId: String = viewData.playId
    /**
     * Hidden only on a null URL; an empty-string URL still counts as present. The placeholder
     * resource is supplied alongside the URL.
     */
    override val teamImage: ImageViewModel =
        MutableRawValueImageViewModel(
            rawUrl = viewData.teamImageUrl,
            rawImageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER,
            rawHidden = viewData.teamImageUrl == null,
        )
    /**
     * Visibility checks the plain text inside the RichText, so a RichText whose text is "" is
     * hidden.
     */
    override val topLabel: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawRichText = viewData.topRichText,
            rawHidden = viewData.topRichText.text.isEmpty(),
        )
    /**
     * Only the empty string hides this label; a text of " " stays visible. The bottom label
     * follows the same rule.
     */
    override val middleLabel: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawText = viewData.middleText,
            rawHidden = viewData.middleText.isEmpty(),
        )
    override val bottomLabel: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawText = viewData.bottomText,
            rawHidden = viewData.bottomText.isEmpty(),
        )
    /**
     * The lambda ignores both arguments it receives, so every request resolves the icon the same
     * way.
     */
    override val playButtonLogo: ImageViewModel =
        MutableImageViewModel(
            { _, _ -> resolvePlayImage() },
        ).apply {
            // Hidden exactly when there is no highlight, which is also the case where
            // resolvePlayImage emits an empty SimpleImageFlow.
            hidden = just(viewData.highlight == null)
        }
    override val teamColor: Color = viewData.competitorPrimaryColor.toColor()

    /**
     * The play id serves as the diffing key. Two rows for the same play are matched, and
     * haveTheSameContent then decides whether that row changed.
     */
    override var comparableId: String = viewData.playId

    // An action is only available when there is both a highlight and a listener to authenticate with
    override var action: Publisher<ViewModelAction> =
        just(
            viewData.highlight?.let { highlight ->
                highlightAuthenticationListener?.let { listener ->
                    autoPlayActionFactory.createHighlightsAuthenticationAction(
                        highlight,
                        listener,
                        cancellableManager,
                        false,
                        null,
                        highlightActionHandler::onReadyToPlayRegularVideo,
                    )
                }
            } ?: ViewModelAction.none,
        )

    /**
     * For example, if a highlight exists and userShouldAuthenticate emits true, the row shows
     * VIDEO_LOCK_ICON; a later false swaps in VIDEO_DARK_PLAY_ICON. Without a highlight it emits a
     * single empty SimpleImageFlow.
     */
    private fun resolvePlayImage(): Publisher<ImageFlow> {
        return viewData.highlight?.let { highlight ->
            highlightsUseCase
                .userShouldAuthenticate(highlight)
                .map { authState -> authState.selectPlayIcon() }
                .map { flow -> flow.toImageFlow() }
        } ?: just(SimpleImageFlow())
    }

    private fun Boolean.selectPlayIcon(): ZenvaZoImageResources {
        return if (this) {
            ZenvaZoImageResources.VIDEO_LOCK_ICON
        } else {
            ZenvaZoImageResources.VIDEO_DARK_PLAY_ICON
        }
    }

    private fun ZenvaZoImageResources.toImageFlow(): ImageFlow {
        return SimpleImageFlow(this)
    }

    /**
     * Two rows count as the same only when both are NotablePlayViewModelImpl instances with equal
     * viewData across all seven data-class fields and equal deviceWidth. So the same play at a new
     * width counts as changed. The listener and cancellable manager are not compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotablePlayViewModelImpl) {
            return false
        }
        return viewData == other.viewData && deviceWidth == other.deviceWidth
    }
}
