/*
 * Builds the player's end-screen view model: a strip of content to play next, a watch-again button
 * with its tooltip, title and subtitle labels, and a back button. Related contents are looked up
 * again for each playback request that carries a value, and the up-next metadata is turned into at
 * most one item. Both lists become strip item view models whose actions pass the chosen content id
 * to the playback-request update callback with a RELATED_CONTENT session context. The two lists
 * start as empty lists, so their combination can emit before either source delivers. Labels are
 * derived from content metadata, and visibility follows the overlay, floating and
 * picture-in-picture publishers passed in.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperEndScreenViewModel
import ca.zenvazo.jasper.viewmodels.player.WatchAgainButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.impl.JasperContentStripItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.strip.impl.JasperContentStripViewModelImpl
import ca.zenvazo.jasper.viewmodels.presenters.ContentMetadataPresenter
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class JasperEndScreenViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    playerConfiguration: JasperBrandPlayerConfiguration?,
    playbackRequest: Publisher<DataState<JasperPlaybackRequest, Throwable>>,
    relatedContents: Publisher<DataState<List<JasperContentItem>?, Throwable>>,
    upNextMetadata: Publisher<DataState<JasperUpNextMetadata, Throwable>>,
    watchAgainAction: () -> Unit,
    updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isFloating: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    isInvalidSeasonTrimEnabled: Boolean,
    navigateBack: () -> Unit,
    upNextDisplayType: Publisher<JasperUpNextDisplayType>,
) : MutableViewModel(), JasperEndScreenViewModel {
    /**
     * A null configuration or a null flag counts as disabled. This flag gates both the related
     * items and the up-next item.
     */
    private val relatedContentEnabled: Boolean = playerConfiguration?.relatedContentEnabled ?: false
    /**
     * True only for ENABLED_WITH_UI. Any other display type keeps the up-next item out of the
     * strip.
     */
    private val isUpNextWithUi: Publisher<Boolean> = upNextDisplayType.map { it == JasperUpNextDisplayType.ENABLED_WITH_UI }

    /**
     * Each playback request that passes filterValue starts a new related-contents subscription
     * through switchMap, and the previous one is dropped. Stale related items from an earlier
     * request therefore stop updating the strip.
     */
    private val relatedContents: Publisher<List<JasperContentStripItemViewModel>> =
        playbackRequest
            .filterValue()
            .switchMap {
                // When disabled, a single empty list is emitted and the related-contents source is
                // never subscribed.
                if (!relatedContentEnabled) return@switchMap just(emptyList())

                // Inside this initializer, relatedContents is the constructor parameter, which
                // shadows the property of the same name. A state with no value maps to an empty
                // list, so the strip clears. For each item, the thumbnail is the first image URL
                // and the duration is the first content package's seconds as a Duration; either is
                // null when missing, for example 90 seconds becomes 1m30s.
                relatedContents.map {
                    (it.value() ?: emptyList())
                        .map { jasperRelatedItemContent ->
                            JasperContentStripItemViewModelImpl(
                                contentId = jasperRelatedItemContent.id,
                                contentTitle = jasperRelatedItemContent.name,
                                contentThumbnailUrl = jasperRelatedItemContent.images?.firstOrNull()?.url,
                                contentDuration =
                                jasperRelatedItemContent.contentPackages
                                    ?.firstOrNull()
                                    ?.durationInSeconds
                                    ?.toDouble()
                                    ?.toDuration(
                                        DurationUnit.SECONDS,
                                    ),
                            ).apply {
                                // The item's own id is captured, so tapping it requests playback
                                // of that related content.
                                action =
                                    just(
                                        ViewModelAction {
                                            updateCurrentPlaybackRequestWithContentId(
                                                jasperRelatedItemContent.id,
                                                JasperPlaybackSessionContext(
                                                    comingFrom = JasperPlaybackSessionContextComingFrom.RELATED_CONTENT,
                                                ),
                                            )
                                        },
                                    )
                            }
                        }
                }
            }.startWith(emptyList())
            .distinctUntilChanged()

    /**
     * The filter drops every emission while related content is disabled, while the display type is
     * not ENABLED_WITH_UI, or while the state is Pending. A dropped emission leaves the last list
     * in place: Data, then Pending, keeps the single item until Data or an error arrives.
     */
    private val upNextItems: Publisher<List<JasperContentStripItemViewModel>> =
        upNextMetadata
            .safeCombine(isUpNextWithUi)
            .filter { (upNextState, isUpNextWithUi) -> relatedContentEnabled && isUpNextWithUi && upNextState !is DataState.Pending }
            .map { (upNextState) ->
                if (upNextState is DataState.Data) {
                    // A Data state yields exactly one item built from the up-next id, episode
                    // title, artwork URL and duration.
                    listOf(
                        JasperContentStripItemViewModelImpl(
                            contentId = upNextState.value.contentId,
                            contentTitle = upNextState.value.episodeTitle,
                            contentThumbnailUrl = upNextState.value.artworkUrl,
                            contentDuration = upNextState.value.duration,
                        ).apply {
                            action =
                                just(
                                    ViewModelAction {
                                        // An up-next selection is reported with the same
                                        // RELATED_CONTENT origin as related items.
                                        updateCurrentPlaybackRequestWithContentId(
                                            upNextState.value.contentId,
                                            JasperPlaybackSessionContext(
                                                comingFrom = JasperPlaybackSessionContextComingFrom.RELATED_CONTENT,
                                            ),
                                        )
                                    },
                                )
                        },
                    )
                } else {
                    // Any non-pending state without data, such as an error, clears the up-next
                    // item.
                    emptyList()
                }
            }.startWith(emptyList())
            .shared()
            .distinctUntilChanged()

    // Up next items come first; duplicates are dropped by comparable id
    private val stripItems: Publisher<List<JasperContentStripItemViewModel>> =
        this.relatedContents
            .safeCombine(upNextItems)
            .map { (relatedContents, upNextItems) -> (upNextItems + relatedContents).distinctBy { it.comparableId } }
            .shared()

    /**
     * The strip gets the merged, de-duplicated items together with the overlay and floating
     * publishers and the related-content flag.
     */
    override val watchNextStrip =
        JasperContentStripViewModelImpl(
            items = stripItems,
            isEndScreenOverlayHidden = isEndScreenOverlayHidden,
            isUpNextOverlayHidden = isUpNextOverlayHidden,
            isFloating = isFloating,
            isRelatedContentEnabled = relatedContentEnabled,
            platform = platform,
            i18n = i18n,
        )

    override val watchAgainButton =
        WatchAgainButtonViewModel().apply {
            // The accessibility text and tooltip are read once from i18n at construction and
            // wrapped with just, so they do not react to later locale changes.
            accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON))
            // The StateSelector pairs give the normal and highlighted image, and the same pattern
            // is used for the tint.
            imageResource =
                just(
                    StateSelector(
                        JasperImageResource.WATCH_AGAIN_BUTTON,
                        JasperImageResource.WATCH_AGAIN_BUTTON_HIGHLIGHTED,
                    ),
                )
            tintColor =
                just(
                    StateSelector(
                        JasperColors.white,
                        JasperColors.whiteHighlighted,
                    ),
                )
            // The click handler calls the supplied watch-again callback.
            action = just(ViewModelAction { watchAgainAction() })
            // On web, the button is shown only when both the strip and the up-next overlay are
            // hidden. For example, stripHidden true and upNextHidden false gives hidden true.
            hidden =
                if (platform.isWeb(false)) {
                    watchNextStrip.hidden.safeCombine(isUpNextOverlayHidden).map { (stripHidden, upNextHidden) -> !stripHidden || !upNextHidden }
                } else {
                    // On other platforms the button is always visible.
                    just(false)
                }
        }

    override val watchAgainButtonTooltip =
        label {
            text = just(i18n.get(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN))
        }

    /**
     * The end screen's visibility mirrors the overlay publisher directly. It is a var, so callers
     * can replace the publisher.
     */
    override var hidden: Publisher<Boolean> = isEndScreenOverlayHidden

    override val contentMainTitle: LabelViewModel =
        label {
            text =
                contentMetadata.map {
                    // Until metadata with a value arrives, or after a state without one, the title
                    // is an empty string.
                    it.value()?.mainTitle ?: ""
                }
        }

    override val contentSeriesSubtitle: LabelViewModel =
        label {
            text =
                contentMetadata.map {
                    // The subtitle is formatted by the presenter with the season trim flag, and
                    // falls back to an empty string when no metadata value is present.
                    it.value()?.let { metadata ->
                        ContentMetadataPresenter.subtitleWithSeasonAndEpisode(
                            i18n = i18n,
                            metadata = metadata,
                            isInvalidSeasonTrimEnabled = isInvalidSeasonTrimEnabled,
                        )
                    }
                        ?: ""
                }
        }

    override val backButton =
        button {
            imageResource =
                just(
                    StateSelector(
                        JasperImageResource.BACK_BUTTON,
                        JasperImageResource.BACK_BUTTON_HIGHLIGHTED,
                    ),
                )
            // The click handler calls the supplied navigate-back callback.
            action = just(ViewModelAction { navigateBack() })
            // When the back arrow is enabled by configuration, the button is hidden exactly while
            // picture-in-picture is active. Otherwise it is always hidden.
            hidden = if (playerConfiguration.isBackArrowEnabled()) isPictureInPictureActive else just(true)
        }
}
