/*
 * Fills {name} placeholders from a caller-supplied mapper, with an optional default for failed
 * lookups.
 */
package com.evtara.media.sdk.helper.string

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.replace
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StringTemplate(private val template: String) {
    companion object {
        /**
         * Non-greedy, so "{a}-{b}" matches twice instead of once across both.
         */
        private val PLACEHOLDER_PATTERN = "\\{.*?\\}".toRegex()
    }

    private val placeholders = PLACEHOLDER_PATTERN.findAll(template)
        .map { it.value }

    private fun extractKey(key: String) = key.substringAfter("{").substringBefore("}")

    fun replaceAll(
        defaultIfMissing: String? = null,
        mapper: (String) -> String?,
    ): String {
        // Map keys keep their braces, and repeated placeholders collapse into one entry.
        val replacements = placeholders.map { key -> key to mapper(extractKey(key)) }
            .toMap()

        // When every lookup is null, the default replaces the whole template; a template with no
        // placeholders also lands here.
        if (replacements.values.all { it == null } && defaultIfMissing != null) {
            return defaultIfMissing
        }

        val defaultedReplacements = replacements.mapValues { (_, value) ->
            value.orDefault(defaultIfMissing.orEmpty())
        }

        return template.replace(defaultedReplacements)
    }
}
