/*
 * Assembles the TV player header: title, subtitle, main title, schedule, channel logo and channel
 * name all come from the shared info-overlay factory. The channel name's visibility is then
 * re-derived against the logo. The header also publishes a spoken label built from the latest
 * metadata and trim flag, fixed localized hints and role, a tooltip, and an action that runs the
 * click callback. All localized text comes from the injected I18N.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class TvHeaderViewModelImpl(
    metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isInvalidSeasonTrimEnabled : Publisher<Boolean>,
    onClickAction: () -> Unit,
    private val i18n: I18N,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n),
    platform : JasperPlatform,
    brandImageFlowProvider : JasperImageFlowProvider
    ) : MutableViewModel(), JasperTvHeaderViewModel {


    /**
     * The same presenter, which defaults to one built from i18n, feeds both the factory labels and
     * buildAccessibilityLabel, so they format titles alike.
     */
    private val infoOverlayFactory = InfoOverlayViewModelFactoryImpl(contentMetadataPresenter, platform, brandImageFlowProvider)
    override val contentTitle = infoOverlayFactory.createContentTitle(metadata, isInvalidSeasonTrimEnabled )
    override val liveChannelLogo = infoOverlayFactory.createLiveChannelLogo(metadata)
    // The channel name is hidden while the channel logo is shown or when the name is blank
    override val liveChannelName: LabelViewModel = infoOverlayFactory.createLiveChannelName(metadata).apply {
        // This replaces the blank-only rule the factory set. It reads liveChannelLogo, which must
        // therefore stay declared above this property or it would not be initialized yet.
        hidden = liveChannelLogo.hidden.reverse().safeCombine(text).map(Companion::isLiveChannelNameHidden)
    }
    override val contentMainTitle = infoOverlayFactory.createContentMainTitle(metadata)
    override val contentSeriesSubtitle = infoOverlayFactory.createContentSeriesSubtitle(metadata, isInvalidSeasonTrimEnabled)
    override val schedule = infoOverlayFactory.createSchedule(metadata)


    /**
     * The mapped pair holds a plain JasperContentMetadata, so filterValue turns the state stream
     * into bare metadata values before they are combined with the trim flag.
     */
    override var accessibilityLabel: Publisher<String> =
        metadata.filterValue().safeCombine(isInvalidSeasonTrimEnabled).map { accessibilityLabelOf(this, it) }
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_HEADER_HINT)
        )
    )

    /**
     * Each press of the action invokes the onClickAction callback given to the constructor.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { onClickAction() })

    private fun buildAccessibilityLabel(contentMetadata: JasperContentMetadata, isInvalidSeasonTrimEnabled: Boolean): String {
        val startTime = contentMetadata.scheduleStartTime
        val endTime = contentMetadata.scheduleEndTime
        val channelName = contentMetadata.channelName
        val language = contentMetadata.translationLanguage

        // Schedule speech needs both times present and live content; a missing start or end time
        // drops it silently.
        val scheduleString = if (startTime != null && endTime != null && contentMetadata.isLive) {
            JasperContentMetadataPresenter.getTimeOfDayAccessibilityString(startTime, endTime, language, i18n)
        } else ""
        // The broadcast prefix and the channel-name phrase are added only for live content with a
        // non-blank channel name.
        val channelText = if (!channelName.isNullOrBlank() && contentMetadata.isLive)
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_BROADCAST) + " " +
                    i18n.t(
                        JasperKWordTranslation.ACCESSIBILITY_BROADCAST_CHANNEL_NAME,
                        Pair("channelName", channelName)
                    )
         else ""

        val subtitle = contentMetadataPresenter.subtitleWithSeasonAndEpisodeForAccessibility(contentMetadata, isInvalidSeasonTrimEnabled)
        // Empty parts leave their separators behind, and trim only removes outer spaces. Example:
        // mainTitle "News" with every other part empty gives "News,   ", which trims to "News,".
        return "${contentMetadata.mainTitle.orEmpty()}, ${subtitle} ${channelText} ${scheduleString}".trim()
    }

    override val accessibilityRole = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON))

    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = just(
        JasperAndroidTvViewModelAccessibilityHint(
            ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_HEADER_ANDROID_TV_HINT)
            ),
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
        )
    )

    /**
     * The tooltip text is a single fixed translation that never changes with the metadata.
     */
    override val tooltip: LabelViewModel = label { bindTooltip(this@TvHeaderViewModelImpl, this) }

    private companion object {
        private fun accessibilityLabelOf(self: TvHeaderViewModelImpl, it: Pair<JasperContentMetadata, Boolean>) =
            self.buildAccessibilityLabel(it.first, it.second)

        private fun bindTooltip(self: TvHeaderViewModelImpl,model: MutableLabelViewModel) {
            model.text = just(self.i18n.get(JasperKWordTranslation.TOOLTIP_INFO))
        }

        /**
         * The first value is the reversed logo-hidden flag, so true here means the logo is shown.
         * The name is hidden then, or when its text is blank.
         */
        private fun isLiveChannelNameHidden(it: Pair<Boolean, String>): Boolean {
            val (logoAreHidden, renederedText) = it
            return logoAreHidden || renederedText.isBlank()
        }
    }
}
