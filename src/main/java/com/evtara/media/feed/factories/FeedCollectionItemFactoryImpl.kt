/*
 * Turns content-service items into feed items: articles, feed links, galleries and videos, or null
 * for unknown types and for unusable videos. The two public mappers run the same per-type logic,
 * one for each input shape. Articles with the "feed-link" subtype look for a link config in the
 * first custom embed. They become a FeedLink only when that config yields a usable URL, and
 * otherwise fall back to a plain article. Images go through the image resolver, share URLs through
 * the URL resolver, and deeplink checks through the deeplink use case. The token only affects the
 * video lock and login flags.
 */
@file:OptIn(kotlin.uuid.ExperimentalUuidApi::class)

package com.evtara.media.feed.factories

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpItemType
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbed
import com.evtara.media.arcxp.data.model.embed.feedlink.ArcxpFeedLink
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase
import com.evtara.media.feed.model.image
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.FeedCollectionItemStatus
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.canAccessContent
import kotlin.uuid.Uuid
import org.koin.core.annotation.Factory

@Factory
class FeedCollectionItemFactoryImpl(
    private val imageResolver: ArcxpImageResolver,
    private val urlResolver: ArcxpUrlResolver,
    private val deeplinkSupportUseCase: ArcxpDeeplinkSupportUseCase,
) : FeedCollectionItemFactory {

    /**
     * The token is read only in the VIDEO branch. The result is null for UNKNOWN items and for
     * videos without an integer axisId.
     */
    override fun mapArcxpCollectionItem(item: ArcxpCollectionItem, token: Token?): FeedCollectionItem? {
        return when (item.type) {
            ArcxpItemType.ARTICLE -> toCollectionItem(item = item)
            ArcxpItemType.GALLERY -> FeedCollectionItem.Gallery(
                id = item.id,
                title = item.title(),
                subtitle = item.subtitle(),
                description = item.description(),
                displayDate = item.displayDate,
                sectionName = item.primarySectionName(),
                status = item.articleStatus?.let(FeedCollectionItemStatus::from),
                images = item.contentElements.filterIsInstance<ArcxpContentElement.Image>().mapNotNull {
                    // Image elements whose content cannot be resolved are dropped, so a gallery
                    // can have fewer images than elements, or none.
                    val image = it.image(imageResolver) ?: return@mapNotNull null
                    // An element without an id gets a random UUID hex string, so its id changes
                    // each time the same item is mapped.
                    FeedCollectionItem.Gallery.Image(
                        id = it.id ?: Uuid.random().toHexString(),
                        content = image,
                        caption = it.caption,
                        credits = it.credits.toString(),
                    )
                },
            )
            // The axisId string must parse as an Int: "42" gives 42, while "abc" or a missing
            // value makes the `return null` exit the whole function, so the video is skipped.
            // isLocked is the negation of canAccessContent for the item's entitlements. isLoggedIn
            // is true only when the token is a Token.Value, not when it is null.
            ArcxpItemType.VIDEO -> FeedCollectionItem.Video(
                title = item.title(),
                subtitle = item.subtitle(),
                description = item.description(),
                displayDate = item.displayDate,
                sectionName = item.primarySectionName(),
                status = item.articleStatus?.let(FeedCollectionItemStatus::from),
                videoCenterId = item.id,
                axisId = item.additionalProperties?.axisId?.toIntOrNull() ?: return null,
                sectionId = item.primarySectionId(),
                thumbnailImage = item.image(imageResolver),
                durationInMilliseconds = item.additionalProperties?.durationInMilliseconds,
                tags = item.taxonomy?.tags ?: emptyList(),
                shareUrl = urlResolver.resolveItemWebsiteUrl(item),
                isLive = item.isLive,
                isLocked = canAccessContent(token, item.entitlements()).not(),
                isLoggedIn = token is Token.Value,
                entitlements = item.entitlements(),
            )

            // Unknown types produce no feed item, so callers must drop them.
            ArcxpItemType.UNKNOWN -> null
        }
    }

    /**
     * Mirrors mapArcxpCollectionItem for ArcxpItem, so a change to one branch usually has to be
     * made in both functions.
     */
    override fun mapArcxpItem(item: ArcxpItem, token: Token?): FeedCollectionItem? {
        return when (item.type) {
            ArcxpItemType.ARTICLE -> toItem(item = item)
            ArcxpItemType.GALLERY -> FeedCollectionItem.Gallery(
                id = item.id,
                title = item.title(),
                subtitle = item.subtitle(),
                description = item.description(),
                displayDate = item.displayDate,
                sectionName = item.primarySectionName(),
                status = item.articleStatus?.let(FeedCollectionItemStatus::from),
                images = item.contentElements.filterIsInstance<ArcxpContentElement.Image>().mapNotNull {
                    val image = it.image(imageResolver) ?: return@mapNotNull null
                    FeedCollectionItem.Gallery.Image(
                        id = it.id ?: Uuid.random().toHexString(),
                        content = image,
                        caption = it.caption,
                        credits = it.credits.toString(),
                    )
                },
            )
            // Same rule as for collection items: a missing or non-numeric axisId returns null for
            // the whole call.
            ArcxpItemType.VIDEO -> FeedCollectionItem.Video(
                title = item.title(),
                subtitle = item.subtitle(),
                description = item.description(),
                displayDate = item.displayDate,
                sectionName = item.primarySectionName(),
                status = item.articleStatus?.let(FeedCollectionItemStatus::from),
                videoCenterId = item.id,
                axisId = item.additionalProperties?.axisId?.toIntOrNull() ?: return null,
                sectionId = item.primarySectionId(),
                thumbnailImage = item.image(imageResolver),
                durationInMilliseconds = item.additionalProperties?.durationInMilliseconds,
                tags = item.taxonomy?.tags ?: emptyList(),
                shareUrl = urlResolver.resolveItemWebsiteUrl(item),
                isLive = item.isLive,
                isLocked = canAccessContent(token, item.entitlements()).not(),
                isLoggedIn = token is Token.Value,
                entitlements = item.entitlements(),
            )

            ArcxpItemType.UNKNOWN -> null
        }
    }

    /**
     * Only the "feed-link" subtype can become a FeedLink. If no feed link config is found, or
     * toFeedLink finds no usable URL, the item is still shown as a plain article.
     */
    private fun toItem(item: ArcxpItem): FeedCollectionItem {
        if (item.subtype == "feed-link") {
            val feedLink = findFeedLink(item.contentElements)
            if (feedLink != null) {
                return toFeedLink(item, feedLink) ?: toArticle(item)
            }
        }
        return toArticle(item)
    }

    /**
     * Takes the shared ArcxpContent type so both item shapes reuse it. Credit entries without a
     * name are skipped, and missing credits give an empty author list.
     */
    private fun toArticle(item: ArcxpContent) = FeedCollectionItem.Article(
        id = item.id,
        title = item.title(),
        subtitle = item.subtitle(),
        description = item.description(),
        displayDate = item.displayDate,
        sectionName = item.primarySectionName(),
        status = item.articleStatus?.let(FeedCollectionItemStatus::from),
        image = item.image(imageResolver),
        authors = item.credits?.by?.mapNotNull { it.name } ?: emptyList(),
    )

    /**
     * Twin of toItem for collection items, with the same fallback to a plain article.
     */
    private fun toCollectionItem(item: ArcxpCollectionItem): FeedCollectionItem {
        if (item.subtype == "feed-link") {
            val feedLink = findFeedLink(item.contentElements)
            if (feedLink != null) {
                return toFeedLink(item, feedLink) ?: toArticle(item)
            }
        }

        return toArticle(item)
    }

    /**
     * Only the first custom embed is inspected. If it is not a Powerup, later embeds are not
     * searched, even when one of them carries a feed link.
     */
    private fun findFeedLink(elements: List<ArcxpContentElement>): ArcxpFeedLink? {
        val customEmbeds = elements.filterIsInstance<ArcxpContentElement.CustomEmbed>()
        return when (val embed = customEmbeds.firstOrNull()?.embed) {
            is ArcxpCustomEmbed.Powerup -> embed.config?.feedLink
            else -> null
        }
    }

    private fun toFeedLink(item: ArcxpContent, feedLink: ArcxpFeedLink): FeedCollectionItem? {
        // The deeplink is kept only when it is non-blank and the use case reports it as supported,
        // so an unsupported deeplink falls through to the next source.
        val deepLink = feedLink.deepLink?.takeIf {
            it.isNotBlank() && deeplinkSupportUseCase.isDeeplinkSupported(it)
        }
        // A video deeplink is built only for LIVE or VIDEO link types with a non-blank videoId.
        // Other link types leave this null.
        val videoLink = feedLink.takeIf {
            it.linkType == ArcxpFeedLink.LinkType.LIVE || it.linkType == ArcxpFeedLink.LinkType.VIDEO
        }?.videoId
            ?.takeIf { it.isNotBlank() }
            ?.let { deeplinkSupportUseCase.createVideoDeeplink(it) }
        val externalLink = if (feedLink.newLink?.startsWith("http", ignoreCase = true) == true) {
            feedLink.newLink
        } else if (feedLink.newLink.isNullOrBlank().not()) {
            "https://${feedLink.newLink}"
        } else {
            // With no deeplink, video link or external URL, toFeedLink returns null and the caller
            // falls back to an article.
            null
        }

        // A supported deeplink wins over a video deeplink, which wins over the external URL.
        val link = deepLink ?: videoLink ?: externalLink ?: return null

        // linkType comes from the config even when the URL came from another source, such as a
        // supported deeplink on a VIDEO-type link.
        return FeedCollectionItem.FeedLink(
            id = item.id,
            title = item.title(),
            subtitle = item.subtitle(),
            description = item.description(),
            displayDate = item.displayDate,
            sectionName = item.primarySectionName(),
            status = item.articleStatus?.let(FeedCollectionItemStatus::from),
            image = item.image(imageResolver),
            authors = item.credits?.by?.mapNotNull { it.name } ?: emptyList(),
            url = link,
            linkType = feedLink.linkType,
        )
    }

    companion object
}
