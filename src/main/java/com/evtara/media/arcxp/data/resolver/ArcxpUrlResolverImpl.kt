package com.evtara.media.arcxp.data.resolver

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpShowImage
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * Implementation of [ArcxpUrlResolver].
 *
 * All ARC XP relative paths are resolved to absolute URLs using the base URL from
 * [ArcxpConfigurationRepository].
 *
 * Rules:
 * - If the path is null or blank, return null.
 * - If the path is already absolute (starts with "http://" or "https://"), return it unchanged.
 * - Otherwise prepend the base URL from configuration. Return null if configuration is not yet
 *   available.
 */
@Instrumented
@Single
internal class ArcxpUrlResolverImpl(
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
) : ArcxpUrlResolver {

    override fun resolveItemWebsiteUrl(content: ArcxpContent): String? =
        toAbsoluteUrl(content.websiteUrl)

    override fun resolveItemWebsiteUrl(item: ArcxpItem): String? =
        toAbsoluteUrl(item.websiteUrl)

    override fun resolveItemWebsiteUrl(collectionItem: ArcxpCollectionItem): String? =
        toAbsoluteUrl(collectionItem.websiteUrl)

    override fun resolveAuthorUrl(authorPath: String): String? =
        toAbsoluteUrl(authorPath)

    override fun resolveShowImageCanonicalUrl(image: ArcxpShowImage): String? =
        toAbsoluteUrl(image.thumbnailImageUrl)

    private fun resolveBaseUrl(): String? =
        arcxpConfigurationRepository.configuration.value?.baseUrl

    private fun toAbsoluteUrl(url: String?): String? {
        url ?: return null
        if (url.isBlank()) return null
        if (url.startsWith("http://", ignoreCase = true) ||
            url.startsWith("https://", ignoreCase = true)
        ) {
            return url
        }
        // The base URL is read on every call, so results change once configuration arrives. Until
        // then, relative paths give null rather than a partial URL.
        val base = resolveBaseUrl() ?: return null
        return "$base$url"
    }
}
