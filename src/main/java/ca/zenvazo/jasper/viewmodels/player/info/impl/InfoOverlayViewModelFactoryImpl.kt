/*
 * Builds the player info-overlay label and image view models from one stream of content metadata
 * states. Each label factory hands a fresh MutableLabelViewModel to a companion binder, which maps
 * the metadata into text and then derives hidden from that text, so blank text hides the label.
 * Titles and subtitles also combine the metadata with a season-trim flag and delegate formatting
 * to the presenter. Channel name, schedule and logo show only for live content. The logo also
 * hides when its image fails to load.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Holds only the presenter, platform and image provider, which the companion binders read through
 * their self parameter. Each create call therefore builds an independent view model over the
 * publishers it is given.
 */
@Instrumented
internal class InfoOverlayViewModelFactoryImpl(
    private val contentMetadataPresenter: JasperContentMetadataPresenter,
    private val platform: JasperPlatform,
    private val brandImageFlowProvider: JasperImageFlowProvider,
) : JasperInfoOverlayViewModelFactory {
    override fun createContentMainTitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    ): LabelViewModel = label { bindContentMainTitle(this@InfoOverlayViewModelFactoryImpl, metadata, this) }

    /**
     * The season-trim flag is passed through to the presenter unchanged; this factory never reads
     * its value itself.
     */
    override fun createContentSeriesSubtitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isInvalidSeasonTrimEnabled: Publisher<Boolean>
    ): LabelViewModel = label { bindSeriesSubtitle(this@InfoOverlayViewModelFactoryImpl, metadata, isInvalidSeasonTrimEnabled, this) }

    override fun createContentTitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isInvalidSeasonTrimEnabled: Publisher<Boolean>
    ): LabelViewModel = label { bindContentTitle(this@InfoOverlayViewModelFactoryImpl, metadata, isInvalidSeasonTrimEnabled, this) }

    /**
     * The URL stream feeds the image view model. Hidden is set afterwards because it combines the
     * metadata with that same view model's imageState.
     */
    override fun createLiveChannelLogo(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    ): ImageViewModel = BrandDefaultImageViewModel(metadata.map(Companion::extractLogoUrl), brandImageFlowProvider).apply {
        // A non-live item hides the logo even when a URL exists, and a load error hides it even
        // for live content.
        hidden = metadata.safeCombine(imageState).map(Companion::shouldHideLogo)
    }

    override fun createLiveChannelName(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    ): MutableLabelViewModel = label { bindLiveChannelName(this@InfoOverlayViewModelFactoryImpl, metadata, this) }

    override fun createSchedule(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    ): LabelViewModel = label { bindSchedule(metadata, this) }

    /**
     * Binders receive the factory as self because companion functions have no outer instance to
     * read the platform or presenter from.
     */
    private companion object {

        private fun bindLiveChannelName(
            self: InfoOverlayViewModelFactoryImpl,
            metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            model: MutableLabelViewModel
        ) {
            // The label is an accessibility element on every platform except ANDROID_TV, and this
            // never changes after binding.
            model.accessibilityElement = just(self.platform != JasperPlatform.ANDROID_TV)
            model.text = metadata.map(Companion::channelNameOf)
            // Text must be assigned before this line, since hidden maps whatever publisher
            // model.text holds at this moment.
            model.hidden = model.text.map(Companion::isChannelNameBlank)
        }

        /**
         * A missing value or non-live content yields an empty string, which the blank check then
         * turns into a hidden label.
         */
        private fun channelNameOf(metadata: DataState<JasperContentMetadata, Throwable>): String =
            metadata.value()?.takeIf { it.isLive }?.channelName.orEmpty()

        private fun isChannelNameBlank(it: String): Boolean = it.isBlank()

        private fun bindSchedule(
            metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = just(false)
            model.text = metadata.map(Companion::scheduleTextOf)
            model.hidden = model.text.map(Companion::isScheduleBlank)
        }

        /**
         * Only a Data state with live content produces schedule text. Every other state, and any
         * non-live item, yields an empty string and hides the label.
         */
        private fun scheduleTextOf(contentMetadata: DataState<JasperContentMetadata, Throwable>): String =
            when (contentMetadata) {
                is DataState.Data -> contentMetadata.value.takeIf { it.isLive }?.let {
                    JasperContentMetadataPresenter.getScheduleText(
                        it.scheduleStartTime,
                        it.scheduleEndTime,
                        it.translationLanguage
                    )
                } ?: ""
                else -> ""
            }

        private fun isScheduleBlank(it: String): Boolean = it.isBlank()

        /**
         * The optional is empty when the content isn't live or the URL is null or blank. For
         * example, a live item with logoUrl "" gives JasperOptional(null).
         */
        private fun extractLogoUrl(it: DataState<JasperContentMetadata, Throwable>): JasperOptional<String> =
            JasperOptional(it.value()?.takeIf { metadata -> metadata.isLive }?.logoUrl?.takeIf { url -> url.isNotBlank() })

        private fun bindContentMainTitle(
            self: InfoOverlayViewModelFactoryImpl,
            metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = just(self.platform != JasperPlatform.ANDROID_TV)
            model.text = metadata.map(Companion::mainTitleOf)
            model.hidden = model.text.map(Companion::isMainTitleBlank)
        }

        /**
         * A missing value makes isLive null, and null != true holds, so the logo stays hidden
         * until live metadata arrives. Example: live plus ERROR gives false || true, so the logo
         * is hidden.
         */
        private fun shouldHideLogo(pair: Pair<DataState<JasperContentMetadata, Throwable>, ImageState>): Boolean {
            return pair.first.value()?.isLive != true || pair.second == ImageState.ERROR
        }

        /**
         * With no value the main title is empty, so the label is hidden; the presenter is not
         * involved here.
         */
        private fun mainTitleOf(it: DataState<JasperContentMetadata, Throwable>): String =
            it.value()?.mainTitle.orEmpty()

        private fun isMainTitleBlank(it: String): Boolean = it.isBlank()

        private fun bindSeriesSubtitle(
            self: InfoOverlayViewModelFactoryImpl,
            metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            isInvalidSeasonTrimEnabled: Publisher<Boolean>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = just(self.platform != JasperPlatform.ANDROID_TV)
            // The trim flag is combined with the metadata so that a change in either one reformats
            // the subtitle.
            model.text = metadata.safeCombine(isInvalidSeasonTrimEnabled).map {
                seriesSubtitleOf(self, it)
            }
            model.hidden = model.text.map(Companion::isSeriesSubtitleBlank)
        }

        /**
         * The presenter is called only when a metadata value exists; otherwise the null result
         * collapses to an empty string.
         */
        private fun seriesSubtitleOf(self: InfoOverlayViewModelFactoryImpl, it: Pair<DataState<JasperContentMetadata, Throwable>, Boolean>): String {
            return it.first.value()?.let { contentMetadata ->
                self.contentMetadataPresenter.subtitleWithSeasonAndEpisode(
                    contentMetadata,
                    it.second
                )
            }.orEmpty()
        }

        private fun isSeriesSubtitleBlank(it: String): Boolean = it.isBlank()

        private fun bindContentTitle(
            self: InfoOverlayViewModelFactoryImpl,
            metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            isInvalidSeasonTrimEnabled: Publisher<Boolean>,
            model: MutableLabelViewModel
        ) {
            model.accessibilityElement = just(self.platform != JasperPlatform.ANDROID_TV)
            model.text = metadata.safeCombine(isInvalidSeasonTrimEnabled).map {
                contentTitleOf(self, it)
            }
            model.hidden = model.text.map(Companion::isContentTitleBlank)
        }

        /**
         * Mirrors the subtitle path but asks the presenter for the content title; an absent value
         * yields an empty, hidden label.
         */
        private fun contentTitleOf(self: InfoOverlayViewModelFactoryImpl, it: Pair<DataState<JasperContentMetadata, Throwable>, Boolean>): String {
            return it.first.value()?.let { contentMetadata ->
                self.contentMetadataPresenter.contentTitle(
                    contentMetadata,
                    it.second
                )
            }.orEmpty()
        }

        private fun isContentTitleBlank(it: String) = it.isBlank()
    }

}
