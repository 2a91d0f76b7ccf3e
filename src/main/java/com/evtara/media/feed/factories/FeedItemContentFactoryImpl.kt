/*
 * Turns one feed collection item into the view content a feed row renders, given the row's
 * position, its display settings and the layout it sits in. The public method first works out the
 * parts that all item kinds share: styles, overline, headline, description, date, byline and a
 * default accessibility label. It then branches on Article, FeedLink, Video and Gallery to add
 * kind-specific images, overlays, bookmark controls and navigation. Navigation closures always run
 * the caller's callback before asking the listener to navigate. The injected coroutine scope is
 * shared by the bookmark state, the bookmark button and the live time-ago flow.
 */
package com.evtara.media.feed.factories

import com.evtara.media.arcxp.data.model.embed.feedlink.ArcxpFeedLink.LinkType
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.feed.factories.extension.asVideoData
import com.evtara.media.feed.factories.layout.ClusterLayoutRegistry
import com.evtara.media.feed.factories.layout.LargeLayout
import com.evtara.media.feed.factories.layout.MediumLayout
import com.evtara.media.feed.factories.layout.SimpleListLayoutRegistry
import com.evtara.media.feed.factories.layout.StandardListLayoutRegistry
import com.evtara.media.feed.factories.layout.TopTableListLayoutRegistry
import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.usecase.model.FeedImageAspectRatio
import com.evtara.media.feed.usecase.model.FeedSettings
import com.evtara.media.feed.usecase.model.HardcodedLayout
import com.evtara.media.feed.usecase.model.LargePromoLayout
import com.evtara.media.feed.usecase.model.Layout
import com.evtara.media.feed.usecase.model.MediumPromoLayout
import com.evtara.media.feed.usecase.model.SimpleListLayout
import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.usecase.model.TopTableListLayout
import com.evtara.media.feed.usecase.model.VideoBlockLayout
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.BookmarkButton
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedImage
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.FeedPromoImage
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedPromoImageOverlay
import com.evtara.media.feed.viewmodel.content.FeedPromoImageOverlayType
import com.evtara.media.feed.viewmodel.content.createFeedTimeAgo
import com.evtara.media.utils.extensions.asAccessibilityDuration
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.prefixed
import com.evtara.media.utils.extensions.toFormatedString
import com.evtara.media.utils.formatter.ElapsedTimeFormat
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * Koin creates a new instance on each request, and the caller supplies the coroutine scope as an
 * injected parameter. Flows derived for the items live in that scope, so they stop when the scope
 * is cancelled.
 */
