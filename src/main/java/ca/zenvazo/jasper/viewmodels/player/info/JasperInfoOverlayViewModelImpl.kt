/*
 * Builds the info overlay shown over playing content. Each content label's text comes from one
 * publisher of metadata `DataState`s, and the label is hidden whenever that text is blank. Section
 * headings reuse those hidden flags, so a heading disappears together with its content. The
 * thumbnail switches on the state case and falls back to the brand placeholder flow. Both the
 * close button and the view model's own action call `closeAction`.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.presenters.ContentMetadataPresenter
import ca.zenvazo.jasper.utils.secondsToFormattedTime

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

class JasperInfoOverlayViewModelImpl(
    i18n: I18N,
    metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    closeAction: () -> Unit,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(),
    JasperInfoOverlayViewModel {

    override val overlayTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.INFO_PANEL_TITLE))
    }

    override val contentTitle: LabelViewModel = label {
        // When `state.value()` yields null, the text becomes an empty string, which also hides the
        // label. The trim flag is combined in, so the title is rebuilt when either input emits.
        text = safeCombine(metadata, isInvalidSeasonTrimEnabled).map { (state, isTrimEnabled) ->
            state.value()?.let { contentMetadata -> ContentMetadataPresenter.contentTitle(i18n, contentMetadata, isTrimEnabled) }.orEmpty()
        }
        hidden = text.map { it.isBlank() }
    }

    override val contentMainTitle: LabelViewModel = label {
        text = metadata.map { state -> state.value()?.mainTitle.orEmpty() }
        hidden = text.map { it.isBlank() }
    }

    override val contentSeriesSubtitle: LabelViewModel = label {
        text = safeCombine(metadata, isInvalidSeasonTrimEnabled).map { (state, isTrimEnabled) ->
            state.value()?.let { contentMetadata -> ContentMetadataPresenter.subtitleWithSeasonAndEpisode(i18n, contentMetadata, isTrimEnabled) }.orEmpty()
        }
        hidden = text.map { it.isBlank() }
    }

    override val contentDuration: LabelViewModel = label {
        text = metadata.map { state ->
            state.value()?.let { contentMetadata ->
                val seconds = contentMetadata.durationInSeconds
                // `takeIf` keeps zero or negative durations off screen. For example, 0 seconds
                // gives null, `orEmpty` turns that into an empty string, and the label hides.
                seconds.secondsToFormattedTime(i18n).takeIf { seconds > 0 }
            }.orEmpty()
        }
        hidden = text.map { it.isBlank() }
    }

    override val firstAirDate: LabelViewModel = label {
        text = metadata.map { state -> state.value()?.firstAirDateFormatted.orEmpty() }
        hidden = text.map { it.isBlank() }
    }

    override val contentDescription: LabelViewModel = label {
        text = metadata.map { state -> state.value()?.contentDescription.orEmpty() }
        hidden = text.map { it.isBlank() }
    }

    override val qfrCode: LabelViewModel = label {
        // The visible text and the accessibility label are two separate streams over the same
        // metadata. They differ only in the prefix they prepend.
        text = qfrRatingStream(i18n.get(JasperKWordTranslation.MATURITY_FR_PREFIX), metadata)
        accessibilityLabel = qfrRatingStream(i18n.get(JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX), metadata)
        hidden = text.map { it.isBlank() }
    }

    override val agvotCode: LabelViewModel = label {
        // The text and the accessibility label use identical rating streams, so screen readers
        // hear exactly what is displayed.
        accessibilityLabel = agvotRatingStream(metadata)
        text = agvotRatingStream(metadata)
        hidden = text.map { it.isBlank() }
    }

    /**
     * Resolved once at construction. It prefers the flow's image, then the flow's placeholder,
     * then the bundled placeholder constant, so the result is never null.
     */
    private val fallbackImageResource: TrikotImageResource =
        brandImageFlowProvider.contentPlaceholderImageFlow().let { imageFlow ->
            imageFlow.imageResource
                ?: imageFlow.placeholderImageResource
                ?: JasperImageResource.BRAND_CONTENT_IMAGE_PLACEHOLDER
        }

    /**
     * `switchMap` drops the previous inner image flow as soon as a new metadata state arrives.
     * This keeps a stale thumbnail from outliving its content.
     */
    override val thumbnailImage = MutableImageViewModel { _, _ ->
        metadata.switchMap { metadataState ->
            when (metadataState) {
                is DataState.Pending -> {
                    // Pending and Error both show the provider's placeholder flow, so the slot is
                    // never empty while loading or after a failure.
                    just(brandImageFlowProvider.contentPlaceholderImageFlow())
                }
                is DataState.Error -> {
                    just(
                        brandImageFlowProvider.contentPlaceholderImageFlow()
                    )
                }
                is DataState.Data -> {
                    // The thumbnail URL wins and the artwork URL is used only when it is null. If
                    // both are null, the URL is null and the fallback resource applies.
                    val thumbnailUrl = metadataState.value.thumbnailUrl ?: metadataState.value.artworkUrl
                    val fallback = fallbackImageResource

                    val brandImageFlowPublisher = just(
                        brandImageFlowProvider.contentPlaceholderImageFlow()
                    )

                    // The URL, the fallback resource and a publisher of the brand placeholder flow
                    // are passed by position. The remaining slots stay null.
                    just(
                        SimpleImageFlow(
                            null,
                            fallback,
                            null,
                            null,
                            thumbnailUrl,
                            null,
                            brandImageFlowPublisher
                        )
                    )
                }
            }
        }
    }

    override val closeButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_INFO_BUTTON))
        imageResource = just(StateSelector(JasperImageResource.CLOSE_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED))
        action = just(ViewModelAction { closeAction() })
    }

    override val releaseDateTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_RELEASE_DATE_TITLE))
        // Follows the date's visibility, so the heading never shows without a date under it.
        hidden = firstAirDate.hidden
    }

    override val descriptionTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_DESCRIPTION_TITLE))
        // Hidden together with the description, for the same reason.
        hidden = contentDescription.hidden
    }

    override val ratingsTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_RATINGS_TITLE))
        // The heading stays visible if either rating has text and hides only when both are blank.
        hidden = safeCombine(agvotCode.hidden, qfrCode.hidden).map { (agvotHidden, qfrHidden) -> agvotHidden && qfrHidden }
    }

    /**
     * Mutable and overridable, but it starts out doing the same thing as the close button.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { closeAction() })

    /**
     * `distinctUntilChanged` suppresses re-emission when the metadata changes but the computed
     * rating stays the same.
     */
    private fun agvotRatingStream(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): Publisher<String> =
        metadata.map { extractAgvotRating(it) }
            .distinctUntilChanged()

    private fun qfrRatingStream(prefix: String, metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): Publisher<String> =
        metadata.map { extractQfrRating(prefix, it) }
            .distinctUntilChanged()

    // Prefers the overridden rating, else builds one from the code and the warnings
    private fun extractAgvotRating(contentMetadata: DataState<JasperContentMetadata, Throwable>): String {
        // A non-blank override rating takes priority and is returned as is. A null or blank
        // override falls through to the built value.
        var agvotClassificationRating = contentMetadata.value()?.customMetadataOverride?.maturityRatings?.agvotClassificationRating
        if (agvotClassificationRating.isNullOrBlank()) {
            // Joins the code and the English warnings with a space. For example, code "14+" and
            // warnings "V" give "14+ V", while blank warnings leave just "14+" after `trim`. Any
            // non-Data state yields an empty string.
            agvotClassificationRating = when (contentMetadata) {
                is DataState.Data -> {
                    "${contentMetadata.value.agvotCode} ${contentMetadata.value.maturityWarningsEn}".trim()
                }
                else -> ""
            }
        }
        return agvotClassificationRating
    }

    private fun extractQfrRating(prefix: String, contentMetadata: DataState<JasperContentMetadata, Throwable>): String {
        var qfrClassificationRating = contentMetadata.value()?.customMetadataOverride?.maturityRatings?.qfrClassificationRating
        if (qfrClassificationRating.isNullOrBlank()) {
            val rating = when (contentMetadata) {
                is DataState.Data -> {
                    "${contentMetadata.value.qfrCode} ${contentMetadata.value.maturityWarningsFr}".trim()
                }
                else -> ""
            }
            // The prefix is added only to a built, non-blank rating, so a missing rating stays
            // empty and its label hides. For example, a built rating "13+" becomes prefix, space,
            // "13+". An override rating skips this step and is returned without the prefix.
            qfrClassificationRating = if (rating.isNotBlank()) "$prefix $rating" else ""
        }
        return qfrClassificationRating
    }
}
