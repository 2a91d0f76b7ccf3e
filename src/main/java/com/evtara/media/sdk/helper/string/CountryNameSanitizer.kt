/*
 * Turns a country name into a lowercase slug, with each space becoming a hyphen.
 */
package com.evtara.media.sdk.helper.string

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CountryNameSanitizer {
    fun sanitize(countryName: String): String {
        return countryName.replace(" ", "-").lowercase()
    }
}
