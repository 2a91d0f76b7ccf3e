// Stand-in for the maker's normalizer library (package normalizer, not served): the country id normalizer a later
// generation of the SDK's SportsConfiguration compares country ids and names with.
package normalizer

import java.util.Locale

/**
 * Brings a country id or name to one form, so that "ca", "CAN" and "Canada" (or "canada ") compare equal: the ISO
 * 3166 alpha-2 code in upper case when the value is an alpha-2 or alpha-3 code or a country's English or French
 * name, else the trimmed value in upper case.
 */
object CountryIdNormalizer {
    private val byAlpha3: Map<String, String> by lazy {
        Locale.getISOCountries().associateBy { Locale("", it).isO3Country.uppercase() }
    }

    private val byName: Map<String, String> by lazy {
        Locale.getISOCountries().flatMap { code ->
            val country = Locale("", code)
            listOf(Locale.ENGLISH, Locale.FRENCH).map { country.getDisplayCountry(it).lowercase() to code }
        }.toMap()
    }

    fun normalize(idOrName: String): String {
        val value = idOrName.trim()
        val upper = value.uppercase()
        return when {
            upper.length == 2 && upper in Locale.getISOCountries() -> upper
            upper.length == 3 && upper in byAlpha3 -> byAlpha3.getValue(upper)
            else -> byName[value.lowercase()] ?: upper
        }
    }
}
