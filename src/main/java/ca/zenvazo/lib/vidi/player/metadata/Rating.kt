/*
 * Builds a display string for a rating from its code and warning letters. formattedContentRating
 * puts a region label, chosen by the rating type, before the code. It then adds each warning
 * letter turned into English or French words, joined by commas.
 */
package ca.zenvazo.lib.vidi.player.metadata

import ca.zenvazo.lib.vidi.player.utils.Language

interface Rating {

    fun getCode(): String

    fun getRatingsWarnings(): List<String>?

    fun formattedContentRating(
        uiLanguage: Language,
        ratingLanguage: Language,
        ratingType: Type
    ) = buildString {
        // For example, a QFR rating with code 13+ and warnings [V, L] in EN gives "QC: 13+
        // Violence, Language".
        append(getRatingsLocale(ratingType) + getCode() + " ")
        append(getRatingsWarnings()?.joinToString(", ") {
            getRatingWarningMeaning(it, ratingLanguage)
        })
    }

    private fun getRatingsLocale(ratingType: Type) =
        when (ratingType) {
            Type.QFR -> "QC: "
            Type.AGVOT -> ""
        }

    private fun getRatingWarningMeaning(ratingWarning: String, uiLanguage: Language): String {
        return when (ratingWarning) {
            "V" -> "Violence"
            "N" -> if (uiLanguage == Language.EN) "Nudity" else "Nudité"
            "S" -> if (uiLanguage == Language.EN) "Sex" else "Sexualité"
            "M" -> if (uiLanguage == Language.EN) "Mature Themes" else "Thèmes pour adultes"
            "L" -> if (uiLanguage == Language.EN) "Language" else "Langage Vulgaire"
            else -> {
                // Any letter other than V, N, S, M or L throws, so the whole string fails to
                // build.
                throw RuntimeException("Rating Warning does not have a mapping")
            }
        }
    }

    enum class Type {
        AGVOT,
        QFR
    }
}
