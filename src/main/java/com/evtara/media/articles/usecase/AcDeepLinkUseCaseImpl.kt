/*
 * Turns a URL into a deep link using the configured regex-to-template entries, read from the
 * current configuration on each call. The first entry in iteration order that yields a complete
 * link wins, and the result is null otherwise.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.repository.AcConfigurationRepository
import org.koin.core.annotation.Single

@Single
internal class AcDeepLinkUseCaseImpl(
    private val configurationRepository: AcConfigurationRepository,
): AcDeepLinkUseCase {

    // Returns the first deep link whose regex matches and whose placeholders are all filled.
    override fun getDeepLink(url: String): String? {
        return configurationRepository.configuration.value.navigationConfiguration.regexToDeepLinks.firstNotNullOfOrNull { (key, value) ->
            val matchResult = key.find(url)
            matchResult?.let  {
                var result = value
                matchResult.groupValues.drop(1).forEachIndexed { index, groupValue ->
                    result = result.replace("\\{$index\\}".toRegex(), groupValue)
                }
                // A leftover placeholder rejects this entry, so the search moves on to the next
                // one.
                result.takeIf { "\\{\\d+\\}".toRegex().find(it) == null }
            }
        }
    }

    companion object
}
