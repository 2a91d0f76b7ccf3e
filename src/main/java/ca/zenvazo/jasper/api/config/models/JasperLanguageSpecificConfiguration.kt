package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ca.zenvazo.jasper.player.models.JasperUILanguage

/**
 * Either language may be absent; missing JSON keys decode to null.
 */
@Serializable
data class JasperLanguageSpecificConfiguration(
  @SerialName("en")
  val english: String? = null,
  @SerialName("fr")
  val french: String? = null,
)

/**
 * Returns the value for the given language:
 * EN -> english, FR -> french.
 */
operator fun JasperLanguageSpecificConfiguration.get(language: JasperUILanguage): String? {
    // Exhaustive over JasperUILanguage, so a new language will not compile without a branch here;
    // null when that language is unset.
    return when (language) {
        JasperUILanguage.EN -> english
        JasperUILanguage.FR -> french
    }
}

/**
 * Merges `this` configuration as the base and `other` as the override.
 * - When `this` is null, `other` is returned as-is.
 * - When `other` provides a non-null value, that value is used as-is.
 * - When `other` is null/missing, falls back to the corresponding value in `this`.
 * - Otherwise returns a new [JasperLanguageSpecificConfiguration] instance.
 */
fun JasperLanguageSpecificConfiguration?.mergeWith(
    other: JasperLanguageSpecificConfiguration
): JasperLanguageSpecificConfiguration {

    if (this == null) return other

    // Each field falls back on its own: other (null, "fr2") over this ("en1", "fr1") gives ("en1",
    // "fr2").
    return JasperLanguageSpecificConfiguration(
        english = other.english ?: english,
        french = other.french ?: french
    )
}
