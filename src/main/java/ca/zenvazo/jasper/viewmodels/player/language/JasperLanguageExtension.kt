/*
 * Shapes the audio and text track lists behind a player's language choices. The Publisher
 * extensions map each emitted list through the private helpers below: they split tracks by type,
 * filter described video, sort by a localized language label, add a none entry, and report whether
 * more than one language exists. The List functions pick which track to play from user settings,
 * and they drop duplicate or invalid-language tracks. Both label sorts take the label from
 * TrackNameHelper.getLanguageLabel and fall back to the I18N undefined-language text.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackNameHelper

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

fun List<JasperPlayerTrack.Audio>.filterDescribedVideo(isDescribedVideo: Boolean): List<JasperPlayerTrack.Audio> =
    filter { it.isDescribedVideo == isDescribedVideo }

/**
 * Applies the same described-video filter as the List overload to every emitted list.
 */
fun Publisher<List<JasperPlayerTrack.Audio>>.filterDescribedVideo(isDescribedVideo: Boolean) =
    map { filterByDescribedVideo(isDescribedVideo, it) }

fun Publisher<List<JasperPlayerTrack>>.audioTracks(): Publisher<List<JasperPlayerTrack.Audio>> =
    map { filterAudioTracks(it) }

/**
 * The default extra source emits one empty array, so only the player's own tracks count unless a
 * caller supplies additional audio tracks.
 */
fun Publisher<List<JasperPlayerTrack>>.hasMultipleLanguages(
    extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> = just(JasperOptional(arrayOf()))
): Publisher<Boolean> =
    this.safeCombine(extraAudioTracks)
        .map { hasDistinctLanguages(it) }

fun Publisher<List<JasperPlayerTrack.Text>>.sortByLanguage(
    i18N: I18N,
    uiLanguage: JasperUILanguage,
    configuration: Map<String, JasperLanguageSpecificConfiguration>
): Publisher<List<JasperPlayerTrack.Text>> =
    map { sortTextTracksByLanguageLabel(i18N, uiLanguage, configuration, it) }

/**
 * Puts JasperPlayerTrack.Text.none at the front of each emitted list, ahead of the real tracks.
 */
fun Publisher<List<JasperPlayerTrack.Text>>.appendOffOption() =
    map { prependOffOption(it) }

fun Publisher<List<JasperPlayerTrack>>.textTracks(): Publisher<List<JasperPlayerTrack.Text>> =
    map { filterTextTracks(it) }


fun Publisher<List<BaseAudioTrack>>.sortAudioTracks(initialPlaybackLanguage: String, i18N: I18N, uiLanguage: JasperUILanguage, configuration: Map<String, JasperLanguageSpecificConfiguration>):
        Publisher<List<BaseAudioTrack>> {
    return map { sortAudioTracksByPreference(initialPlaybackLanguage, i18N, uiLanguage, configuration, it) }
}

/**
 * Narrows the tracks by language first, then picks the variant that best matches the requested
 * described-video and surround flags, and falls back to JasperPlayerTrack.Audio.none when nothing
 * fits.
 */
fun List<JasperPlayerTrack.Audio>.getAudioTrack(isDescribedVideo: Boolean, isSurroundSound: Boolean, userSettings: JasperUserSettingsUseCase): JasperPlayerTrack.Audio {
    val seen = mutableSetOf<String>()
    // Keeps the first track of each language, compared case-insensitively, only to count how many
    // languages exist; the later steps still work on the full list.
    val uniqueLanguage = filter { seen.add(it.language.lowercase()) }
    val filteredTrack = when {
        // With one language, every track is kept unless that language is "und", which is treated
        // like several languages. An empty list or one with several languages is filtered to the
        // user's audio language, so a null setting leaves nothing.
        uniqueLanguage.size == 1 -> {
            if (uniqueLanguage.any { it.language.equals("und", true) })
                filterByLanguage(this, userSettings.audioLanguage)
            else
                this
        }

        else -> filterByLanguage(this, userSettings.audioLanguage)
    }

    // The fallback is the first track that is neither described video nor surround.
    val defaultTrack = filteredTrack.firstOrNull { !it.isDescribedVideo && !it.isSurroundSound }

    return when {
        // Fallback chain, for example with tracks [stereo, DV stereo]: no DV surround track
        // exists, so DV stereo is chosen before any surround-only or default track.
        isDescribedVideo && isSurroundSound -> {
            filteredTrack.firstOrNull { it.isDescribedVideo && it.isSurroundSound }
                ?: filteredTrack.firstOrNull { it.isDescribedVideo }
                ?: filteredTrack.firstOrNull { it.isSurroundSound }
                ?: defaultTrack
        }

        isDescribedVideo -> {
            // A described-video surround track is never taken here; without a DV stereo track the
            // default stereo track wins.
            filteredTrack.firstOrNull { it.isDescribedVideo && !it.isSurroundSound } ?: defaultTrack
        }

        isSurroundSound -> {
            filteredTrack.firstOrNull { !it.isDescribedVideo && it.isSurroundSound } ?: defaultTrack
        }

        else -> defaultTrack
    } ?: JasperPlayerTrack.Audio.none
}

