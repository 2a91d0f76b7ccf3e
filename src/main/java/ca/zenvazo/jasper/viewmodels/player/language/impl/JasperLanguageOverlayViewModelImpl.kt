/*
 * Holds the shared parts of the player's language overlay for both the list-based and the
 * picker-based variants. It builds the title, section labels, close button and captions-styling
 * button from I18N strings and image resources. It also prepares the caption track stream and
 * visibility flags that subclasses reuse. Platform data, casting and caller-given flags decide
 * whether the styling button shows. Both button actions and the overlay's own action end by
 * calling closeAction. The two display-name helpers turn a track into a localized label, with a
 * separate path for the off caption track.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebBrowser
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.language.appendOffOption
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Abstract: subclasses supply the audio and text track views, and read textTracksWithOffOption,
 * areTextTracksHidden and the name helpers.
 */
abstract class JasperLanguageOverlayViewModelImpl constructor(
    platformInformation: JasperPlatformInformation,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    isClosedCaptionsDisabled: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    isStylingAllowed: Boolean,
    private val i18N: I18N,
    openClosedCaptionsStyleModalAction: () -> Unit,
    closeAction: () -> Unit
) : MutableViewModel(),
    JasperLanguageOverlayViewModel {

    /**
     * Shared with subclasses so every view of the caption tracks works from the same list, built
     * by appendOffOption.
     */
    internal val textTracksWithOffOption = textTracks.appendOffOption()
    internal val areTextTracksHidden = isClosedCaptionsDisabled
    /**
     * False on Safari or on iOS, whatever the caller passes as isStylingAllowed.
     */
    private val isStylingSupported =
        platformInformation.webBrowser != JasperPlatformWebBrowser.SAFARI &&
            platformInformation.webMobileOS != JasperPlatformWebMobileOS.IOS

    /**
     * Declared var, so the overlay follows the floating state only until something assigns another
     * publisher.
     */
    override var hidden: Publisher<Boolean> = isFloating

    override val titleIcon: MutableImageViewModel = image(JasperImageResource.LANGUAGE_BUTTON)

    override val overlayTitle: LabelViewModel = label {
        text = just(i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_TITLE))
    }

    override val audioTitle: LabelViewModel = label {
        text = just(i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TITLE))
    }

    override val closedCaptionsTitle: LabelViewModel = label {
        text = just(i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE))
        // The captions heading hides whenever closed captions are disabled.
        hidden = areTextTracksHidden
    }

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction { closeAction() }
    )

    override val closeButton: ButtonViewModel = button {
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_LANGUAGE_BUTTON))
        imageResource = just(StateSelector(
            JasperImageResource.CLOSE_BUTTON,
            JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        ))
        action = just(ViewModelAction { closeAction() })
    }

    override val closedCaptionsStylingButton: ButtonViewModel = button {
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_CLOSED_CAPTIONS_STYLING_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSED_CAPTIONS_STYLING_BUTTON,
                JasperImageResource.CLOSED_CAPTIONS_STYLING_BUTTON_HIGHLIGHTED
            )
        )
        text = just(i18N.get(JasperKWordTranslation.LANGUAGES_CLOSED_CAPTIONS_STYLING))
        // The modal is opened first and the overlay is then closed, so tapping styling always
        // leaves the language panel.
        action = just(ViewModelAction {
            openClosedCaptionsStyleModalAction()
            closeAction()
        })
        // Shows only when all three hold: not casting, styling allowed by the caller, and a
        // supported platform. For example, casting false and allowed true on Safari still gives
        // hidden = true.
        hidden = isCasting.map { casting ->
            casting || !isStylingAllowed || !isStylingSupported
        }
    }

    /**
     * The off track gets the captions-off label. Any other caption track gets its language name,
     * with the undefined-captions label as the fallback.
     */
    internal fun textTrackDisplayName(textTrack: JasperPlayerTrack.Text): String {
        return if (textTrack == JasperPlayerTrack.Text.none) {
            i18N.get(JasperKWordTranslation.LANGUAGES_CAPTIONS_OFF)
        } else {
            trackLanguageDisplayName(
                track = textTrack,
                default = i18N.get(JasperKWordTranslation.LANGUAGES_CAPTIONS_UNDEFINED)
            )
        }
    }

    /**
     * Only the English and French codes map to labels; any other language keeps the default. The
     * track language is lowercased before comparing, so a code with upper-case letters would never
     * match. A described-video audio track gets the abbreviation appended in parentheses. A French
     * described track thus reads as the French label, a space, then the abbreviation in
     * parentheses.
     */
    internal fun trackLanguageDisplayName(track: JasperPlayerTrack, default: String): String {
        var name = default
        val language = track.language.lowercase()
        if (language == JasperLanguage.EN.code) {
            name = i18N.get(JasperKWordTranslation.LANGUAGES_ENGLISH_LABEL)
        } else if (language == JasperLanguage.FR.code) {
            name = i18N.get(JasperKWordTranslation.LANGUAGES_FRENCH_LABEL)
        }
        if (track is JasperPlayerTrack.Audio && track.isDescribedVideo) {
            name += " (${i18N.get(JasperKWordTranslation.DESCRIBED_VIDEO_ABBREVIATION)})"
        }
        return name
    }
}
