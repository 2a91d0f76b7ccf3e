/*
 * Derives the title and subtitle text for cast content from the content metadata stream, falling
 * back to the cast receiver's item when metadata failed or lacks a title. Both labels switch on
 * the metadata's DataState: Pending shows empty text, Data uses the metadata, and Error uses text
 * built from the cast item. The subtitle also needs a season-trim flag from configuration and a
 * presenter that is rebuilt on each language change. CastSharedViewModel extends this class with
 * images.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
public open class CastSharedTextViewModel(
    dynamicI18N: JasperDynamicI18N,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    configuration: Publisher<JasperConfigurationProvider>,
    castReceiverContentItem: Publisher<JasperCastContentItem>
) {
    /**
     * A new presenter is made for each I18N emission, so subtitles re-render in the current
     * language.
     */
    private val metadataPresenter = dynamicI18N.i18N.map { n ->
        createMetadataPresenter(n)
    }

    private val seasonTrimEnabled = configuration.map { provider ->
        isSeasonTrimEnabled(provider)
    }

    /**
     * The streams over the cast item are only subscribed inside switchMap branches, so they are
     * watched only while metadata is in a state that needs them.
     */
    private val titleText = castReceiverContentItem.map { item ->
        contentTitleOf(item)
    }

    private val seasonInfoText: Publisher<String> = castReceiverContentItem.map { item ->
        seasonInfoOf(item)
    }

    public val contentTitleLabel: MutableLabelViewModel = label {
        configureTitleLabel(contentMetadata, this@CastSharedTextViewModel, this)
    }

    public val contentSubtitleLabel: MutableLabelViewModel = label {
        configureSubtitleLabel(contentMetadata, this@CastSharedTextViewModel, this)
    }

    private fun createMetadataPresenter(i18n: I18N) = ContentMetadataPresenterImpl(i18n)

    /**
     * The none item yields empty text instead of formatted season info.
     */
    private fun seasonInfoOf(castContent: JasperCastContentItem) = when (castContent) {
        JasperCastContentItem.none -> ""
        else -> castContent.formattedSeasonInfo()
    }

    private fun configureSubtitleLabel(
        publisher: Publisher<DataState<JasperContentMetadata, Throwable>>,
        model: CastSharedTextViewModel,
        label: MutableLabelViewModel
    ) {
        label.apply {
            // seasonTrimEnabled and metadataPresenter are read here during construction, so both
            // must stay declared above this label. Their latest values arrive together with the
            // metadata as one Triple.
            text = publisher.safeCombine(
                model.seasonTrimEnabled,
                model.metadataPresenter
            ).switchMap { triple ->
                subtitleFromMetadata(model, triple)
            }
        }
    }

    private fun subtitleFromMetadata(
        model: CastSharedTextViewModel,
        triple: Triple<DataState<JasperContentMetadata, Throwable>, Boolean, ContentMetadataPresenterImpl>
    ): Publisher<String> {
        val metadata = triple.first
        val isSeasonTrimEnabled = triple.second
        val metadataPresenter = triple.third

        // Example: on Error the subtitle switches to the cast item's season info and follows that
        // item until the metadata changes state.
        return when (metadata) {
            is DataState.Pending -> just("")
            is DataState.Data -> just(
                metadataPresenter.subtitleWithSeasonAndEpisode(
                    metadata.value,
                    isSeasonTrimEnabled
                )
            )
            is DataState.Error -> model.seasonInfoText
        }
    }

    private fun contentTitleOf(castContent: JasperCastContentItem): String {
        return when (castContent) {
            JasperCastContentItem.none -> ""
            else -> {
                // A series title wins over the item title. For an item whose seriesTitle is null
                // and whose title is "Movie", the result is "Movie".
                castContent.seriesTitle ?: castContent.title
            }
        }
    }

    private fun configureTitleLabel(
        publisher: Publisher<DataState<JasperContentMetadata, Throwable>>,
        model: CastSharedTextViewModel,
        label: MutableLabelViewModel
    ) {
        label.apply {
            text = publisher.switchMap { contentMetadata ->
                titleFromMetadata(model, contentMetadata)
            }
        }
    }

    private fun titleFromMetadata(
        model: CastSharedTextViewModel,
        contentMetadata: DataState<JasperContentMetadata, Throwable>
    ): Publisher<String> {
        return when (contentMetadata) {
            is DataState.Pending -> just("")
            is DataState.Data -> contentMetadata.value.mainTitle?.let {
                just(it)
            } ?: model.titleText
            is DataState.Error -> model.titleText
        }
    }

    private fun isSeasonTrimEnabled(configuration: JasperConfigurationProvider): Boolean {
        // Evaluated again on each configuration emission, so a configuration change updates the
        // subtitle.
        return configuration.playerConfiguration.isInvalidSeasonTrimEnabled()
    }
}