/**
 * When text is active, the first track in the user's text language is returned, compared
 * case-insensitively. Otherwise only a forced-narratives track whose language exactly equals the
 * audio language is returned.
 */
fun List<JasperPlayerTrack.Text>.getTextTrack(isTextTrackActive: Boolean, userSettings: JasperUserSettingsUseCase): JasperPlayerTrack.Text {
    return if (isTextTrackActive) filterByLanguage(this, userSettings.textLanguage).firstOrNull() ?: JasperPlayerTrack.Text.none
    else this.firstOrNull { it.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES && it.language == userSettings.audioLanguage } ?: JasperPlayerTrack.Text.none
}

/**
 * Returns null for a null MIME type; otherwise it is a case-insensitive substring test.
 */
fun isWebVTT(mimeType: String?): Boolean? = mimeType?.contains("vtt", true)

/**
 * A label containing "subtitle" in any case counts as forced narratives; a null label gives a
 * regular track.
 */
fun getSubtitleTypeByLabel(formatLabel: String?): JasperPlayerSubtitleType {
    return if (formatLabel?.contains("subtitle", true) == true) JasperPlayerSubtitleType.FORCED_NARRATIVES
    else JasperPlayerSubtitleType.REGULAR_TEXT_TRACK
}

fun getSubtitleTypeByRole(role: String): JasperPlayerSubtitleType {
    return if (role == "forced-subtitle" || role == "forced") {
        JasperPlayerSubtitleType.FORCED_NARRATIVES
    } else {
        JasperPlayerSubtitleType.REGULAR_TEXT_TRACK
    }
}

/**
 * More than two channels counts as surround, so 6 gives true while 2 or null gives false.
 */
fun isSurroundSound(channelCount: Int?): Boolean = channelCount != null && channelCount > 2

/**
 * The output lists audio tracks first, then text tracks. Non-text tracks that are not Audio are
 * dropped by the filterIsInstance on the next steps.
 */
fun filterDuplicateAndInvalidTracks(playerTracks: List<JasperPlayerTrack>): List<JasperPlayerTrack> {
    val textTracks = playerTracks.filterIsInstance<JasperPlayerTrack.Text>()
    val audioTracks = playerTracks.filter { it !is JasperPlayerTrack.Text }

    val uniqueTextTracks = keepUniqueLanguageTextTracks(textTracks)
    val textTracksWithValidLanguages = uniqueTextTracks.filterValidLanguages()

    val uniqueAudioTracks = keepUniqueLanguageAudioTracks(audioTracks.filterIsInstance<JasperPlayerTrack.Audio>())
    val audioTracksWithValidLanguages = uniqueAudioTracks.filterValidLanguages()
    return audioTracksWithValidLanguages + textTracksWithValidLanguages
}

/**
 * A list of one track is returned unchanged, even with a blank or "und" language. The "und" test
 * is case-sensitive.
 */
fun List<JasperPlayerTrack>.filterValidLanguages(): List<JasperPlayerTrack> = if (size > 1) filter { it.language.isNotBlank() && it.language != "und" } else this

/**
 * Audio languages are compared exactly, so ["en", "fr"] gives true but ["en", "en"] does not.
 */
private fun hasDistinctLanguages(audioAndText: Pair<List<JasperPlayerTrack>, JasperOptional<Array<JasperAudioTrack>>>): Boolean {
    val audioLanguages = audioAndText.first.filterIsInstance<JasperPlayerTrack.Audio>().map { audioTrack -> audioTrack.language } +
            (audioAndText.second.value?.map { jasperAudioTrack -> jasperAudioTrack.language } ?: mutableListOf())

    val hasMultipleAudioLanguages = audioLanguages.distinct().size > 1

    val textLanguages = audioAndText.first
        .filterIsInstance<JasperPlayerTrack.Text>()
        .distinctBy { it.language }

    val hasMultipleTextLanguages = textLanguages.size > 1

    return hasMultipleAudioLanguages || hasMultipleTextLanguages
}

private fun surroundSoundSortKey(it: BaseAudioTrack) = it.isSurroundSound

/**
 * Sort keys, with false before true: initial language first, then language label, then plain
 * before any variant, then non-DV before DV, then non-surround before surround. With initial "en",
 * the list [fr, en DV, en] becomes [en, en DV, fr].
 */
