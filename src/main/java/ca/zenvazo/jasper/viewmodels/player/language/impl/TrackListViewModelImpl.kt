/*
 * Builds the two option lists of a player language panel: one for audio tracks and one for text
 * tracks. Each list combines its track publishers with content metadata, the current selection,
 * the UI language and per-language configuration. Every emission is mapped into fresh option item
 * view models that carry display names and a selected flag. Each item's tap handler calls a
 * companion function that closes the panel, returns early when the choice is unchanged, updates
 * selection through JasperTextTrackSelectionHelper and reports a user interaction. Text tracks
 * pass through sortByLanguage and appendOffOption, and forced narrative tracks are kept out of the
 * visible list.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackNameHelper.textTrackDisplayName
import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackNameHelper.trackLanguageAccessibilityLabel
import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackNameHelper.trackLanguageDisplayName
import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.language.appendOffOption
import ca.zenvazo.jasper.viewmodels.player.language.sortByLanguage
import ca.zenvazo.jasper.viewmodels.player.language.JasperTrackListViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.impl.OptionListItemViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

/**
 * Every input is a publisher or a callback, so the lists are rebuilt from whatever the publishers
 * emit rather than read once. The two close actions and areTextTracksHidden are optional: when
 * they are null, no panel is closed on a tap and the text list's hidden state is left as
 * MutableListViewModel sets it.
 */
