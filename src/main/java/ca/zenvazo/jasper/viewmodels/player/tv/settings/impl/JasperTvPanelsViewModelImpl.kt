/*
 * Builds three TV settings panels, for audio tracks, text tracks and playback speed, from
 * publishers of the available choices, publishers of the current choice, and callbacks. For each
 * panel, safeCombine joins the choices with the current choice to produce both the option items
 * and the selected index. Each option's action first closes its panel and then applies the choice.
 * Track lists are sorted by language and shared, so the item list and the index are computed over
 * the same ordering.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.language.appendOffOption
import ca.zenvazo.jasper.viewmodels.player.language.sortedByLanguage
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedOptionsTV
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.option.JasperTvPanelOptionListItemViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class JasperTvPanelsViewModelImpl(
    private val i18N: I18N,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    playbackSpeeds: Publisher<JasperPlaybackSpeedOptionsTV>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    setTextTrack: (JasperPlayerTrack.Text) -> Unit,
    selectedPlaybackSpeed: Publisher<Float>,
    setPlaybackSpeed: (Float, Boolean) -> Unit,
    closeAudioAction: () -> Unit,
    closeClosedCaptionAction: () -> Unit,
    closePlaybackSpeedAction: () -> Unit,
    isClosedCaptionsEnabled: Publisher<Boolean>,
    isPlaybackSpeedEnabled: Publisher<Boolean>,
) : JasperTvPanelsViewModel {

    /**
     * Shared because both audioOptions and audioSelectedIndex subscribe to this sorted list.
     */
    private val sortedAudioTracks = audioTracks.sortedByLanguage().shared()

    /**
     * appendOffOption runs after sorting, so whatever it adds is not reordered by language and is
     * counted by textSelectedIndex like any other entry.
     */
    private val sortedTextTracks = textTracks
        .sortedByLanguage()
        .appendOffOption()
        .shared()

    /**
     * Rebuilt whenever the track list or the selected track emits, and an item is marked selected
     * when its track equals the selected one. The undefined-language label is passed as the
     * fallback name for tracks with no usable language.
     */
    private val audioOptions = sortedAudioTracks
        .safeCombine(selectedAudioTrack)
        .map { (list, audio) ->
            list.map { track ->
                JasperTvPanelOptionListItemViewModelImpl(
                    optionLabel = track.trackLanguageDisplayName(i18N, i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL)),
                    isSelected = audio == track
                ) {
                    // Each closure captures its own track, so picking an item sets that item's
                    // track no matter what the selection is when it runs.
                    closeAudioAction()
                    setAudioTrack(track)
                }
            }
        }
    private val textOptions = sortedTextTracks
        .safeCombine(selectedTextTrack)
        .map { (list, text) ->
            list.map { track ->
                JasperTvPanelOptionListItemViewModelImpl(
                    optionLabel = track.displayName(i18N),
                    isSelected = text == track
                ) {
                    closeClosedCaptionAction()
                    setTextTrack(track)
                }
            }
        }
    /**
     * Matching uses exact Float equality between each option's value and the selected speed, so a
     * selected speed not in the list marks no item.
     */
    private val playbackSpeedOptions = playbackSpeeds
        .safeCombine(selectedPlaybackSpeed)
        .map { (data, selectedSpeed) ->
            data.options.map {
                JasperTvPanelOptionListItemViewModelImpl(
                    it.label,
                    it.value == selectedSpeed
                ) {
                    closePlaybackSpeedAction()
                    // The Boolean argument is always false when the speed is set from this panel.
                    setPlaybackSpeed(it.value, false)
                }
            }
        }

    /**
     * indexOfFirst gives the position in the sorted list, for example 1 for a French track in
     * [English, French], or -1 when the selected track is absent, and the panel receives that
     * value unchanged.
     */
    private val audioSelectedIndex: Publisher<Int> = sortedAudioTracks.safeCombine(selectedAudioTrack)
        .map { (list, selectedAudio) -> list.indexOfFirst { it == selectedAudio } }
    private val textSelectedIndex: Publisher<Int> = sortedTextTracks.safeCombine(selectedTextTrack)
        .map { (list, selectedText) -> list.indexOfFirst { it == selectedText } }
    private val playbackSpeedSelectedIndex: Publisher<Int> =
        playbackSpeeds.safeCombine(selectedPlaybackSpeed)
            .map { (options, selectedSpeed) -> options.options.indexOfFirst { it.value == selectedSpeed } }

    /**
     * The audio panel's hidden stream is just(false), so it never hides, while the other two
     * panels hide when their enabled flag is false, through reverse.
     */
    override val audioTracksPanel = JasperTvPanelOverlayViewModelImpl(
        imageResource = JasperImageResource.TV_PANEL_AUDIO_ICON,
        titleText = i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_TITLE),
        elements = audioOptions,
        currentSelectedIndex = audioSelectedIndex,
        hidden = just(false)
    )

    override val textTracksPanel = JasperTvPanelOverlayViewModelImpl(
        imageResource = JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON,
        titleText = i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE),
        elements = textOptions,
        currentSelectedIndex = textSelectedIndex,
        hidden = isClosedCaptionsEnabled.reverse()
    )

    override val playbackSpeedPanel = JasperTvPanelOverlayViewModelImpl(
        imageResource = JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON,
        titleText = i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE),
        elements = playbackSpeedOptions,
        currentSelectedIndex = playbackSpeedSelectedIndex,
        hidden = isPlaybackSpeedEnabled.reverse()
    )
}
