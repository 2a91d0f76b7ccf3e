/*
 * Builds the language strings shown for player tracks, in both visible and accessibility forms.
 * Each public helper first resolves a base label through getLanguageLabel. That function prefers a
 * non-empty configured name in the UI language and otherwise falls back to localizeLanguageCode.
 * For JasperPlayerTrack values that are BaseAudioTrack, the label is then wrapped in a template
 * picked from the surround sound, described video and original-language flags, with TV templates
 * for display names. JasperAudioTrack helpers consider only described video, and text tracks reuse
 * the display-name path with a captions-specific default.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Holds no state, so each result depends only on the track and the arguments passed in.
 */
@Instrumented
internal object TrackNameHelper {
    /**
     * Creates a localized accessibility label for the track's language, mentioning surround sound,
     * described video or original language when they apply to an audio track
     */
    fun JasperPlayerTrack.trackLanguageAccessibilityLabel(
        default: String,
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
        originalLanguage: String? = null,
    ) = getLanguageLabel(
        default = default,
        i18N = i18N,
        languageCode = this.language,
        uiLanguage = uiLanguage,
        configuration = configuration,
    ).let { languageLabel ->
        val isOriginalLanguage = this.language.lowercase() == originalLanguage?.lowercase()
        // Tracks that are not audio skip the templates and get the plain label. isOriginalLanguage
        // compares case-insensitively and is false whenever originalLanguage is null.
        if (this is BaseAudioTrack) {
            // The first matching branch wins, so order decides the result. With surround,
            // described video and original language all true, the original-language surround
            // template is used and described video goes unmentioned. With described video and
            // original language but no surround, the described-video template is used.
            val translation = when {
                this.isSurroundSound && isOriginalLanguage ->
                    JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND
                this.isSurroundSound && this.isDescribedVideo ->
                    JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND
                this.isSurroundSound -> JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_SURROUND_SOUND
                this.isDescribedVideo -> JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO
                isOriginalLanguage -> JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_ORIGINAL_LANGUAGE
                else -> null
            }
            // With no template the label is returned as is; otherwise the label is passed to the
            // template under the "language" argument.
            translation?.let { i18N.t(it, "language" to languageLabel) } ?: languageLabel
        } else {
            languageLabel
        }
    }

    /**
     * Builds the visible name for the track's language in the same way as the accessibility label,
     * but uses its own branch order and switches to TV templates when the platform reports isTv. A
     * null platform takes the non-TV branch.
     */
    fun JasperPlayerTrack.trackLanguageDisplayName(
        default: String,
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
        originalLanguage: String? = null,
        platform: JasperPlatform? = null,
    ) = getLanguageLabel(
        default = default,
        i18N = i18N,
        languageCode = this.language,
        uiLanguage = uiLanguage,
        configuration = configuration,
    ).let { languageLabel ->
        val isOriginalLanguage = this.language.lowercase() == originalLanguage?.lowercase()
        if (this is BaseAudioTrack) {
            // Unlike the accessibility label, surround with described video is checked before
            // surround with original language. With all three flags set, this yields the
            // described-video surround template.
            val translation = if (platform?.isTv == true) {
                when {
                    this.isSurroundSound && this.isDescribedVideo ->
                        JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND_TV
                    this.isSurroundSound && isOriginalLanguage ->
                        JasperKWordTranslation.LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND_TV
                    this.isSurroundSound -> JasperKWordTranslation.LANGUAGES_SURROUND_SOUND
                    this.isDescribedVideo -> JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO_TV
                    isOriginalLanguage -> JasperKWordTranslation.LANGUAGES_ORIGINAL_LANGUAGE_TV
                    else -> null
                }
            } else {
                when {
                    this.isSurroundSound && this.isDescribedVideo ->
                        JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND
                    this.isSurroundSound && isOriginalLanguage ->
                        JasperKWordTranslation.LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND
                    this.isSurroundSound -> JasperKWordTranslation.LANGUAGES_SURROUND_SOUND
                    this.isDescribedVideo -> JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO
                    isOriginalLanguage -> JasperKWordTranslation.LANGUAGES_ORIGINAL_LANGUAGE
                    else -> null
                }
            }
            translation?.let { i18N.t(it, "language" to languageLabel) } ?: languageLabel
        } else {
            languageLabel
        }
    }

