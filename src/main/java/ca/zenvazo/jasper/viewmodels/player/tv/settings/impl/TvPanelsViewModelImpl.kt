/*
 * Builds the TV settings panels for audio, captions and playback speed, plus a captions styler
 * overlay, from reactive streams of tracks, languages and speeds. Regular and extra audio tracks
 * are merged, then sorted again whenever the initial playback language, UI language or
 * configuration changes. Text tracks are sorted by language and get an off option. The track list
 * view model turns tracks into selectable rows, and audio selections go through handlers here that
 * may close the panel and reload content instead of just switching tracks. Each panel pairs its
 * rows with a stream giving the selected row's index.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.advertising.helper.JasperExtraAudioTracksHelper
import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.language.appendOffOption
import ca.zenvazo.jasper.viewmodels.player.language.sortAudioTracks
import ca.zenvazo.jasper.viewmodels.player.language.sortByLanguage
import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackListViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedOptionsTV
import ca.zenvazo.jasper.viewmodels.player.settings.impl.OptionListItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvCaptionsStylerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel

import org.reactivestreams.Publisher

/**
 * Callbacks passed in run only in response to row selections or the captions extra button. The
 * publishers are composed into derived streams here rather than read once.
 */
class TvPanelsViewModelImpl(
    platform: JasperPlatform,
    i18N: I18N,
    userSettingsUseCase: JasperUserSettingsUseCase,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    playbackSpeeds: Publisher<JasperPlaybackSpeedOptionsTV>,
    initialPlaybackLanguage: Publisher<String>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>,
    updateContentWithExtraAudioTrack: (track: JasperPlayerTrack.ExtraAudio) -> Unit,
    updateContentOnAudioCodecChanged: (track: JasperPlayerTrack.Audio) -> Unit,
    setAudioTrack: (track: JasperPlayerTrack.Audio) -> Unit,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    setTextTrack: (track: JasperPlayerTrack.Text) -> Unit,
    selectedPlaybackSpeed: Publisher<Float>,
    setPlaybackSpeed: (speed: Float, userTriggered: Boolean) -> Unit,
    closeAudioPanelAction: () -> Unit,
    closeTextTrackPanelAction: () -> Unit,
    closePlaybackSpeedPanelAction: () -> Unit,
    openTvCaptionsStyler: () -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    isTextTrackEnabled: Publisher<Boolean>,
    isTextTrackAvailable: Publisher<Boolean>,
    isPlaybackSpeedEnabled: Publisher<Boolean>,
    uiLanguage: Publisher<JasperUILanguage>,
    configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>>
) : JasperTvPanelsViewModel {

    // One stream holding both the player's audio tracks and the extra audio tracks; it is the
    // source that gets re-sorted below.
    private val combinedAudioTracks = JasperExtraAudioTracksHelper.combineAudioTracks(audioTracks, extraAudioTracks)

    // The first distinctUntilChanged stops an identical language and configuration triple from
    // restarting switchMap and rebuilding the sort. switchMap drops the previous sorted stream
    // when any input changes. The second distinctUntilChanged suppresses identical sorted lists.
    // shared lets the track list view model and selectedAudioTrackIndex read one upstream.
    private val sortedAudioTracks: Publisher<List<BaseAudioTrack>> = initialPlaybackLanguage
        .safeCombine(uiLanguage, configuration)
        .distinctUntilChanged()
        .switchMap { (initialPlaybackLanguage, uiLanguage, config) ->
            combinedAudioTracks.sortAudioTracks(initialPlaybackLanguage, i18N, uiLanguage, config)
        }
        .distinctUntilChanged()
        .shared()

    // Sorted by UI language and configuration, with the off option appended. It feeds only
    // selectedTextTrackIndex; the text rows themselves are built from the unsorted textTracks
    // given to the track list view model.
    private val sortedTextTracks: Publisher<List<JasperPlayerTrack.Text>> =
        uiLanguage.safeCombine(configuration)
            .distinctUntilChanged()
            .switchMap { (uiLanguage, config) ->
                textTracks.sortByLanguage(i18N, uiLanguage, config).appendOffOption().shared()
            }

    // Gets the sorted audio list so audio rows follow the sort order. Audio selections are wrapped
    // so they pass through onAudioTrackSelected, and extra audio selections through
    // onExtraAudioSelected. Highlighting is off; the selected icon marks the current row instead.
    private val trackListViewModel = TrackListViewModelImpl(
        platform = platform,
        setImageResource = JasperImageResource.TV_PANEL_SELECTED_ICON,
        shouldHighlightSelected = false,
        contentMetadata = contentMetadata,
        textTracks = textTracks,
        audioTracks = sortedAudioTracks,
        selectedTextTrack = selectedTextTrack,
        selectedAudioTrack = selectedAudioTrack,
        uiLanguage = uiLanguage,
        configuration = configuration,
        onExtraAudioTrackSelection = { onExtraAudioSelected(closeAudioPanelAction, updateContentWithExtraAudioTrack, it) },
        setTextTrack = setTextTrack,
        setAudioTrack = { onAudioTrackSelected(platform, selectedAudioTrack, setAudioTrack, closeAudioPanelAction, updateContentOnAudioCodecChanged, it) },
        closeAudioPanelAction = closeAudioPanelAction,
        closeTextTrackPanelAction = closeTextTrackPanelAction,
        onUserInteraction = onUserInteraction,
        i18N = i18N
    )

    // Rows are rebuilt every time either the speed options or the selected speed emits. isSelected
    // uses exact Float equality: with options 0.5, 1.0 and 1.5 and a selected 1.0, only the second
    // row is selected. Selecting a row closes the panel before setting the speed, and passes false
    // for userTriggered.
    private val playbackSpeedOptions = MutableListViewModel<JasperOptionListItemViewModel>()
        .apply {
            elements =
                playbackSpeeds.safeCombine(
                    selectedPlaybackSpeed
                ).map { (playbackSpeeds, selectedSpeed) ->
                    playbackSpeeds.options.map { speed ->
                        OptionListItemViewModelImpl(
                            setImageResource = JasperImageResource.TV_PANEL_SELECTED_ICON,
                            shouldHighlightSelected = false,
                            i18n = i18N,
                            optionLabel = speed.label,
                            isSelected = speed.value == selectedSpeed,
                            platform = platform,
                            onSelectionAction = {
                                closePlaybackSpeedPanelAction()
                                setPlaybackSpeed(speed.value, false)
                            }
                        )
                    }
                }
        }

    // Closes the audio panel first, then hands the extra track to the content update. The track is
    // never passed to setAudioTrack.
    private fun onExtraAudioSelected(
        closeAudioPanelAction: () -> Unit,
        updateContentWithExtraAudioTrack: (JasperPlayerTrack.ExtraAudio) -> Unit,
        audioTrack: JasperPlayerTrack.ExtraAudio
    ) {
        closeAudioPanelAction()
        updateContentWithExtraAudioTrack(audioTrack)
    }

    // On platforms other than web TV the track is set directly. On web TV the decision waits for
    // selectedAudioTrack to emit. If the surround flag differs, for example a stereo track is
    // playing and a surround one is chosen, the panel closes and content is updated for the new
    // codec, without calling setAudioTrack. If the flags match, setAudioTrack runs and the panel
    // stays open.
    private fun onAudioTrackSelected(
        platform: JasperPlatform,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
        closeAudioPanelAction: () -> Unit,
        updateContentOnAudioCodecChanged: (JasperPlayerTrack.Audio) -> Unit,
        audioTrack: JasperPlayerTrack.Audio
    ) {
        // On web TV, a change of surround sound support requires reloading the content
        if (platform == JasperPlatform.WEB_TV) {
            // Nothing happens until the publisher delivers a value, so the comparison uses the
            // track selected at that moment, not at construction.
            Promise.from(selectedAudioTrack)
                .onSuccess { selectedAudio ->
                    if (selectedAudio.isSurroundSound != audioTrack.isSurroundSound) {
                        closeAudioPanelAction()
                        updateContentOnAudioCodecChanged(audioTrack)
                    } else {
                        setAudioTrack(audioTrack)
                    }
                }
        } else {
            setAudioTrack(audioTrack)
        }
    }

    // Matches by equality against the same sorted list the audio rows come from. For example,
    // sorted tracks fr, en, es with en selected gives 1. If the selected track is not in the list,
    // the result is -1.
    private val selectedAudioTrackIndex = sortedAudioTracks.safeCombine(
        selectedAudioTrack
    ).map { (tracks, selectedTrack) ->
        tracks.indexOfFirst { it == selectedTrack }
    }

    // A selected forced-narratives track is compared as the none track, so the off entry's index
    // is reported while only forced subtitles play. Any other unmatched track gives -1.
    private val selectedTextTrackIndex = sortedTextTracks.safeCombine(
        selectedTextTrack
    ).map { (tracks, selectedTrack) ->
        val selectedTrackNormalized = when (selectedTrack.subtitleType) {
            JasperPlayerSubtitleType.FORCED_NARRATIVES -> JasperPlayerTrack.Text.none
            else -> selectedTrack
        }
        tracks.indexOfFirst { it == selectedTrackNormalized }
    }

    // Exact Float comparison against the option values; a selected speed missing from the options
    // gives -1.
    private val selectedPlaybackSpeedIndex =
        playbackSpeeds.safeCombine(selectedPlaybackSpeed).map { (playbackSpeeds, selectedSpeed) ->
            playbackSpeeds.options.indexOfFirst { it.value == selectedSpeed }
        }

    // Always visible, since hidden is a constant false.
    override val audioTracksPanel: JasperTvPanelOverlayViewModel =
        TvPanelOverlayViewModelImpl(
            imageResource = JasperImageResource.TV_PANEL_AUDIO_ICON,
            titleText = i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_TITLE),
            elements = trackListViewModel.audioTracksList.elements,
            currentSelectedIndex = selectedAudioTrackIndex,
            hidden = just(false),
            panelType = JasperPanel.TV_AUDIO,
            i18N = i18N
        )

    // Hidden when either the text track button is disabled or no text track is available. For
    // example, enabled true and available false gives hidden true. Only when both are true is the
    // panel shown. The extra button opens the captions styler.
    override val textTracksPanel: JasperTvPanelOverlayViewModel =
        TvPanelOverlayViewModelImpl(
            imageResource = JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON,
            titleText = i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_TITLE),
            elements = trackListViewModel.textTracksList.elements,
            currentSelectedIndex = selectedTextTrackIndex,
            hidden = isTextTrackEnabled.safeCombine(isTextTrackAvailable).map { (isTextTrackButtonEnabled, isTextTrackAvailable) -> (!isTextTrackButtonEnabled || !isTextTrackAvailable) },
            panelType = JasperPanel.TV_TEXT_TRACK,
            i18N = i18N,
            extraButtonText = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_BUTTON),
            extraButtonAction = openTvCaptionsStyler
        )

    // reverse inverts the flag, so the panel is hidden exactly when playback speed is disabled.
    override val playbackSpeedPanel: JasperTvPanelOverlayViewModel =
        TvPanelOverlayViewModelImpl(
            imageResource = JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON,
            titleText = i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE),
            elements = playbackSpeedOptions.elements,
            currentSelectedIndex = selectedPlaybackSpeedIndex,
            hidden = isPlaybackSpeedEnabled.reverse(),
            panelType = JasperPanel.TV_PLAYBACK_SPEED,
            i18N = i18N
        )

    // Built only from i18n, platform and user settings. It takes none of the track or speed
    // streams used by the other panels.
    override val captionsStylerPanel: JasperTvCaptionsStylerOverlayViewModel =
        TvCaptionsStylerOverlayViewModelImpl(
            i18N = i18N,
            platform = platform,
            userSettingsUseCase = userSettingsUseCase
        )
}