private fun sortAudioTracksByPreference(
    initialPlaybackLanguage: String,
    i18N: I18N,
    uiLanguage: JasperUILanguage,
    configuration: Map<String, JasperLanguageSpecificConfiguration>,
    audioTrack: List<BaseAudioTrack>
) = audioTrack
    .sortedWith(
        compareBy(
            { it.language != initialPlaybackLanguage },
            { TrackNameHelper.getLanguageLabel(i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL), i18N, it.language, uiLanguage, configuration) },
            { it.isDescribedVideo || it.isSurroundSound },
            BaseAudioTrack::isDescribedVideo,
            ::surroundSoundSortKey
        )
    )

private fun sortTextTracksByLanguageLabel(
    i18N: I18N,
    uiLanguage: JasperUILanguage,
    configuration: Map<String, JasperLanguageSpecificConfiguration>,
    textTracks: List<JasperPlayerTrack.Text>
) = textTracks.sortedWith(
    compareBy(
        { TrackNameHelper.getLanguageLabel(i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL), i18N, it.language, uiLanguage, configuration) }
    )
)

/**
 * Tracks whose language occurs once, ignoring case, are accepted directly. Repeated languages go
 * through addUniqueTextTrack against the tracks already accepted, in input order.
 */
private fun keepUniqueLanguageTextTracks(tracks: List<JasperPlayerTrack.Text>): List<JasperPlayerTrack.Text> {
    val languageCounter = tracks
        .groupBy { it.language.lowercase() }
        .mapValues { it.value.size }

    return tracks.fold(listOf()) { acceptList, textTrack ->
        when (languageCounter[textTrack.language.lowercase()] ?: 0) {
            1 -> acceptList + textTrack
            else -> {
                addUniqueTextTrack(textTrack, acceptList)
            }
        }
    }
}

/**
 * The key joins the lowercase language and the DV flag. For example, "entrue" and "enfalse" are
 * counted separately, so a DV and a non-DV track of one language both pass as singletons.
 */
private fun keepUniqueLanguageAudioTracks(tracks: List<JasperPlayerTrack.Audio>): List<JasperPlayerTrack.Audio> {
    val languageCounter = tracks
        .groupBy { "${it.language.lowercase()}${it.isDescribedVideo}" }
        .mapValues { it.value.size }

    return tracks.fold(listOf()) { acceptList, audioTrack ->
        when (languageCounter["${audioTrack.language.lowercase()}${audioTrack.isDescribedVideo}"] ?: 0) {
            1 -> acceptList + audioTrack
            else -> {
                addUniqueAudioTrack(audioTrack, acceptList)
            }
        }
    }
}

/**
 * Only the first accepted track for each language, DV and surround combination is kept; later
 * matches are dropped.
 */
private fun addUniqueAudioTrack(audioTrack: JasperPlayerTrack.Audio, filteredList: List<JasperPlayerTrack.Audio>): List<JasperPlayerTrack.Audio> {
    val sameTracks = filteredList.filter { item ->
        item.language.equals(audioTrack.language, ignoreCase = true) &&
                item.isDescribedVideo == audioTrack.isDescribedVideo &&
                item.isSurroundSound == audioTrack.isSurroundSound
    }
    return if (sameTracks.isEmpty()) filteredList + audioTrack else filteredList
}

/**
 * A track with the same language and subtitle type already accepted is dropped, unless the new
 * track is WebVTT. In that case, every accepted track of that language, of any subtitle type, is
 * removed and the new track is appended.
 */
private fun addUniqueTextTrack(textTrack: JasperPlayerTrack.Text, filteredList: List<JasperPlayerTrack.Text>): List<JasperPlayerTrack.Text> {
    val isAlreadyContained = filteredList.filter {
        it.language.equals(textTrack.language, ignoreCase = true) && it.subtitleType == textTrack.subtitleType
    }
    return when {
        isAlreadyContained.isEmpty() -> filteredList + textTrack
        textTrack.isWebVTT == true -> filteredList.filterNot { it.language.equals(textTrack.language, true) } + textTrack

        else -> filteredList
    }
}

private fun prependOffOption(textTrack: List<JasperPlayerTrack.Text>): List<JasperPlayerTrack.Text> = listOf(JasperPlayerTrack.Text.none) + textTrack

private fun filterTextTracks(tracks: List<JasperPlayerTrack>) = tracks.filterIsInstance<JasperPlayerTrack.Text>()

private fun filterAudioTracks(tracks: List<JasperPlayerTrack>) = tracks.filterIsInstance<JasperPlayerTrack.Audio>()

private fun filterByDescribedVideo(isDescribedVideo: Boolean, audioTrack: List<JasperPlayerTrack.Audio>) = audioTrack.filter { it.isDescribedVideo == isDescribedVideo }

/**
 * Matches are case-insensitive, and a null language matches no track.
 */
private fun <T : JasperPlayerTrack> filterByLanguage(tracks: List<T>, language: String?) =
    tracks.filter {
        it.language.equals(language, true)
    }
