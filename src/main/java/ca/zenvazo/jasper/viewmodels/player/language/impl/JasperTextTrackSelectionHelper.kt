package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal object JasperTextTrackSelectionHelper {
    /**
     * When no text track is selected, or when the selected forced narrative track is in another language than the
     * audio track, we flip on the forced narrative track in the audio track's language, or "none" if there is none.
     *
     */
    internal fun setForcedNarrativeTrackByAudioSelection(
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
        audioTrackLanguage: String,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit
    ) {
        // The check runs from the promise's resolved value, not from every later selection change.
        Promise.from(selectedTextTrack).onSuccess { textTrackAsync ->
            applyForcedNarrativeForSelection(audioTrackLanguage, textTracks, setTextTrack, textTrackAsync)
        }
    }

    private fun applyForcedNarrativeForSelection(
        audioTrackLanguage: String,
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit,
        textTrackAsync: JasperPlayerTrack.Text
    ) {
        // Only "none" or a forced narrative track in another language triggers a change. Regular
        // subtitles and matching forced narratives are kept.
        if (textTrackAsync == JasperPlayerTrack.Text.none ||
            (
                    textTrackAsync.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES &&
                            textTrackAsync.language != audioTrackLanguage
                    )
        ) {
            Promise.from(textTracks).onSuccess { tracks ->
                pickForcedNarrativeTrack(setTextTrack, audioTrackLanguage, tracks)
            }
        }
    }

    private fun pickForcedNarrativeTrack(
        setTextTrack: (JasperPlayerTrack.Text) -> Unit,
        audioTrackLanguage: String,
        tracks: List<JasperPlayerTrack.Text>
    ) {
        // If several tracks match, the first in list order is used. With no match the result is
        // "none", which also turns off a mismatched forced narrative track.
        val targetTrack = tracks.firstOrNull { track ->
            track.language == audioTrackLanguage && track.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES
        }
        setTextTrack(targetTrack ?: JasperPlayerTrack.Text.none)
    }

    /**
     * Usually, when we select a text track, the most appropriate text track is the selected text track.
     * In some cases, when we select the text track "none", we want to select the forced narrative track if it exists
     *
     */
    internal fun setTextTrackByTextSelection(
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        currentTextTrack: JasperPlayerTrack.Text,
        selectedTextTrack: JasperPlayerTrack.Text,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit
    ) {
        // Waits until both the audio track and the text track list have a value before choosing.
        Promise.from(selectedAudioTrack.safeCombine(textTracks)).onSuccess { pair ->
            chooseTextTrackForAudio(currentTextTrack, selectedTextTrack, setTextTrack, pair)
        }
    }

    private fun chooseTextTrackForAudio(
        currentTextTrack: JasperPlayerTrack.Text,
        selectedTextTrack: JasperPlayerTrack.Text,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit,
        pair: Pair<JasperPlayerTrack.Audio, List<JasperPlayerTrack.Text>>
    ) {
        val (audioTrack, textTracks) = pair
        val noTextTrackSelected = selectedTextTrack == JasperPlayerTrack.Text.none
        val audioTrackForcedTextTrack = textTracks.find { track ->
            track.language == audioTrack.language &&
                    track.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES
        }
        // Acts only when the user picks a track other than the current one. The exception is when
        // the user picks "none" and it equals the forced narrative track matching the audio, which
        // is left alone.
        if (selectedTextTrack != currentTextTrack &&
            !(noTextTrackSelected && audioTrackForcedTextTrack == selectedTextTrack)
        ) {
            // When "none" is picked, the audio language's forced narrative track wins if it exists.
            // Otherwise the selected track is set.
            if (noTextTrackSelected && audioTrackForcedTextTrack != null) {
                setTextTrack(audioTrackForcedTextTrack)
            } else {
                setTextTrack(selectedTextTrack)
            }
        }
    }
}
