/*
 * Builds the player's language overlay. The incoming audio tracks are merged with the provider's
 * extra audio tracks and re-sorted against language settings. That sorted stream, the text tracks
 * and the selection callbacks go into a track list view model. Titles, icons and buttons are fixed
 * translated values, apart from streams that control whether they are shown. Closing always goes
 * through closeAction. The `shared()` sorted stream lets the track list and the tvOS menu
 * subscribe to one sorting pipeline.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.advertising.helper.JasperExtraAudioTracksHelper
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.language.JasperTvOSExtraAudioTracksMenuViewModel
import ca.zenvazo.jasper.viewmodels.player.language.sortAudioTracks

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * The audioTracks and textTracks constructor parameters are not stored as fields. They are
 * consumed only while the properties below are initialized.
 */
@Instrumented
class LanguageOverlayViewModelImpl(
    private val i18N: I18N,
    private val languageOverlayDependencies: JasperLanguageOverlayViewModelDependenciesProvider,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    closeAction: () -> Unit,
    openTextTrackStyleModalAction: () -> Unit,
) : MutableViewModel(), JasperLanguageOverlayViewModel {

    /**
     * Kotlin runs property initializers top to bottom. This declaration therefore has to stay
     * above sortedAudioTracks, whose switchMap reads it on every settings change.
     */
    private val combinedAudioTracks = JasperExtraAudioTracksHelper.combineAudioTracks(
        audioTracks,
        languageOverlayDependencies.extraAudioTracks
    )

    // Re-sorts the audio tracks whenever the preferred playback language, UI language or configuration changes
    private val sortedAudioTracks = languageOverlayDependencies.initialPlaybackLanguage.safeCombine(
        languageOverlayDependencies.uiLanguage,
        languageOverlayDependencies.configuration
    ).distinctUntilChanged().switchMap { (initialPlaybackLanguage, uiLanguage, configuration) ->
        combinedAudioTracks.sortAudioTracks(initialPlaybackLanguage, i18N, uiLanguage, configuration)
    }.shared()

    /**
     * The track list receives the sorted audio tracks, not the raw ones. Picking an extra audio
     * track updates the content first and then closes the overlay.
     */
    override val trackListViewModel = TrackListViewModelImpl(
        platform = languageOverlayDependencies.platformInformation.platform,
        setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
        shouldHighlightSelected = true,
        contentMetadata = languageOverlayDependencies.contentMetadata,
        areTextTracksHidden = languageOverlayDependencies.isTextTrackDisabled,
        textTracks = textTracks,
        audioTracks = sortedAudioTracks,
        selectedTextTrack = languageOverlayDependencies.selectedTextTrack,
        selectedAudioTrack = languageOverlayDependencies.selectedAudioTrack,
        uiLanguage = languageOverlayDependencies.uiLanguage,
        configuration = languageOverlayDependencies.configuration,
        onExtraAudioTrackSelection = {
            languageOverlayDependencies.updateContentWithExtraAudioTrack(it)
            closeAction()
        },
        setTextTrack = languageOverlayDependencies.setTextTrack,
        setAudioTrack = languageOverlayDependencies.setAudioTrack,
        onUserInteraction = languageOverlayDependencies.onUserInteraction,
        i18N = i18N
    )

    /**
     * This is built only on first access, so platforms that never read it create no menu. When it
     * is built, it reuses the same shared sorted stream.
     */
    override val tvosExtraAudioTracksMenuViewModel: JasperTvOSExtraAudioTracksMenuViewModel by lazy {
        TvOSExtraAudioTracksMenuViewModelImpl(i18N, sortedAudioTracks, languageOverlayDependencies)
    }

    /**
     * This is read only by the styling button's hidden rule at the end of the class.
     */
    private val isNotIos = languageOverlayDependencies.platformInformation.webMobileOS != JasperPlatformWebMobileOS.IOS

    /**
     * The overlay starts hidden whenever the provider reports it as floating. Because it is a var,
     * it can be replaced later.
     */
    override var hidden = languageOverlayDependencies.isFloating

    override val titleIcon = image(
        imageResource = JasperImageResource.LANGUAGE_BUTTON
    )

    override val overlayTitle = label {
        // i18N.get runs once at construction, and just emits that fixed string. A later uiLanguage
        // change therefore does not retranslate these titles.
        text = just(i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_TITLE))
    }

    override val audioTitle = label {
        text = just(i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TITLE))
    }

    override val textTrackTitle = label {
        text = just(i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE))
        // This uses the same stream as areTextTracksHidden, so the captions title hides together
        // with the caption list.
        hidden = languageOverlayDependencies.isTextTrackDisabled
    }

    /**
     * The overlay-level action does the same as the close button.
     */
    override var action = just(ViewModelAction { closeAction() })

    override val closeButton = button {
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_LANGUAGE_BUTTON))
        // StateSelector pairs a normal image with a highlighted one.
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        action = just(ViewModelAction { closeAction() })
    }

    override val textTrackStylingButton = button {
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_CLOSED_CAPTIONS_STYLING_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.TEXT_TRACK_STYLING_BUTTON,
                JasperImageResource.TEXT_TRACK_STYLING_BUTTON_HIGHLIGHTED
            )
        )
        text = just(i18N.get(JasperKWordTranslation.LANGUAGES_CLOSED_CAPTIONS_STYLING))
        // The styling modal is requested before the overlay closes.
        action = just(ViewModelAction {
            openTextTrackStyleModalAction()
            closeAction()
        })
        // The button is hidden if casting, if styling is disabled, or on iOS. Example: not
        // casting, styling enabled, on Android gives false || false || false, so it is visible.
        // The same case on iOS makes !isNotIos true, so it is hidden.
        hidden = languageOverlayDependencies.isCasting.map { isCasting -> isCasting || !languageOverlayDependencies.isTextTrackStylingEnabled || !isNotIos }
    }
}