@Factory
@Instrumented
internal class FeedItemContentFactoryImpl(
    private val translation: I18N,
    private val bookmarkUseCase: AcBookmarkUseCase,
    private val configurationRepository: FeedConfigurationRepository,
    @InjectedParam private val coroutineScope: CoroutineScope,
) : FeedItemContentFactory {

    /**
     * Built once per factory and reused for every item, so each call formats dates with the same
     * translation source.
     */
    private val elapsedTimeFormat = ElapsedTimeFormat(translation)

    /**
     * Builds one row's content. Each visible text part is null when its setting is off, and each
     * kind branch chooses which shared parts it passes on.
     */
    override fun createFeedItemContent(
        feedCollectionItem: FeedCollectionItem,
        index: Int,
        settings: FeedSettings,
        layout: Layout,
        navigationListener: PageFeedViewNavigationListener?,
        overrideImage: FeedResizableImage?,
        relatedArticles: List<FeedRelatedArticle>,
        onNavigationAction: () -> Unit,
    ): FeedItemContent {
        // List and cluster layouts pick styles by position, so the same item can be styled
        // differently at index 0 and index 3. Promo and hardcoded layouts ignore the position.
        val breakpoints = layout.resolveStyles(index)
        // An empty section name counts as missing, so no empty overline is shown. The headline
        // gets no such filter, so an empty title stays a non-null empty string.
        val overline = if (settings.showOverline) feedCollectionItem.sectionName?.takeIf { it.isNotEmpty() } else null
        val headline = if (settings.showHeadline) feedCollectionItem.title else null
        val description = if (settings.showDescription) feedCollectionItem.description?.takeIf { it.isNotEmpty() } else null

        // The date is formatted against the clock at build time, giving a fixed snapshot. An empty
        // result becomes null, and the whole value is dropped when dates are hidden.
        val publishedAt = feedCollectionItem.displayDate?.let { date ->
            elapsedTimeFormat.formatElapsedTime(date, Clock.System.now())
        }?.takeIf { it.isNotEmpty() }.takeIf { settings.showDate }

        // joinToString on an empty author list gives "", which the isNullOrEmpty check turns into
        // null. Video and Gallery items always end up with no byline.
        val authors = formatAuthors(feedCollectionItem).takeIf { settings.showByline && !it.isNullOrEmpty() }

        // Unlike the snapshot above, this flow is created in the injected scope so the displayed
        // time can move on after the content is built.
        val afterDate = if (settings.showDate) createFeedTimeAgo(feedCollectionItem.displayDate, translation, coroutineScope) else null

        // Wraps the visible date in a spoken phrase, filling its "time" placeholder.
        val publishedAtAccessibility = publishedAt?.let { translation.t(FeedKWordTranslation.FEED_ACCESSIBILITY_PUBLISHED, "time" to it) }

        // Wraps the byline in a spoken phrase, filling its "author" placeholder.
        val authorsAccessibility = authors?.let {
            translation.t(FeedKWordTranslation.FEED_ACCESSIBILITY_BY, "author" to it)
        }

        // Parts are read in a fixed order and blank parts are skipped. For example, headline
        // "Vote", no description and overline "Politics" give "Vote, Politics". When every part is
        // missing or blank, the label is null rather than empty.
        val rowAccessibilityLabel = listOfNotNull(headline, description, overline, publishedAtAccessibility, authorsAccessibility)
            .filter { it.isNotBlank() }.joinToString(", ")
            .ifEmpty { null }
        // Only the FeedLink branch uses this value as is. Article and Video build their own
        // labels, and Gallery passes no accessibility info.
        val accessibility = PilotAccessibilityInfo(
            label = rowAccessibilityLabel,
            hint = translation[FeedKWordTranslation.FEED_ACCESSIBILITY_OPEN_ARTICLE],
        )
        return when (feedCollectionItem) {
            is FeedCollectionItem.Article -> {
                val item = feedCollectionItem
                // The synchronous lookup seeds the state, so the button has a correct value before
                // the flow first emits.
                val isBookmarked = bookmarkUseCase.isBookmarkedFlow(item.id)
                    .lazilyStateIn(coroutineScope, bookmarkUseCase.isBookmarked(item.id))
                // The button exists only while the loaded configuration explicitly enables
                // bookmarks. A configuration that has not loaded yet (null) hides it.
                val bookmarkButton = BookmarkButton(
                    isOn = isBookmarked,
                    action = { feedCollectionItem.toggleBookmark() },
                    i18N = translation,
                    coroutineScope = coroutineScope,
                ).takeIf { configurationRepository.configuration.value?.bookmarkArticlesEnabled == true }

                // Bookmark state is read once here, so this spoken value reflects the state at
                // build time and changes only when the content is built again.
                val bookmarkValue = if (configurationRepository.configuration.value?.bookmarkArticlesEnabled == true) {
                    val isCurrentlyBookmarked = bookmarkUseCase.isBookmarked(item.id)
                    if (isCurrentlyBookmarked) {
                        translation[AcKWordTranslation.AC_BOOKMARK_BUTTON_VALUE_ON]
                    } else {
                        translation[AcKWordTranslation.AC_BOOKMARK_BUTTON_VALUE_OFF]
                    }
                } else {
                    null
                }
                // Same order and blank filtering as the row label, with the bookmark state word
                // added at the end.
                val combinedAccessibilityLabel = listOfNotNull(headline, description, overline, publishedAtAccessibility, authorsAccessibility, bookmarkValue)
                    .filter { it.isNotBlank() }.joinToString(", ")
                    .ifEmpty { null }
                FeedItemContent(
                    id = item.id,
                    index = index,
                    navigationAction = { navigateToArticle(onNavigationAction, navigationListener, relatedArticles, feedCollectionItem) },
                    styles = breakpoints,
                    overline = overline,
                    headline = headline,
                    description = description,
                    displayDate = publishedAt,
                    displayDateFlow = afterDate,
                    promoImage = FeedPromoImage(createImage(overrideImage ?: item.image, settings.imageRatio)).takeIf { settings.showImage },
                    byline = authors,
                    bookmarkButton = bookmarkButton,
                    accessibility = PilotAccessibilityInfo(
                        label = combinedAccessibilityLabel,
                        customActions = listOfNotNull(
                            if (configurationRepository.configuration.value?.bookmarkArticlesEnabled == true) {
                                // The label names the action the tap would perform, based on the
                                // bookmark state when the content was built. The click toggles the
                                // bookmark and returns true.
                                PilotAccessibilityAction(
                                    label = translation[if (bookmarkUseCase.isBookmarked(item.id)) AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY else AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY],
                                    onClick = {
                                        feedCollectionItem.toggleBookmark()
                                        true
                                    },
                                )
                            } else {
                                null
                            },
                        ),
                        hint = translation[FeedKWordTranslation.FEED_ACCESSIBILITY_OPEN_ARTICLE],
                    ),
                )
            }
            is FeedCollectionItem.FeedLink -> {
                // A link with neither an override nor its own image gets no promo image. Otherwise
                // the overlay depends on the link type.
                val item = feedCollectionItem
                FeedItemContent(
                    id = item.id,
                    index = index,
                    navigationAction = { navigateToFeedLink(onNavigationAction, feedCollectionItem, navigationListener) },
                    styles = breakpoints,
                    overline = overline,
                    headline = headline,
                    description = description,
                    displayDate = publishedAt,
                    displayDateFlow = afterDate,
                    promoImage = (overrideImage ?: item.image)?.let { image ->
                        FeedPromoImage(
                            image = createImage(image, settings.imageRatio),
                            overlay = createPromoOverlay(item.linkType),
                        )
                    }.takeIf { settings.showImage },
                    byline = authors,
                    accessibility = accessibility,
                )
            }
            is FeedCollectionItem.Video -> {
                // A Video carries no byline or bookmark button. Live videos also drop both the
                // static date and the time-ago flow.
                val item = feedCollectionItem
                FeedItemContent(
                    id = item.id,
                    index = index,
                    navigationAction = { navigateToVideo(onNavigationAction, feedCollectionItem, navigationListener) },
                    styles = breakpoints,
                    overline = overline,
                    headline = headline,
                    description = description,
                    displayDate = publishedAt.takeIf { !item.isLive },
                    displayDateFlow = afterDate.takeIf { !item.isLive },
                    promoImage = FeedPromoImage(
                        image = createImage(overrideImage ?: item.thumbnailImage, settings.imageRatio),
                        overlay = FeedPromoImageOverlay(
                            statusIcon = createStatusIcon(item.isLive, item.isLocked),
                            label = if (item.isLive) {
                                // A live video shows the live label instead of a duration.
                                translation.t(FeedKWordTranslation.FEED_PROMO_IMAGE_LIVE_LABEL)
                            } else {
                                // A video without a known duration gets no overlay label.
                                item.durationInMilliseconds?.milliseconds?.toFormatedString()
                            },
                            type = resolvePromoOverlayType(item.isLive),
                        ),
                    ).takeIf { settings.showImage },
                    accessibility = PilotAccessibilityInfo(
                        label = listOfNotNull(
                            headline,
                            description,
                            translation[FeedKWordTranslation.FEED_PROMO_IMAGE_LIVE_LABEL].prefixed(translation[FeedKWordTranslation.FEED_ACCESSIBILITY_VIDEO_PREFIX], " ").takeIf { item.isLive },
                            item.durationInMilliseconds?.milliseconds?.asAccessibilityDuration(translation)?.let {
                                // The duration phrase is added only for non-live videos and gets
                                // the video prefix. This label list has no blank filter, and the
                                // joined text becomes null only when the result is blank.
                                translation.t(FeedKWordTranslation.FEED_ACCESSIBILITY_VIDEO_DURATION, "duration" to it)?.prefixed(translation[FeedKWordTranslation.FEED_ACCESSIBILITY_VIDEO_PREFIX], " ")
                            }.takeIf { !item.isLive },
                            translation[FeedKWordTranslation.FEED_ACCESSIBILITY_VIDEO_BLOCKED].takeIf { item.isLocked },
                        ).joinToString(", ").ifBlank { null },
                        hint = translation[FeedKWordTranslation.FEED_ACCESSIBILITY_OPEN_VIDEO],
                    ),
                )
            }

            is FeedCollectionItem.Gallery -> {
                // A Gallery only runs the caller's callback on tap, with no listener navigation.
                // Its promo image depends on the list being non-empty, not on the image setting,
                // and an override image takes the place of the first image.
                val item = feedCollectionItem
                FeedItemContent(
                    id = item.id,
                    index = index,
                    navigationAction = { onNavigationAction() },
                    styles = breakpoints,
                    overline = overline,
                    headline = headline,
                    description = description,
                    displayDate = publishedAt,
                    displayDateFlow = afterDate,
                    promoImage = FeedPromoImage(createImage(overrideImage ?: item.images.firstOrNull()?.content, settings.imageRatio)).takeIf { item.images.isNotEmpty() },
                    galleryImages = item.images.filterNotNull().map { createImage(it.content, settings.imageRatio) }.takeIf { it.isNotEmpty() },
                )
            }
        }
    }

    /**
     * Reads the current state synchronously and does the opposite. The title is passed along with
     * the id to both use case calls.
     */
    private fun FeedCollectionItem.Article.toggleBookmark() {
        val isBookmarked = bookmarkUseCase.isBookmarked(id)
        if (isBookmarked) {
            bookmarkUseCase.unbookmarkArticle(id, title)
        } else {
            bookmarkUseCase.bookmarkArticle(id, title)
        }
    }

    /**
     * The cast holds because only the Article branch builds this closure. The caller's callback
     * still runs when no listener is set.
     */
    private fun navigateToArticle(
        onNavigationAction: () -> Unit,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
        item: FeedCollectionItem,
    ) {
        onNavigationAction()
        navigationListener?.navigateToArticleDetailsFromFeed(relatedArticles, (item as FeedCollectionItem.Article).id)
    }

    /**
     * The cast holds because only the FeedLink branch creates this closure.
     */
    private fun navigateToFeedLink(
        onNavigationAction: () -> Unit,
        item: FeedCollectionItem,
        navigationListener: PageFeedViewNavigationListener?,
    ) {
        onNavigationAction()
        with(item as FeedCollectionItem.FeedLink) {
            // The prefix test covers both http and https URLs. Anything else, such as an app
            // scheme, is treated as a deep link.
            if (url.startsWith("http")) {
                navigationListener?.navigateToWebPage(url)
            } else {
                navigationListener?.navigateToDeepLink(url)
            }
        }
    }

    /**
     * Locked videos never launch. They send the user to subscription or login depending on their
     * login state.
     */
    private fun navigateToVideo(
        onNavigationAction: () -> Unit,
        item: FeedCollectionItem,
        navigationListener: PageFeedViewNavigationListener?,
    ) {
        onNavigationAction()
        with(item as FeedCollectionItem.Video) {
            if (isLocked) {
                if (isLoggedIn) {
                    // Passes the video's entitlements so the subscription screen can match what
                    // the user needs.
                    navigationListener?.navigateToSubscription(entitlements)
                } else {
                    navigationListener?.navigateToLogin()
                }
            } else {
                // Converts the item to video data through the extension so the player gets
                // everything in one value.
                navigationListener?.launchVideo(videoId, asVideoData)
            }
        }
    }

    /**
     * The URL is resolved lazily for each requested size, and the getter returns null when there
     * is no image. The placeholder resource is passed in every case.
     */
    private fun createImage(image: FeedResizableImage?, aspectRatio: FeedImageAspectRatio) = FeedImage(
        resizableRemoteImage = PilotResizableRemoteImage(
            imageUrlGetter = { width, height -> image?.imageUrl(width, height) },
            placeholderImageResource = FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER,
        ),
        aspectRatio = aspectRatio.toAspectRatio(),
    )

    /**
     * Only the live state matters here. Locked or playable videos get no overlay style.
     */
    private fun resolvePromoOverlayType(isLive: Boolean) =
        if (isLive) FeedPromoImageOverlayType.LIVE else FeedPromoImageOverlayType.NONE

    /**
     * Lock is checked first, so a locked live video shows the lock icon while its label and
     * overlay type still say live.
     */
    private fun createStatusIcon(isLive: Boolean, isLocked: Boolean) =
        when {
            isLocked -> PilotLocalImageContent(FeedImageResource.LOCK_ICON)
            isLive -> PilotLocalImageContent(FeedImageResource.LIVE_ICON)
            else -> PilotLocalImageContent(FeedImageResource.PLAY_ICON)
        }

    private fun formatAuthors(item: FeedCollectionItem): String? = when (item) {
        is FeedCollectionItem.Article -> item.authors.joinToString(", ")
        is FeedCollectionItem.FeedLink -> item.authors.joinToString(", ")
        else -> null
    }

    /**
     * Only LIVE and VIDEO links get an overlay. A VIDEO link shows just the play icon, with no
     * label and the default type.
     */
    private fun createPromoOverlay(linkType: LinkType): FeedPromoImageOverlay? = when (linkType) {
        LinkType.LIVE -> FeedPromoImageOverlay(
            statusIcon = PilotLocalImageContent(FeedImageResource.LIVE_ICON),
            label = translation.t(FeedKWordTranslation.FEED_PROMO_IMAGE_LIVE_LABEL),
            type = FeedPromoImageOverlayType.LIVE,
        )
        LinkType.VIDEO -> FeedPromoImageOverlay(
            statusIcon = PilotLocalImageContent(FeedImageResource.PLAY_ICON),
        )
        else -> null
    }

    /**
     * Exhaustive over the layout kinds, so adding a layout kind requires a branch here. VideoBlock
     * reuses the medium promo breakpoints, and Hardcoded carries its own.
     */
    private fun Layout.resolveStyles(position: Int): List<FeedItemStylesBreakpoint> = when (this) {
        is ClusterLayout -> ClusterLayoutRegistry.getStylesForLayout(position, this)
        is StandardListLayout -> StandardListLayoutRegistry.getStylesForLayout(position, this)
        is SimpleListLayout -> SimpleListLayoutRegistry.getStylesForLayout(position, this)
        is TopTableListLayout -> TopTableListLayoutRegistry.getStylesForLayout(position, this)
        is MediumPromoLayout -> MediumLayout.breakpoints
        is LargePromoLayout -> LargeLayout.breakpoints
        is HardcodedLayout -> breakpoints
        is VideoBlockLayout -> MediumLayout.breakpoints
    }

    /**
     * Converting width to Float first makes this a floating-point division, so 16 by 9 gives about
     * 1.78 rather than the integer 1. A zero height gives an infinite or NaN ratio instead of
     * throwing.
     */
    private fun FeedImageAspectRatio.toAspectRatio(): FeedAspectRatio = when (this) {
        FeedImageAspectRatio.Auto -> FeedAspectRatio.Auto
        is FeedImageAspectRatio.Ratio -> FeedAspectRatio.Ratio(width.toFloat() / height)
    }
}
