package com.evtara.media.sdk.usecase.deeplink

import org.koin.core.annotation.Single

@Single
internal class DeeplinkUseCaseImpl : DeeplinkUseCase {

    override fun matchDeeplinkFromPattern(patterns: Map<String, String>, url: String): String? {
        // A linked map keeps the order of the patterns, so the first pattern that matches wins.
        val regexToDeeplinkMap: LinkedHashMap<Regex, String> = linkedMapOf()
        patterns.forEach { (regex, deeplink) -> regexToDeeplinkMap[regex.toRegex()] = deeplink }

        regexToDeeplinkMap.forEach { (regex, deeplink) ->
            val result = regex.find(url)
            if (result != null) {
                // Remove first group from groupValues, that is the link itself
                val groups = result.groupValues.drop(1)
                // Capture group n+1 fills {n}. For example, "video/(\\d+)" on ".../video/42" with
                // template "app/{0}" gives "app/42".
                val formattedPatternDeepLink = groups.foldIndexed(deeplink) { index, replacement, group ->
                    replacement.replace("\\{$index\\}".toRegex(), group)
                }

                // Make sure we replaced all groups, and not deeplink have {xx} inside
                if (!formattedPatternDeepLink.contains("\\{\\d+\\}".toRegex())) {
                    // Any {n} left over rejects this pattern, and the next pattern is tried.
                    return formattedPatternDeepLink
                }
            }
        }

        return null
    }

    companion object
}
