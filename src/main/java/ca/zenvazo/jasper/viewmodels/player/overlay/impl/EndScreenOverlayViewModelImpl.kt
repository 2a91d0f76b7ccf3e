/*
 * Builds the end-of-playback overlay from the player's reactive inputs. It produces a "watch next"
 * strip that merges an optional up-next item with related contents, plus a restart button, a title
 * and subtitle label, and back and fullscreen buttons. Each input publisher is mapped or combined
 * into view-model properties when the object is constructed. The callbacks passed in run only when
 * the user triggers one of the actions. The strip's hidden state is fed into the restart button,
 * so the strip must be built first.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.EndScreenRestartButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperEndScreenOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.impl.ContentStripItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.strip.impl.ContentStripViewModelImpl
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.Pair
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * All streams and child view models are created in property initializers, which Kotlin runs in
 * declaration order. Reordering properties can therefore read one before it is set, for example
 * watchNextStrip before restartButton.
 */
@Instrumented
class EndScreenOverlayViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    playerConfiguration: JasperBrandPlayerConfiguration?,
    relatedContents: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    onRestartAction: () -> Unit,
    updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isFloating: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    isInvalidSeasonTrimEnabled: Boolean,
    navigateBack: () -> Unit,
    upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    controlActionDelegate: JasperControlActionDelegate,
    isFullscreen: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    private val contentMetadataPresenter: JasperContentMetadataPresenter =
        ContentMetadataPresenterImpl(i18n)
) : MutableViewModel(), JasperEndScreenOverlayViewModel {

    /**
     * Is false when no player configuration is supplied. This single flag gates both the
     * related-content list and the up-next item.
     */
    private val relatedContentEnabled = playerConfiguration?.relatedContentEnabled ?: false

    /**
     * Only ENABLED_WITH_UI maps to true. Any other display type yields false, which the up-next
     * filter below drops.
     */
    private val upNextWithUiEnabled = upNextDisplayType
        .map { displayType -> displayType == JasperUpNextDisplayType.ENABLED_WITH_UI }

    /**
     * When related content is disabled, a single empty-list emission still gives the strip
     * combination a value to pair with.
     */
    private val relatedContentItems = when {
        !relatedContentEnabled -> emptyList<JasperContentStripItemViewModel>().just()
        else -> {
            // Every DataState emission rebuilds the whole list of item view models. startWith
            // gives the strip an empty list before the first result, and distinctUntilChanged
            // drops a list equal to the previous one.
            relatedContents
                .map {
                    createRelatedContentItems(
                        brandImageFlowProvider,
                        updateCurrentPlaybackRequestWithContentId,
                        it
                    )
                }
                .startWith(emptyList())
                .distinctUntilChanged()
        }
    }

    /**
     * The filter passes only true flags, and only when related content is enabled. Without such a
     * flag no up-next list is built, so the strip keeps the initial empty list from startWith.
     */
    private val upNextItems = upNextMetadata
        .safeCombine(upNextWithUiEnabled.filter { relatedContentEnabled && it })
        .map {
            // The combined value arrives as a Pair of the latest up-next metadata and the flag
            // that passed the filter.
            createUpNextItems(
                brandImageFlowProvider,
                updateCurrentPlaybackRequestWithContentId,
                it
            )
        }
        .startWith(emptyList())
        .shared()
        .distinctUntilChanged()

    // Up next item first, then related contents, without duplicated ids
    private val stripItems = relatedContentItems
        .safeCombine(upNextItems)
        .map { (relatedContentItems, upNextItems) ->
            (upNextItems + relatedContentItems).distinctBy { it.comparableId }
        }
        .shared()

    /**
     * For example, an up-next item with id A and related items with ids A and B give the strip [A
     * (up next), B]. distinctBy keeps the first occurrence of each comparableId.
     */
    override val watchNextStrip = ContentStripViewModelImpl(
        items = stripItems,
        isEndScreenOverlayHidden = isEndScreenOverlayHidden,
        isFloating = isFloating,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        platform = platform,
        isRelatedContentEnabled = relatedContentEnabled,
        i18n = i18n
    )

    /**
     * Receives the strip's hidden publisher, so its visibility follows the strip and the up-next
     * overlay.
     */
    override val restartButton: JasperButtonListItemViewModel = EndScreenRestartButtonViewModelImpl(
        i18n = i18n,
        platform = platform,
        isWatchNextStripHidden = watchNextStrip.hidden,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        onRestartAction = onRestartAction
    )

    /**
     * The tooltip text is resolved once from i18n and emitted a single time.
     */
    override val restartButtonTooltip = label {
        text = i18n[JasperKWordTranslation.TOOLTIP_RESTART].just()
    }

    /**
     * Declared as var, so assigning a new publisher replaces the overlay's visibility source. By
     * default it mirrors the hidden input.
     */
    override var hidden: Publisher<Boolean> = isEndScreenOverlayHidden
    /**
     * Falls back to an empty string while the metadata DataState holds no value, such as while
     * loading or after an error.
     */
    override val contentMainTitle: LabelViewModel = label {
        text = contentMetadata.map { it.value()?.mainTitle ?: "" }
    }
    /**
     * The presenter formats the series subtitle with season and episode.
     * isInvalidSeasonTrimEnabled is passed through as allowTrimming.
     */
    override val contentSeriesSubtitle: LabelViewModel = label {
        text = contentMetadata.map { state ->
            state.value()?.let { contentMetadataPresenter.subtitleWithSeasonAndEpisode(metadata = it, allowTrimming = isInvalidSeasonTrimEnabled) } ?: ""
        }
    }

    override val backButton = button {
        imageResource = StateSelector(
            JasperImageResource.BACK_BUTTON,
            JasperImageResource.BACK_BUTTON_HIGHLIGHTED
        ).just()
        action = ViewModelAction {
            navigateBack()
        }.just()
        // If the back arrow is disabled, the button is always hidden. Otherwise it hides while
        // picture-in-picture is active.
        hidden = when {
            !playerConfiguration.isBackArrowEnabled -> true.just()
            else -> isPictureInPictureActive
        }
    }

    override val fullscreenButton = button {
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON].just()
        // A true fullscreen value shows the exit icons and false shows the enter icons. Each pair
        // holds a normal and a highlighted image.
        imageResource = isFullscreen.map {
            when {
                it -> StateSelector(
                    JasperImageResource.EXIT_FULLSCREEN,
                    JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED
                )
                else -> StateSelector(
                    JasperImageResource.ENTER_FULLSCREEN,
                    JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED
                )
            }
        }
        action = ViewModelAction {
            controlActionDelegate.onToggleFullscreen()
        }.just()
        // This is the opposite of the back button's configuration check. With the back arrow
        // enabled, this button is always hidden. With it disabled, the back button is always
        // hidden.
        hidden = playerConfiguration.isBackArrowEnabled.just()
    }

    /**
     * A DataState without a value becomes an empty list. Otherwise each playback context becomes
     * one strip item, using the first image's URL as its thumbnail. Its duration is converted from
     * seconds, so 1800 becomes a 30-minute Duration. A missing content package or duration leaves
     * the duration null.
     */
    private fun createRelatedContentItems(
        brandImageFlowProvider: JasperImageFlowProvider,
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        relatedContents: DataState<List<JasperContentPlaybackContext>, Throwable>
    ): List<JasperContentStripItemViewModel> {
        return (relatedContents.value() ?: emptyList()).map { relatedContent ->
            ContentStripItemViewModelImpl(
                brandImageFlowProvider = brandImageFlowProvider,
                contentId = relatedContent.id,
                contentTitle = relatedContent.name,
                contentThumbnailUrl = relatedContent.images?.firstOrNull()?.url,
                contentDuration = relatedContent.contentPackage?.durationInSeconds?.toDouble()?.toDuration(DurationUnit.SECONDS)
            ).apply {
                // Selecting an item asks for playback of that content id, tagged as coming from
                // related content.
                action = ViewModelAction {
                    updateCurrentPlaybackRequestWithContentId(
                        relatedContent.id,
                        JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELATED_CONTENT)
                    )
                }.just()
            }
        }
    }

    /**
     * Only the first element of the pair is read. Absent metadata yields an empty list, and
     * present metadata yields exactly one item.
     */
    private fun createUpNextItems(
        brandImageFlowProvider: JasperImageFlowProvider,
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        metadata: Pair<JasperOptional<JasperUpNextMetadata>, Boolean>
    ): List<JasperContentStripItemViewModel> {
        return metadata.first.value?.let { upNextMetadata ->
            val upNextViewModel = ContentStripItemViewModelImpl(
                brandImageFlowProvider = brandImageFlowProvider,
                contentId = upNextMetadata.contentId,
                contentTitle = upNextMetadata.episodeTitle,
                contentThumbnailUrl = upNextMetadata.thumbnailUrl,
                contentDuration = upNextMetadata.duration
            ).apply {
                // Uses the same RELATED_CONTENT origin as the related items. The content id is
                // read from the captured pair when the action fires.
                action = ViewModelAction {
                    updateCurrentPlaybackRequestWithContentId(
                        metadata.first.value!!.contentId,
                        JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELATED_CONTENT)
                    )
                }.just()
            }

            // Wrapping the item in a list lets it be concatenated ahead of the related items in
            // the strip.
            listOf(upNextViewModel)
        } ?: emptyList()
    }
}