    /**
     * For this track type only described video changes the label; surround sound and original
     * language are not considered.
     */
    fun JasperAudioTrack.trackLanguageAccessibilityLabel(
        default: String,
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
    ) = this.let { track ->
        val languageLabel = getLanguageLabel(
            default = default,
            i18N = i18N,
            languageCode = track.language,
            uiLanguage = uiLanguage,
            configuration = configuration,
        )
        if (track.isDescribedVideo) {
            i18N.t(
                JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO,
                "language" to languageLabel,
            )
        } else {
            languageLabel
        }
    }

    /**
     * The TV template is used only when platform is non-null and isTv is true; otherwise the
     * regular described-video template applies.
     */
    fun JasperAudioTrack.trackLanguageDisplayName(
        default: String,
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
        platform: JasperPlatform? = null,
    ) = this.let { track ->
        val languageLabel = getLanguageLabel(
            default = default,
            i18N = i18N,
            languageCode = track.language,
            uiLanguage = uiLanguage,
            configuration = configuration,
        )
        if (track.isDescribedVideo) {
            i18N.t(
                if (platform?.isTv == true) {
                    JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO_TV
                } else {
                    JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO
                },
                "language" to languageLabel,
            )
        } else {
            languageLabel
        }
    }

    /**
     * Turns a language code into a localized name, falling back to default when no translation
     * exists. "en" and "fr" match exactly, which relies on getLanguageLabel lowercasing the code
     * first.
     */
    private fun localizeLanguageCode(i18N: I18N, code: String?, default: String): String {
        return when (code) {
            "en" -> i18N.get(JasperKWordTranslation.LANGUAGES_ENGLISH_LABEL)
            "fr" -> i18N.get(JasperKWordTranslation.LANGUAGES_FRENCH_LABEL)
            // A track with no language code gets the caller's default.
            null -> default
            else -> {
                // For code "de" the key becomes fallback_display_language_label_de.
                val translation = JasperKWordTranslation("fallback_display_language_label_$code")
                val i18nLabel = i18N.get(translation)
                // The key itself comes back when no translation exists for it
                if (i18nLabel != translation.translationKey) i18nLabel else default
            }
        }
    }

    /**
     * Resolves the base label that every track helper builds on.
     */
    internal fun getLanguageLabel(
        default: String,
        i18N: I18N,
        languageCode: String?,
        uiLanguage: JasperUILanguage,
        configuration: Map<String, JasperLanguageSpecificConfiguration>,
    ): String {
        // The first entry whose key equals the code ignoring case supplies the name for the UI
        // language. A null code never matches. If the configured name is empty, lookup falls
        // through to localization. For example, code "FR" with an empty english name under key
        // "fr" and uiLanguage EN becomes localizeLanguageCode("fr").
        return configuration.entries.firstOrNull { it.key.lowercase() == languageCode?.lowercase() }?.value?.let {
            when (uiLanguage) {
                JasperUILanguage.EN -> it.english
                JasperUILanguage.FR -> it.french
            }
        }?.takeIf { it.isNotEmpty() } ?: localizeLanguageCode(i18N, languageCode?.lowercase(), default)
    }

    fun JasperPlayerTrack.Text.textTrackDisplayName(
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
    ): String {
        // The shared none value means captions are switched off, so no language lookup happens.
        return if (this == JasperPlayerTrack.Text.none) {
            i18N.get(JasperKWordTranslation.LANGUAGES_CAPTIONS_OFF)
        } else {
            // No originalLanguage or platform is passed, so the original-language check is false
            // and the non-TV templates apply.
            this.trackLanguageDisplayName(
                default = i18N.get(JasperKWordTranslation.LANGUAGES_CAPTIONS_UNDEFINED),
                i18N = i18N,
                uiLanguage = uiLanguage,
                configuration = configuration,
            )
        }
    }
}
