/*
 * Decides once, at construction, which parts of a widget header show, using the configured header,
 * a fallback title, the subtitle parameters and the pending flag. The same flags drive both the
 * label and image view models and the Compose content flow, so the two presentations agree. A tap
 * on the sponsor logo goes to the header listener together with the widgets listener. Nothing is
 * recomputed afterwards, because the content is built from construction-time values only.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.extensions.replace
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.SportsHtmlLabelViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRawValueSportsHtmlLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.widgetheader.WidgetHeaderContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.reactivestreams.Publisher

class WidgetHeaderViewModelImpl(
    header: Widget.Header?,
    title: String?,
    parameters: Map<String, String>? = emptyMap(),
    isPending: Boolean,
    widgetsListener: WidgetsListener,
    widgetHeaderListener: WidgetHeaderListener?): MutableViewModel(), WidgetHeaderViewModel {

    // <editor-fold desc="Title">

    private val titleText: String? = header?.title ?: title

    /**
     * The title argument is used only when header.title is null. An empty header title stays
     * empty, so the title is hidden even if a title argument was given.
     */
    private val titleEmpty: Boolean = titleText.isNullOrEmpty()

    override val title: LabelViewModel = MutableRawValueLabelViewModel(
            rawText = titleText,
            rawHidden = titleEmpty
        )

    // </editor-fold>

    // <editor-fold desc="Subtitle">

    // Replaces the {{key}} placeholders of the subtitle with the parameter values
    private val subtitleText: String? = header?.subtitle?.let { subtitle ->
        parameters?.let { subtitle.replace(it.mapKeys { entry -> "{{${entry.key}}}" }) }
    }

    /**
     * Keys are wrapped before replacement; for example, the parameter team becomes {{team}}. When
     * parameters is passed as null, the header is null or the subtitle is null, subtitleText is
     * null and the subtitle is hidden.
     */
    private val subtitleEmpty: Boolean = subtitleText.isNullOrEmpty()

    override val subtitle: SportsHtmlLabelViewModel = MutableRawValueSportsHtmlLabelViewModel(
        rawHtmlText = subtitleText,
        rawHidden = subtitleEmpty
    )

    // </editor-fold>

    // <editor-fold desc="Title Logo">

    private val titleLogoHidden: Boolean = header == null ||
        !header.showTitleLogo ||
        header.titleLogoUrl.isNullOrEmpty() ||
        isPending

    /**
     * The title logo is hidden when there is no header, when showTitleLogo is false, when the URL
     * is null or empty, or while the widget is pending.
     */
    override val titleLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = header?.titleLogoUrl,
        rawHidden = titleLogoHidden
    )

    // </editor-fold>

    // <editor-fold desc="Sponsor Title">

    private val sponsorTitleHidden: Boolean = header == null ||
        !header.showSponsorLogo ||
        header.sponsorTitle.isNullOrBlank() ||
        header.sponsorLogoUrl.isNullOrEmpty() ||
        isPending

    /**
     * One flag hides both the sponsor title and the sponsor logo. Both need showSponsorLogo, a
     * non-blank sponsor title, a non-empty logo URL and a state that is not pending, so a logo URL
     * paired with a blank title hides the logo as well.
     */
    override val sponsorTitle: LabelViewModel = MutableRawValueLabelViewModel(
            rawText = header?.sponsorTitle,
            rawHidden = sponsorTitleHidden
        )

    // </editor-fold>

    // <editor-fold desc="Sponsor Logo">

    override val sponsorLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = header?.sponsorLogoUrl,
        rawAction =
            if (widgetHeaderListener !== null) {
                // The tap passes the header and the widgets listener given to the constructor to
                // the header listener.
                ViewModelAction { widgetHeaderListener.onWidgetHeaderSponsorLogoTapped(header, widgetsListener) }
            } else {
                // Without a header listener, the sponsor image gets no tap action.
                null
            },
        rawHidden = sponsorTitleHidden
    )

    // </editor-fold>

    override var hidden: Publisher<Boolean>

    /**
     * Runs after the hidden flags above are initialised. The subtitle is not considered, so a
     * header that has only a subtitle is hidden.
     */
    init {
        hidden = just(titleEmpty && titleLogoHidden && sponsorTitleHidden)
    }

    /**
     * The same parts for the Compose header: each one only while it isn't hidden, and Hidden when
     * the whole header is (title, logo and sponsor all hidden). The sponsor logo's button reports
     * its tap as the image's action does.
     */
    override val content: StateFlow<WidgetHeaderContent> = MutableStateFlow(
        if (titleEmpty && titleLogoHidden && sponsorTitleHidden) {
            // Uses the same condition as hidden, so both presentations hide together.
            WidgetHeaderContent.Hidden
        } else {
            // Each part is null while its flag hides it. The subtitle shows whenever it has text,
            // even though it does not keep the header visible by itself.
            WidgetHeaderContent.Data(
                title = titleText.takeUnless { titleEmpty },
                titleLogo = header?.titleLogoUrl?.takeUnless { titleLogoHidden }?.let { PilotRemoteImage(it) },
                subtitle = subtitleText.takeUnless { subtitleEmpty },
                sponsorText = header?.sponsorTitle?.takeUnless { sponsorTitleHidden },
                sponsorLogoButton = header?.sponsorLogoUrl?.takeUnless { sponsorTitleHidden }?.let { url ->
                    PilotButton({ PilotRemoteImage(url) }) {
                        // Unlike the sponsor image, this button exists even without a header
                        // listener, in which case the tap does nothing.
                        widgetHeaderListener?.onWidgetHeaderSponsorLogoTapped(header, widgetsListener)
                    }
                },
            )
        }
    )
}