class TrackListViewModelImpl(
    platform: JasperPlatform,
    setImageResource: JasperImageResource,
    shouldHighlightSelected: Boolean,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    areTextTracksHidden: Publisher<Boolean>? = null,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    audioTracks: Publisher<List<BaseAudioTrack>>,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    uiLanguage: Publisher<JasperUILanguage>,
    configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>>,
    onExtraAudioTrackSelection: (JasperPlayerTrack.ExtraAudio) -> Unit,
    setTextTrack: (JasperPlayerTrack.Text) -> Unit,
    setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
    closeAudioPanelAction: (() -> Unit)? = null,
    closeTextTrackPanelAction: (() -> Unit)? = null,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    i18N: I18N,
) : MutableViewModel(), JasperTrackListViewModel {
    /**
     * The whole audio list is rebuilt on each combined emission, and the items are new instances
     * every time. The selected state therefore comes from selectedAudioTrack, not from the items.
     * mapNotNull drops any BaseAudioTrack that is neither Audio nor ExtraAudio.
     */
    override val audioTracksList = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        // mapData turns the metadata into a language string while keeping the DataState wrapper,
        // so later code reads it with value(), and that result may be null.
        elements = safeCombine(
            audioTracks,
            contentMetadata.mapData(::resolveAudioLanguage),
            selectedAudioTrack,
            uiLanguage,
            configuration,
        ).map { (audioTracks, contentLanguage, selectedTrack, uiLanguage, languageConfiguration) ->
            audioTracks.mapNotNull { track ->
                when (track) {
                    is JasperPlayerTrack.Audio -> {
                        // Both the visible name and the accessibility label fall back to the
                        // translated undefined-language text through default.
                        val trackName = track.trackLanguageDisplayName(
                            default = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N = i18N,
                            uiLanguage = uiLanguage,
                            configuration = languageConfiguration,
                            originalLanguage = contentLanguage.value(),
                            platform = platform,
                        )
                        val trackAccessibilityName = track.trackLanguageAccessibilityLabel(
                            default = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N = i18N,
                            uiLanguage = uiLanguage,
                            configuration = languageConfiguration,
                            originalLanguage = contentLanguage.value(),
                        )
                        // Selection is plain equality with the track the selectedAudioTrack
                        // publisher emitted for this rebuild.
                        val isSelected = (selectedTrack == track)
                        OptionListItemViewModelImpl(
                            setImageResource,
                            shouldHighlightSelected,
                            i18N,
                            trackName,
                            trackAccessibilityName,
                            isSelected,
                            platform,
                        ) {
                            // The handler captures selectedTrack and contentLanguage from this
                            // emission, so a tap compares against the selection as it stood when
                            // the list was last built.
                            onAudioTrackSelected(
                                closeAudioPanelAction,
                                selectedTrack,
                                track,
                                textTracks,
                                selectedTextTrack,
                                setTextTrack,
                                setAudioTrack,
                                onUserInteraction,
                                contentLanguage,
                            )
                        }
                    }
                    is JasperPlayerTrack.ExtraAudio -> {
                        val trackName = track.trackLanguageDisplayName(
                            default = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N = i18N,
                            uiLanguage = uiLanguage,
                            configuration = languageConfiguration,
                            originalLanguage = contentLanguage.value(),
                            platform = platform,
                        )
                        val trackAccessibilityName = track.trackLanguageAccessibilityLabel(
                            default = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N = i18N,
                            uiLanguage = uiLanguage,
                            configuration = languageConfiguration,
                        )
                        // ExtraAudio items are always built with isSelected false, because
                        // selectedAudioTrack only carries Audio tracks.
                        OptionListItemViewModelImpl(
                            setImageResource,
                            shouldHighlightSelected,
                            i18N,
                            trackName,
                            trackAccessibilityName,
                            false,
                            platform,
                        ) {
                            // Unlike the Audio branch, this does not close the panel and does not
                            // check whether the track is already selected.
                            onExtraAudioTrackSelected(
                                onUserInteraction,
                                contentLanguage,
                                track,
                                onExtraAudioTrackSelection,
                            )
                        }
                    }
                    else -> null
                }
            }
        }
    }

    override val textTracksList = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        // The sorted stream is recomputed only when the UI language or the configuration actually
        // changes, and switchMap drops the previous sorted stream. shared() lets this one stream
        // feed both the list elements and every tap handler.
        val sortedTextTracks = safeCombine(uiLanguage, configuration)
            .distinctUntilChanged()
            .switchMap {
                sortedTextTracks(textTracks, i18N, it)
            }.distinctUntilChanged()
            .shared()
        // hidden is replaced only when a publisher was given.
        if (areTextTracksHidden != null) {
            this.hidden = areTextTracksHidden
        }
        // Text items get no accessibility label, unlike audio items. FORCED_NARRATIVES tracks stay
        // in sortedTextTracks and are only removed from the displayed rows.
        this.elements =
            safeCombine(
                sortedTextTracks,
                contentMetadata.mapData(::resolveTextLanguage),
                selectedTextTrack,
                uiLanguage,
                configuration,
            ).map { (sortedTracks, contentLanguage, selectedTrack, uiLanguage, languageConfiguration) ->
                sortedTracks
                    .filter { it.subtitleType != JasperPlayerSubtitleType.FORCED_NARRATIVES }
                    .map { track ->
                        val trackName = track.textTrackDisplayName(
                            i18N = i18N,
                            uiLanguage = uiLanguage,
                            configuration = languageConfiguration,
                        )
                        // Uses the forced-narrative rule below, not plain equality. With a forced
                        // narrative track selected, the none row shows as selected.
                        val isSelected = isTextTrackSelected(selectedTrack, track)
                        OptionListItemViewModelImpl(
                            setImageResource,
                            shouldHighlightSelected,
                            i18N,
                            trackName,
                            isSelected = isSelected,
                            platform = platform,
                        ) {
                            // The outer instance is passed so that the companion function can call
                            // the private isTextTrackSelected.
                            onTextTrackSelected(
                                closeTextTrackPanelAction,
                                this@TrackListViewModelImpl,
                                selectedTrack,
                                track,
                                sortedTextTracks,
                                selectedAudioTrack,
                                setTextTrack,
                                onUserInteraction,
                                contentLanguage,
                            )
                        }
                    }
            }
    }

    companion object {
        /**
         * Prefers the spoken language. For example, a spokenLanguage of null and a contentLanguage
         * of "fr" gives "fr", and both null gives null.
         */
        private fun resolveAudioLanguage(metadata: JasperContentMetadata): String? {
            return metadata.spokenLanguage ?: metadata.contentLanguage
        }

        private fun onAudioTrackSelected(
            closeAction: (() -> Unit)?,
            selectedTrack: JasperPlayerTrack.Audio?,
            track: BaseAudioTrack,
            textTracks: Publisher<List<JasperPlayerTrack.Text>>,
            selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
            setTextTrack: (JasperPlayerTrack.Text) -> Unit,
            setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            contentLanguage: DataState<String?, Throwable>,
        ) {
            // The panel is closed before the early return, so tapping the current track still
            // closes it.
            closeAction?.invoke()
            // Select the track only if selection changed
            if (selectedTrack == track) {
                return
            }
            // Only the Audio branch calls this function, so the cast holds, and it smart-casts
            // track for the calls below.
            track as JasperPlayerTrack.Audio
            // The text track is adjusted for the new audio language before the audio track itself
            // is set.
            JasperTextTrackSelectionHelper.setForcedNarrativeTrackByAudioSelection(
                textTracks = textTracks,
                selectedTextTrack = selectedTextTrack,
                audioTrackLanguage = track.language,
                setTextTrack = setTextTrack,
            )
            setAudioTrack(track)
            // The reported language is the content language when the DataState holds one,
            // otherwise the tapped track's language.
            onUserInteraction(UserInteractionFactory.audioTrackChange(contentLanguage.value() ?: track.language, track))
        }

        private fun onExtraAudioTrackSelected(
            onUserInteraction: (JasperUserInteraction) -> Unit,
            contentLanguage: DataState<String?, Throwable>,
            track: JasperPlayerTrack.ExtraAudio,
            onExtraAudioTrackSelection: (JasperPlayerTrack.ExtraAudio) -> Unit,
        ) {
            // The interaction is reported before the selection is handed to the callback, using
            // the same language fallback as for Audio tracks.
            onUserInteraction(
                UserInteractionFactory.audioTrackChange(
                    contentLanguage.value() ?: track.language,
                    track,
                ),
            )
            onExtraAudioTrackSelection(track)
        }

        /**
         * Same rule as resolveAudioLanguage: spoken language first, then content language.
         */
        private fun resolveTextLanguage(metadata: JasperContentMetadata): String? {
            return metadata.spokenLanguage ?: metadata.contentLanguage
        }

        private fun onTextTrackSelected(
            closeAction: (() -> Unit)?,
            trackListViewModelImpl: TrackListViewModelImpl,
            selectedTrack: JasperPlayerTrack.Text,
            track: JasperPlayerTrack.Text,
            sortedTextTracks: Publisher<List<JasperPlayerTrack.Text>>,
            selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
            setTextTrack: (JasperPlayerTrack.Text) -> Unit,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            contentLanguage: DataState<String?, Throwable>,
        ) {
            // As with audio, the close happens even when the early return below is taken.
            closeAction?.invoke()
            // Select the track only if selection changed
            if (trackListViewModelImpl.isTextTrackSelected(selectedTrack, track)) {
                return
            }
            // Receives the sorted stream that includes the off option, the tapped track, the
            // selection it replaces and the audio selection publisher, and calls setTextTrack
            // through these.
            JasperTextTrackSelectionHelper.setTextTrackByTextSelection(
                textTracks = sortedTextTracks,
                selectedTextTrack = track,
                currentTextTrack = selectedTrack,
                selectedAudioTrack = selectedAudioTrack,
                setTextTrack = setTextTrack,
            )
            onUserInteraction(UserInteractionFactory.textTrackChange(contentLanguage.value() ?: track.language, track))
        }

        /**
         * it is the pair that safeCombine emits from uiLanguage and configuration. first is the UI
         * language and second is the configuration map.
         */
        private fun sortedTextTracks(
            publisher: Publisher<List<JasperPlayerTrack.Text>>,
            i18N: I18N,
            it: Pair<JasperUILanguage, Map<String, JasperLanguageSpecificConfiguration>>,
        ) = publisher.sortByLanguage(
            i18N = i18N,
            uiLanguage = it.first,
            configuration = it.second,
        ).appendOffOption()
    }

    /**
     * True when the tapped track equals the selection, or when the selection is a forced narrative
     * track and the tapped row is none. In that case, tapping off only closes the panel.
     */
    private fun isTextTrackSelected(
        selectedTrack: JasperPlayerTrack.Text,
        track: JasperPlayerTrack.Text,
    ) = isForcedNarrativeNone(selectedTrack, track) || selectedTrack == track

    /**
     * Lets a forced narrative selection, which is hidden from the list, appear to the user as the
     * off option.
     */
    private fun isForcedNarrativeNone(
        selectedTrack: JasperPlayerTrack.Text,
        track: JasperPlayerTrack.Text,
    ) = selectedTrack.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES &&
        track == JasperPlayerTrack.Text.none
}
