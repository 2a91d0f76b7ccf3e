/*
 * Turns a language code into one of two UI languages, ignoring case, and shows each by its code in
 * pickers.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.config.JasperPickerValue

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperUILanguage(val code: String) : JasperPickerValue {
    FR("fr"),
    EN("en");

    override fun displayName() = code
    override fun key() = name

    companion object {
        /**
         * Null or an unmatched code such as "de" gives null, while "EN" gives EN.
         */
        fun fromCode(code: String?): JasperUILanguage? {
            return if (code == null) {
                null
            } else {
                values().firstOrNull { it.code.equals(code, ignoreCase = true) }
            }
        }
    }
}
