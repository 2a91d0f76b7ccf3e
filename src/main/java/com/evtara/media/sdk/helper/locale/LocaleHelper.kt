/*
 * Chooses between an English and a French string by locale.
 */
package com.evtara.media.sdk.helper.locale

import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object LocaleHelper {

    fun getLocalizedString(
        localeIdentifier: LocaleIdentifier,
        englishString: String?,
        frenchString: String?,
    ): String? {
        // Only FR_CA selects French; the chosen string is returned even if null, with no fallback.
        return if (localeIdentifier == LocaleIdentifier.FR_CA) frenchString else englishString
    }
}
