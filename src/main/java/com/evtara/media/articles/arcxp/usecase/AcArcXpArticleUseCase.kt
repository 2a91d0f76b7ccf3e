/*
 * Turns an article fetched from two sources into the view data the article screen shows.
 * getArticleData combines a view fetch and an item fetch of the same article, overlays the view
 * item's content on the stored story, and passes each distinct state to buildArticleViewData. That
 * method maps headlines, authors, hero images, videos, trust details and a related-stories
 * collection, and builds the body as a flow that is rebuilt for each content width. The body runs
 * through three steps in a fixed order: toBodyContent for each element, then mergeHtmlText, then
 * insertAdvertisements. Ad positions count text blocks only after they have been merged. All
 * configuration-dependent choices read the current configuration value at the moment they run.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpAuthor
import com.evtara.media.arcxp.data.model.ArcxpClip
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpCorrection
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpListItem
import com.evtara.media.arcxp.data.model.ArcxpListType
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpPromoItems
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbed
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomWidget
import com.evtara.media.arcxp.data.model.embed.powerup.ArcxpVideoPlaylistConfig
import com.evtara.media.arcxp.data.model.embed.toMap
import com.evtara.media.arcxp.data.model.isLeaderProfile
import com.evtara.media.arcxp.data.model.isNoAds
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.repository.ArcxpVideoRepository
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.articles.arcxp.extensions.isHttpErrorCode
import com.evtara.media.articles.arcxp.viewdata.AcDimensionImage
import com.evtara.media.articles.arcxp.viewdata.AcNonResizableImage
import com.evtara.media.articles.bootstrap.AcAdvertisementResolver
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.configuration.AcFallbackCollectionForMoreStories
import com.evtara.media.articles.configuration.displayName
import com.evtara.media.articles.exceptions.AcArticleNoLongerAvailableException
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.model.baseUrl
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.utils.extensions.takeAround
import com.evtara.media.utils.extensions.takeNullable
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.HttpStatusCode
import korlibs.time.DateTimeTz
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.annotation.Single

/**
 * Registered as a single instance through the Koin annotation. The constructor parameters are
 * copied into private fields. The only exception is the advertisement resolver, which is internal
 * so other code in the same module can reach it.
 */
@Instrumented
@Single
internal class AcArcXpArticleUseCase(
    arcxpRepository: ArcxpRepository,
    arcxpVideoRepository: ArcxpVideoRepository,
    arcxpViewRepository: ArcxpViewRepository,
    arcxpImageResolver: ArcxpImageResolver,
    arcxpUrlResolver: ArcxpUrlResolver,
    acAdvertisementResolver: AcAdvertisementResolver,
    configurationRepository: AcConfigurationRepository,
    bookmarkUseCase: AcBookmarkUseCase,
    i18N: I18N,
) : AcArticleUseCase {
    private val repository = arcxpRepository
    private val videoRepository = arcxpVideoRepository
    private val viewRepository = arcxpViewRepository
    private val imageResolver = arcxpImageResolver
    private val urlResolver = arcxpUrlResolver
    /**
     * Kept internal rather than private, so code in the same module can use the resolver that
     * buildArticleViewData calls for ad placement.
     */
    internal val advertisementResolver = acAdvertisementResolver
    private val configurationRepository = configurationRepository
    private val bookmarkUseCase = bookmarkUseCase
    private val i18n = i18N

    /**
     * Emits a new DataState whenever either repository flow emits. A state carries view data only
     * when the merged item response has a value. forceRefresh is passed unchanged to both fetches.
     */
    @OptIn(ExperimentalTime::class)
    override fun getArticleData(
        articleId: String,
        relatedArticles: List<AcRelatedArticle>,
        advertisementPathOverride: String?,
        bodyContentWidth: Flow<Float>,
        forceRefresh: Boolean,
        brandOverride: AcBrand?,
    ): Flow<DataState<ArticleViewData, Throwable>> {
        // combine waits until both flows have emitted once, then recomputes on every later
        // emission from either one. The view fetch decides content; the item fetch supplies
        // everything else.
        val dataFlow = combine(
            viewRepository.fetchItem(articleId, forceRefresh),
            repository.fetchItem(articleId, forceRefresh),
        ) { viewItemState, itemState ->
            when {
                // A 404 from the view fetch wins over any item data. The result becomes an
                // article-gone error, with the item's last value attached as the state's data so
                // buildArticleViewData can still run on it. Other view errors fall through to the
                // else branch, where a missing view value leaves itemState unchanged.
                viewItemState.error()?.isNotFound() == true -> DataState.error(
                    AcArticleNoLongerAvailableException(articleId, viewItemState.error()),
                    itemState.value(),
                )
                else -> viewItemState.value()?.data?.let { viewItem ->
                    itemState.mapData { mergeViewItem(viewItem, it) }
                } ?: itemState
            }
        }
            .distinctUntilChanged()
            .map { state ->
                val articleViewData = state.value()?.let { itemResponse ->
                    buildArticleViewData(
                        relatedArticles,
                        advertisementPathOverride,
                        bodyContentWidth,
                        itemResponse,
                        brandOverride,
                    )
                }
                // articleViewData is non-null exactly when state carries a value. checkNotNull
                // throws IllegalStateException if mapData calls the transform for a state without
                // one.
                state.mapData { checkNotNull(articleViewData) }
            }

        // An article that is no longer available is removed from the cache and from the bookmarks
        return dataFlow.onEach { state ->
            if (state is DataState.Error) {
                // Only the article-gone exception triggers cleanup. Other errors, such as network
                // failures, leave the cache and bookmarks alone.
                val error = state.error
                if (error is AcArticleNoLongerAvailableException) {
                    // Runs on every emitted article-gone error, so a repeated error repeats the
                    // delete and the unbookmark.
                    repository.deleteItem(articleId)
                    bookmarkUseCase.unbookmarkArticle(error.id, null)
                }
            }
        }
    }

    /**
     * Relies on isHttpErrorCode to match the throwable against HTTP 404. Any other status, or a
     * non-HTTP error, gives false.
     */
    private fun Throwable.isNotFound(): Boolean {
        return isHttpErrorCode(HttpStatusCode.NotFound)
    }

    /**
     * Builds a copy of the stored response in which the view item supplies the content. Every
     * other story field, and the response's own fields such as relatedStories, come from the
     * stored response.
     */
    private fun mergeViewItem(viewItem: ArcxpItem, itemResponse: ArcxpItemResponse): ArcxpItemResponse {
        // Body elements are always taken from the view item, even when that list is empty. Each of
        // the following fields falls back to the stored story only when the view item's value is
        // null.
        val contentElements = viewItem.contentElements
        val headlines = viewItem.headlines ?: itemResponse.story.headlines
        val promoItems = viewItem.promoItems ?: itemResponse.story.promoItems
        val displayDate = viewItem.displayDate ?: itemResponse.story.displayDate
        val credits = viewItem.credits ?: itemResponse.story.credits
        val websiteUrl = viewItem.websiteUrl ?: itemResponse.story.websiteUrl
        val distributor = viewItem.distributor ?: itemResponse.story.distributor
        val source = viewItem.source ?: itemResponse.story.source

        return itemResponse.copy(
            story = itemResponse.story.copy(
                contentElements = contentElements,
                headlines = headlines,
                promoItems = promoItems,
                displayDate = displayDate,
                credits = credits,
                websiteUrl = websiteUrl,
                distributor = distributor,
                source = source,
            ),
        )
    }

    /**
     * Read from the repository's current value on every access. Values read at different moments
     * during one build can therefore come from different configurations if it changes in between.
     */
    private val configuration: AcConfiguration
        get() = configurationRepository.configuration.value

    /**
     * Null when the configuration defines no fallback collection. In that case
     * buildRelatedCollection has no third source to try.
     */
    private val fallbackCollection: AcFallbackCollectionForMoreStories?
        get() = configuration.fallbackCollectionForMoreStories

    private fun promoItemImage(promoItems: ArcxpPromoItems) = imageResolver.resolvePromoItemImage(promoItems)

    /**
     * Suspends for the playlist fetch and, when needed, the fallback collection fetch, so each
     * upstream state waits for both. Everything except the body is computed once per call. The
     * body is a flow that rebuilds per width.
     */
    @OptIn(ExperimentalTime::class)
    internal suspend fun buildArticleViewData(
        relatedArticles: List<AcRelatedArticle>,
        advertisementPathOverride: String?,
        contentWidth: Flow<Float>,
        arcxpItemResponse: ArcxpItemResponse,
        brandOverride: AcBrand?,
    ): ArticleViewData {
        val itemResponse = arcxpItemResponse
        val story = itemResponse.story
        val id = story.id
        // Null when the story has no taxonomy or no primary section; the category title is then
        // absent.
        val section = story.taxonomy?.primarySection?.name()
        val titleText = story.headlines?.basic
        // The hero falls back from basic to lead art as described in promoHeroItems. A story
        // without promo items gets an empty hero list.
        val headerContent = story.promoItems?.let { promoHeroItems(it) } ?: emptyList()
        // Converts the display instant to a korlibs DateTimeTz through epoch milliseconds.
        val date = story.displayDate?.let { DateTimeTz.fromUnix(it.toEpochMilliseconds()) }
        // Authors keep the order of credits.by. No credits gives an empty list, not null.
        val authors = story.credits?.by.orEmpty().map { toAuthor(it) }
        // Joins videos in priority order: promo video, then clips, then playlist. distinctBy keeps
        // the first occurrence of each clipId, so a clip that also appears in the playlist is kept
        // from the clip source.
        val videos = (
            (story.promoItems?.let { promoVideos(it) } ?: emptyList()) +
                (story.additionalProperties?.clips?.let { clipVideos(it) } ?: emptyList()) +
                (fetchPlaylistVideos(story))
            )
            .distinctBy { it.clipId }
        // Each width emission maps every content element again with that width, merges text runs
        // and inserts ads. The index passed to toBodyContent is the element's position in
        // story.contentElements, counting elements that map to null. The ad slot is resolved again
        // on each emission, using the primary section as the only category tag.
        val bodyContents = contentWidth.filterNotNull().map { width ->
            insertAdvertisements(
                story.contentElements
                    .mapIndexedNotNull { index, element -> toBodyContent(element, width, index) }
                    .mergeHtmlText(),
                adsDisabled = story.isNoAds(),
                advertisement = advertisementResolver.resolveAdvertisement(
                    listOfNotNull(story.taxonomy?.primarySection?.let { AcCategoryResolver.Tag("section", it.id(), it.name()) }),
                    advertisementPathOverride,
                ),
            )
        }
        // The URL used for sharing comes from the URL resolver, not directly from the story's
        // websiteUrl.
        val sharingLinkUrl = urlResolver.resolveItemWebsiteUrl(story)
        val primarySectionId = story.primarySectionId()
        val autoPlayEnabled = configuration.autoPlayEnabled
        // Adds the inline Video elements to the distinct top-level videos. For example, 2 distinct
        // videos and 3 inline Video elements give 5. Inline videos are not de-duplicated against
        // the top-level list.
        val videoCountWithinArticle = videos.size + (story.contentElements.count { it is ArcxpContentElement.Video })
        val distributionType = story.source?.system
        val keywords = story.taxonomy?.seoKeywords ?: emptyList()
        // Trust data is null both when no trust configuration exists and when it is disabled.
        val trustViewData = configuration.trustProjectConfiguration?.let { trustProjectConfiguration ->
            if (trustProjectConfiguration.enabled) {
                // The label is shown only when the story's trust label has display set. Its
                // description is looked up in the configured map using the label text as the key.
                ArticleViewData.TrustViewData(
                    label = story.label?.trustProject?.let { projectLabel ->
                        ArticleViewData.TrustViewData.Label(
                            text = projectLabel.text,
                            description = trustProjectConfiguration.label?.labelDefinitionMap?.get(projectLabel.text),
                            learnMoreUrl = trustProjectConfiguration.label?.learnMoreUrl,
                        ).takeIf { projectLabel.display }
                    },
                    corrections = story.corrections?.map {
                        // Corrections keep the story's order, and each one maps to CLARIFICATION
                        // or CORRECTION. A story without corrections gives an empty list.
                        ArticleViewData.TrustViewData.Correction(
                            type = it.toCorrectionType(),
                            description = it.text,
                        )
                    }.orEmpty(),
                    footer = ArticleViewData.TrustViewData.Footer(
                        reportAnErrorUrl = trustProjectConfiguration.reportAnError
                            ?.sectionUrls
                            ?.get(story.taxonomy?.primarySection?.id())
                            ?: trustProjectConfiguration.reportAnError?.defaultUrl,
                        editorialStandardsUrl = trustProjectConfiguration.editorialStandardsUrl,
                        whyTrustUsUrl = trustProjectConfiguration.whyTrustUsUrl,
                    ),
                )
            } else {
                null
            }
        }

        // Bookmarks are offered only when the configuration allows them, no brand override is set,
        // and the story is not a leader profile.
        val enableBookmarks = configuration.bookmarkArticlesEnabled && brandOverride == null && !story.isLeaderProfile()
        // The button exists only for brand-overridden articles. Its title fills the brand's
        // display name into the translated text.
        val readMoreInTheAppButton = brandOverride?.let { selectedBrand ->
            ArticleViewData.ReadMoreInTheAppButton(
                id = "read-more-in-the-app",
                title = i18n.t(AcKWordTranslation.AC_READ_MORE_IN_THE_APP, "brand" to selectedBrand.displayName(i18n)),
                brand = selectedBrand,
            )
        }
        // Suspends when neither related stories nor related articles are available and a fallback
        // collection must be fetched.
        val relatedCollection = buildRelatedCollection(arcxpItemResponse, relatedArticles, brandOverride)
        return ArticleViewData(
            articleId = id,
            categoryTitle = section,
            articleUrl = sharingLinkUrl,
            articleTitle = titleText,
            publishedDate = date,
            heroItems = headerContent,
            videos = videos.distinctBy { it.clipId },
            bodyContent = bodyContents,
            authors = authors,
            autoPlayEnabled = autoPlayEnabled,
            source = distributionType,
            mainSectionId = primarySectionId,
            videosEmbedded = videoCountWithinArticle,
            keywords = keywords,
            trustProject = trustViewData,
            bookmarkArticlesEnabled = enableBookmarks,
            relatedCollections = listOfNotNull(relatedCollection),
            readMoreInTheAppButton = readMoreInTheAppButton,
        )
    }

    /**
     * Image and URL go through the resolvers. When the author has no image or URL, or the resolver
     * returns null, that field stays null.
     */
    private fun toAuthor(author: ArcxpAuthor): ArticleViewData.Author {
        return ArticleViewData.Author(
            fullName = author.name,
            jobTitle = author.additionalProperties?.original?.authorType,
            resizableImage = author.image?.let { imageResolver.resolveImage(it) }?.let { AcDimensionImage(it) },
            url = author.url?.let { urlResolver.resolveAuthorUrl(it) },
        )
    }

    /**
     * Maps one content element to one body item, or to null when the element cannot be shown.
     * contentWidth caps embed widths. index only feeds the widget identifiers built in
     * toCustomEmbed.
     */
    internal fun toBodyContent(
        element: ArcxpContentElement,
        contentWidth: Float,
        index: Int,
    ): ArticleViewData.BodyContent? {
        // Text with empty content is dropped. A Header becomes raw <hN> markup with a Heading
        // attribute, so mergeHtmlText will not merge it with paragraphs. For example, level 2 with
        // content "Intro" becomes "<h2>Intro</h2>".
        return when (element) {
            is ArcxpContentElement.Text ->
                ArticleViewData.BodyContent.HtmlText(html = element.content, addParagraphPadding = true)
                    .takeIf { element.content.isNotEmpty() }

            is ArcxpContentElement.Header -> ArticleViewData.BodyContent.HtmlText(
                html = "<h${element.level}>${element.content}</h${element.level}>",
                attribute = ArticleViewData.BodyContent.HtmlText.Attribute.Heading(level = element.level),
            )

            is ArcxpContentElement.Image -> imageResolver.resolveImage(element)?.let { resizableImage ->
                ArticleViewData.BodyContent.ImageEmbed(
                    id = element.id ?: resizableImage.sourceImageUrl,
                    resizableImage = AcDimensionImage(resizableImage),
                    description = imageCaption(element),
                )
            }

            is ArcxpContentElement.Gallery -> {
                // Images the resolver cannot resolve are left out. A gallery whose images all fail
                // still appears, with an empty image list.
                ArticleViewData.BodyContent.ImageGalleryEmbed(
                    id = element.id,
                    images = element.images.map {
                        // An image without its own id uses its source URL as the id, the same rule
                        // as single Image elements.
                        imageResolver.resolveImage(it)?.let { resizableImage ->
                            ArticleViewData.BodyContent.ImageEmbed(
                                id = it.id ?: resizableImage.sourceImageUrl,
                                resizableImage = AcDimensionImage(resizableImage),
                                description = imageCaption(it),
                            )
                        }
                    }.mapNotNull { it },
                )
            }

            is ArcxpContentElement.Video -> {
                // Skipped when the video has no source id. The embed counts as authenticated when
                // its entitlements list is non-empty.
                element.source?.sourceId?.let { sourceId ->
                    ArticleViewData.BodyContent.VideoEmbed(
                        sourceId,
                        resizableImage = element.promoItems?.basic?.let { promoItem ->
                            imageResolver.resolvePromoItemImage(promoItem)?.let { AcDimensionImage(it) }
                        },
                        authenticated = element.additionalProperties?.entitlements?.isNotEmpty() == true,
                    )
                }
            }

            is ArcxpContentElement.OEmbedResponse -> {
                // Subtypes that oEmbedType does not recognise return null, so the element is
                // dropped.
                element.oEmbedType()?.let { type ->
                    when (type) {
                        // Meta embeds use a preset width: 480 for Facebook videos and 350
                        // otherwise, capped at the content width. For example, a Facebook video on
                        // a 320-wide body gets width 320.
                        OEmbedType.INSTAGRAM, OEmbedType.FACEBOOK_VIDEO, OEmbedType.FACEBOOK_POST -> {
                            val width = when (type) {
                                OEmbedType.FACEBOOK_VIDEO -> 480f
                                else -> 350f
                            }.coerceAtMost(contentWidth)
                            // The native social embed is used only when both Meta credentials are
                            // non-empty. Otherwise the raw oEmbed HTML is shown in an iframe
                            // wrapped in a div of the chosen width.
                            if (hasMetaApiCredentials()) {
                                ArticleViewData.BodyContent.SocialEmbed(
                                    type = type,
                                    url = element.referent.id,
                                    maxWidth = width.toInt(),
                                )
                            } else {
                                ArticleViewData.BodyContent.IFrameEmbed(
                                    html = """
                                    <div style="width: ${width.toInt()}px">
                                        ${element.rawOEmbed.html}
                                    </div>
                            """.trimIndent(),
                                    width = width,
                                    baseUrl = type.baseUrl,
                                )
                            }
                        }

                        // YouTube is sized separately so the player keeps its aspect ratio at up
                        // to 480 wide; see toYoutubeEmbed.
                        OEmbedType.YOUTUBE -> toYoutubeEmbed(
                            element.rawOEmbed.html,
                            maxWidth = 480f.coerceAtMost(contentWidth),
                        )

                        // TikTok always uses the iframe path, wrapping the oEmbed HTML in a div of
                        // fixed width (350, capped at the content width).
                        OEmbedType.TIKTOK -> {
                            val width = 350f.coerceAtMost(contentWidth)
                            ArticleViewData.BodyContent.IFrameEmbed(
                                html = """
                                    <div style="width: ${width.toInt()}px">
                                        ${element.rawOEmbed.html}
                                    </div>
                        """.trimIndent(),
                                width = width,
                                baseUrl = type.baseUrl,
                            )
                        }

                        // Twitter gets the native embed plus the unwrapped oEmbed HTML as an
                        // iframe fallback, both at 350 capped at the content width.
                        OEmbedType.TWITTER -> ArticleViewData.BodyContent.SocialEmbed(
                            type = type,
                            url = element.referent.id,
                            maxWidth = 350f.coerceAtMost(contentWidth).toInt(),
                            iFrameFallback = ArticleViewData.BodyContent.IFrameEmbed(
                                html = element.rawOEmbed.html,
                                width = 350f.coerceAtMost(contentWidth),
                                baseUrl = type.baseUrl,
                            ),
                        )

                        else -> ArticleViewData.BodyContent.SocialEmbed(
                            type = type,
                            url = element.referent.id,
                            maxWidth = 350f.coerceAtMost(contentWidth).toInt(),
                        )
                    }
                }
            }

            is ArcxpContentElement.CustomEmbed -> {
                // Custom embeds receive the element index so widget identifiers stay distinct when
                // the same widget appears twice.
                element.toCustomEmbed(index, contentWidth)
            }

            is ArcxpContentElement.RawHtml -> {
                // Raw HTML is dropped when viafouraDivRegex finds a match in it. Any other raw
                // HTML becomes an iframe marked as HTML embed content, with the configured default
                // base URL.
                if (viafouraDivRegex.containsMatchIn(element.content)) {
                    null
                } else {
                    ArticleViewData.BodyContent.IFrameEmbed(
                        html = element.content,
                        width = 480f.coerceAtMost(contentWidth),
                        baseUrl = configuration.webviewDefaultBaseUrl,
                        isHtmlEmbedContent = true,
                    )
                }
            }

            is ArcxpContentElement.Quote -> {
                // Keeps only the text of each quoted element and of the citation.
                ArticleViewData.BodyContent.QuoteEmbed(
                    quotes = element.contentElements.map { it.content },
                    source = element.citation.content,
                )
            }

            is ArcxpContentElement.Table -> {
                // Table header and rows are reduced to their text content, keeping their row and
                // column order.
                ArticleViewData.BodyContent.NativeTableEmbed(
                    header = element.header.map { it.content },
                    rows = element.rows.map { rowElement -> rowElement.map { it.content } },
                )
            }

            is ArcxpContentElement.TextList -> {
                // Nested lists are flattened into one item list; see toListItems.
                ArticleViewData.BodyContent.ListContent(
                    id = element.id,
                    items = toListItems(element.items, element.listType),
                )
            }

            is ArcxpContentElement.Unknown -> null
        }
    }

    /**
     * A when over both correction subclasses, with no else branch.
     */
    private fun ArcxpCorrection.toCorrectionType(): ArticleViewData.TrustViewData.Correction.CorrectionType {
        return when (this) {
            is ArcxpCorrection.Clarification -> ArticleViewData.TrustViewData.Correction.CorrectionType.CLARIFICATION
            is ArcxpCorrection.Correction -> ArticleViewData.TrustViewData.Correction.CorrectionType.CORRECTION
        }
    }

    /**
     * Returns a video only for a Video promo item that has an axisId and is still published. Any
     * other promo item type, or a null item, gives null.
     */
    internal fun toVideo(promoItem: ArcxpPromoItem?): ArticleViewData.Video? {
        return when (promoItem) {
            is ArcxpPromoItem.Video ->
                promoItem.additionalProperties?.axisId
                    ?.takeIf { promoItem.isPublished() }
                    ?.let {
                        // The duration is converted from milliseconds to seconds as a Double. For
                        // example, 90500 ms becomes 90.5. isLive defaults to false when it is
                        // missing.
                        ArticleViewData.Video(
                            it,
                            promoItem.additionalProperties?.entitlements?.isNotEmpty() == true,
                            promoItem.headlines?.basic,
                            promoItem.subheadlines?.basic,
                            promoItem.description?.basic,
                            promoItem.headlines?.basic,
                            promoItem.promoItems?.let { promoItems ->
                                imageResolver.resolvePromoItemImage(promoItems)
                            }?.let { image -> AcDimensionImage(image) },
                            promoItem.additionalProperties?.durationInMilliseconds?.let { duration -> duration / 1000.0 },
                            promoItem.additionalProperties?.isLive ?: false,
                            promoItem.taxonomy?.seoKeywords ?: emptyList(),
                        )
                    }

            else -> null
        }
    }

    /**
     * Wraps one text item in a single-element list so it can be flattened alongside nested lists.
     * indent defaults to 0 when the item has no additional properties.
     */
    private fun textListItems(
        item: ArcxpListItem.Text,
        index: Int,
        listType: ArcxpListType,
    ): List<ArticleViewData.BodyContent.ListContent.ListItem> {
        return listOf(
            ArticleViewData.BodyContent.ListContent.ListItem(
                index = index,
                indent = item.additionalProperties?.indent ?: 0,
                content = item.content,
                listType = listType.toListType(),
            ),
        )
    }

    /**
     * Text items use the list type of the list that contains them. A nested list uses its own type
     * and is expanded recursively.
     */
    private fun listItems(
        item: ArcxpListItem,
        index: Int,
        parentListType: ArcxpListType,
    ): List<ArticleViewData.BodyContent.ListContent.ListItem> {
        // Nested lists ignore the index passed in; their items are numbered within their own list.
        return when (item) {
            is ArcxpListItem.Text -> textListItems(item, index, parentListType)
            is ArcxpListItem.TextList -> toListItems(item.items, item.listType)
        }
    }

    /**
     * Maps the two source list types one-to-one onto the view list types.
     */
    private fun ArcxpListType.toListType(): ArticleViewData.BodyContent.ListContent.ListType {
        return when (this) {
            ArcxpListType.ORDERED -> ArticleViewData.BodyContent.ListContent.ListType.ORDERED
            ArcxpListType.UNORDERED -> ArticleViewData.BodyContent.ListContent.ListType.UNORDERED
        }
    }

    /**
     * Produces a flat, depth-first list. Each text item's index is its position among the text
     * siblings only, so nested lists do not advance the count. For example, [Text a, List[x], Text
     * b] gives a=0, x=0 (nested), b=1.
     */
    private fun toListItems(
        items: List<ArcxpListItem>,
        listType: ArcxpListType,
    ): List<ArticleViewData.BodyContent.ListContent.ListItem> {
        // Kept separate from items so the index search skips non-text siblings.
        val textItems = items.filterIsInstance<ArcxpListItem.Text>()
        // flatMap keeps the original order, placing nested list items where the nested list
        // appeared.
        return items.flatMap {
            listItems(item = it, index = textItems.indexOf(it), parentListType = listType)
        }
    }

    /**
     * The index is the item's position in the related stories after truncation. The image comes
     * from the promo items through the promo image resolver.
     */
    private fun toRelatedCollectionItem(item: ArcxpItem, index: Int) = ArticleViewData.RelatedCollectionItem(
        id = item.id,
        index = index,
        title = item.headlines?.basic,
        description = item.description?.basic,
        section = item.taxonomy?.primarySection?.name(),
        displayDate = item.displayDate,
        resizableImage = item.promoItems?.let { promoItemImage(it) }?.let { AcDimensionImage(it) },
    )

    /**
     * Only these six subtypes are recognised; any other subtype string gives null.
     */
    private fun ArcxpContentElement.OEmbedResponse.oEmbedType(): OEmbedType? {
        return when (subtype) {
            "youtube" -> OEmbedType.YOUTUBE
            "twitter" -> OEmbedType.TWITTER
            "tiktok" -> OEmbedType.TIKTOK
            "instagram" -> OEmbedType.INSTAGRAM
            "facebook-post" -> OEmbedType.FACEBOOK_POST
            "facebook-video" -> OEmbedType.FACEBOOK_VIDEO
            else -> null
        }
    }

    /**
     * The lead art is tried only when basic yields no video. The result holds at most one video.
     */
    private fun promoVideos(promoItems: ArcxpPromoItems): List<ArticleViewData.Video> {
        return listOfNotNull(
            toVideo(promoItems.basic) ?: toVideo(promoItems.leadArt),
        )
    }

    /**
     * Drops clips that have no axisId, whose axisId is "-1", or that are not on air. The filter
     * guarantees that the !! on axisId below is safe to reach. Clip videos are never marked
     * authenticated.
     */
    @OptIn(ExperimentalTime::class)
    private fun clipVideos(clips: List<ArcxpClip>): List<ArticleViewData.Video> {
        return clips
            .filter { it.axisId != null && it.axisId != "-1" && it.isClipOnAir() }
            .map { clip ->
                ArticleViewData.Video(
                    clipId = clip.axisId!!,
                    authenticated = false,
                    isLive = clip.isLive ?: false,
                    title = clip.title,
                    description = clip.description,
                    imageDescription = clip.title,
                    resizableImage = clip.image?.let { imageResolver.resolveImage(it) }?.let { AcDimensionImage(it) },
                    durationInSeconds = clip.durationInMilliseconds?.let { it / 1000.0 },
                    keywords = clip.tags,
                )
            }
    }

    /**
     * basic wins whenever toHeroItems returns a non-null list, including an empty gallery. The
     * lead art is used only when basic is a video, unknown, missing, or an image that failed to
     * resolve.
     */
    private fun promoHeroItems(promoItems: ArcxpPromoItems): List<ArticleViewData.HeroItem> {
        return toHeroItems(promoItems.basic) ?: toHeroItems(promoItems.leadArt) ?: emptyList()
    }

    /**
     * The identifier combines the element index and the widget id. For example, index 3 and widget
     * id "odds" give "3-odds".
     */
    private fun toWidgetContent(index: Int, widget: ArcxpCustomWidget) =
        ArticleViewData.BodyContent.WidgetContent(identifier = "$index-${widget.id}", type = widget.id, content = widget.props.toMap())

    /**
     * Null means no limit is applied to related stories, as interpreted by takeNullable.
     */
    private fun maxStoriesFromRelatedStories(): Int? = configuration.maxStoriesFromRelatedStories

    private fun maxStoriesFromContext(): Int? = configuration.maxStoriesFromContext

    /**
     * A video with no publication end date counts as published. A video with an end date counts as
     * published only while that date is strictly after now.
     */
    @OptIn(ExperimentalTime::class)
    private fun ArcxpPromoItem.Video.isPublished(now: Instant = Clock.System.now()): Boolean {
        return additionalProperties?.publicationEndDate?.let { publicationEndDate ->
            publicationEndDate > now
        } ?: true
    }

    // A clip is on air once its on time has passed and until its off time; missing bounds are open.
    @OptIn(ExperimentalTime::class)
    private fun ArcxpClip.isClipOnAir(now: Instant = Clock.System.now()): Boolean {
        // The on time is inclusive and the off time is exclusive. A clip whose off time equals now
        // is already off air.
        return when {
            onTime == null && offTime == null -> true
            onTime == null && offTime != null -> offTime!! > now
            onTime != null && offTime == null -> onTime!! <= now
            onTime != null && offTime != null -> onTime!! <= now && offTime!! > now
            else -> false
        }
    }

    /**
     * Returns null for video, unknown and missing promo items, and for an image the resolver
     * cannot read. This null is what lets promoHeroItems fall back to the lead art.
     */
    private fun toHeroItems(promoItem: ArcxpPromoItem?): List<ArticleViewData.HeroItem>? {
        return when (promoItem) {
            is ArcxpPromoItem.Image -> promoItem.let { itemImage ->
                imageResolver.resolvePromoItemImage(itemImage)?.let { resizableImage ->
                    listOf(
                        ArticleViewData.HeroItem.Image(
                            id = itemImage.id ?: resizableImage.sourceImageUrl,
                            resizableImage = AcDimensionImage(resizableImage),
                            description = itemImage.subtitle,
                        ),
                    )
                }
            }

            is ArcxpPromoItem.Video -> null

            is ArcxpPromoItem.Gallery -> promoItem.let { itemGallery ->
                itemGallery.contentElements.mapNotNull {
                    imageResolver.resolvePromoItemImage(it)?.let { resizableImage ->
                        ArticleViewData.HeroItem.Image(
                            id = it.id ?: resizableImage.sourceImageUrl,
                            resizableImage = AcDimensionImage(resizableImage),
                            description = it.subtitle,
                        )
                    }
                }
            }

            is ArcxpPromoItem.Unknown -> null
            // A null promo item is handled by the when itself, so callers can pass basic or
            // leadArt directly.
            null -> null
        }
    }

    /**
     * Builds items from the related articles list around the current article's position, then
     * removes the current article and renumbers from 0.
     */
    private fun relatedArticleItems(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
    ): List<ArticleViewData.RelatedCollectionItem> {
        // One is added to the configured count because the current article is removed by the
        // filter below. For example, a setting of 4 gives 5 before filtering. A null setting
        // passes null to takeAround.
        val max = (maxStoriesFromContext()?.plus(1))
        // -1 when the current article is not in the list; takeAround receives that value as is.
        val centerIndex = relatedArticles.indexOfFirst { it.id == currentArticleId }
        val filteredRelated = relatedArticles
            .takeAround(max, centerIndex)
            .filter { it.id != currentArticleId }

        // Indexes are assigned after the current article is removed, so they run without gaps from
        // 0.
        return filteredRelated.mapIndexed { index, article ->
            ArticleViewData.RelatedCollectionItem(
                id = article.id,
                index = index,
                title = article.headline,
                description = article.summary,
                section = article.sectionName,
                displayDate = article.formattedDate,
                type = article.type,
                resizableImage = article.resizableImageUrl?.let {
                    // Related article images come as plain URLs, so they are wrapped as
                    // non-resizable images.
                    AcNonResizableImage(url = it)
                },
            )
        }
    }

    /**
     * Suspends until the playlist or video source gives its first non-pending state. An error
     * without data gives an empty list. Items rejected by toVideo are dropped.
     */
    private suspend fun fetchPlaylistVideos(item: ArcxpItem): List<ArticleViewData.Video> {
        // Stories without a video playlist power-up in their related content skip the fetch
        // entirely.
        val config = videoPlaylistConfig(item) ?: return emptyList()
        val playlistUuid = config.playlistUuid
        val videoIds = config.videoIds
        // A playlist UUID takes priority. The explicit video id list is used only when no UUID is
        // set.
        val playlistFlow = if (playlistUuid != null) {
            videoRepository.fetchVideoPlaylist(playlistUuid)
        } else {
            // No UUID and no ids means there is nothing to fetch.
            if (videoIds.isNullOrEmpty()) return emptyList()
            videoRepository.fetchVideoData(videoIds)
        }
        // first() takes the first settled state and cancels the flow, so later refreshes are not
        // reflected in the article.
        return playlistFlow
            .filter { it !is DataState.Pending }
            .map { state -> state.value()?.playlistItems.orEmpty().mapNotNull { toVideo(it) } }
            .first()
    }

    /**
     * Looks through the basic related content for CustomEmbed elements, keeps only Powerup embeds,
     * and takes the first one whose config has a video playlist.
     */
    private fun videoPlaylistConfig(item: ArcxpItem): ArcxpVideoPlaylistConfig? {
        return item.relatedContent?.basic
            ?.filterIsInstance<ArcxpContentElement.CustomEmbed>()
            ?.mapNotNull { it.embed as? ArcxpCustomEmbed.Powerup }
            ?.firstOrNull { it.config.videoPlaylist != null }
            ?.config
            ?.videoPlaylist
    }

    /**
     * Returns null when the fallback has no collection alias, or when the first settled fetch
     * state has no value. Otherwise each item is numbered from 0. The fetch never forces a refresh
     * and requests at most the configured maxCount items.
     */
    private suspend fun fetchFallbackCollection(fallbackCollection: AcFallbackCollectionForMoreStories): List<ArticleViewData.RelatedCollectionItem>? =
        fallbackCollection.collectionAlias?.let { collectionAlias ->
            repository
                .fetchCollectionItems(
                    collectionAlias = collectionAlias,
                    size = fallbackCollection.maxCount,
                    forceRefresh = false,
                )
                .filter { it !is DataState.Pending }
                .map { it.value() }
                .first()
                ?.mapIndexed { index, collectionItem ->
                    ArticleViewData.RelatedCollectionItem(
                        id = collectionItem.id,
                        index = index,
                        title = collectionItem.title(),
                        description = collectionItem.description(),
                        section = collectionItem.primarySectionName(),
                        displayDate = collectionItem.displayDate,
                        resizableImage = imageResolver.resolveImage(collectionItem)?.let { AcDimensionImage(it) },
                    )
                }
        }

    /**
     * Picks one source of related items, tries them in order, and builds a single collection, or
     * returns null when nothing is found.
     */
    private suspend fun buildRelatedCollection(
        item: ArcxpItemResponse,
        relatedArticles: List<AcRelatedArticle>,
        brandOverride: AcBrand?,
    ): ArticleViewData.RelatedCollection? {
        // Related stories from the response come first. The caller's related articles are used
        // only when there are none. The fallback collection is fetched only when both are empty.
        val items = when {
            // takeNullable limits the list to the configured count, and the limit is applied
            // before indexing.
            item.relatedStories.isNotEmpty() -> item.relatedStories
                .takeNullable(n = maxStoriesFromRelatedStories())
                .mapIndexed { index, relatedStory -> toRelatedCollectionItem(relatedStory, index) }

            // Uses the story id from the response as the current article, so it is left out of its
            // own related list.
            relatedArticles.isNotEmpty() -> relatedArticleItems(
                item.story.id,
                relatedArticles,
            )

            else -> fallbackCollection?.let { fallbackCollectionForMoreStories ->
                fetchFallbackCollection(fallbackCollectionForMoreStories)
            }
        }

        // Covers an empty list from any source, and the null returned when no fallback is
        // configured or the fetch yields no value.
        if (items.isNullOrEmpty()) return null

        // A leader profile takes precedence over a brand override when deciding the collection
        // type.
        val type = when {
            item.story.isLeaderProfile() -> ArticleViewData.RelatedCollectionType.LEADER_PROFILE
            brandOverride != null -> ArticleViewData.RelatedCollectionType.MORE_STORIES_FROM_BRAND
            else -> ArticleViewData.RelatedCollectionType.MORE_STORIES
        }

        // Leader profiles and the default case use fixed translation keys. A brand override fills
        // the brand's display name into the "more from" text.
        val title = when (type) {
            ArticleViewData.RelatedCollectionType.MORE_STORIES ->
                i18n.get(AcKWordTranslation.AC_MORE_STORIES)

            ArticleViewData.RelatedCollectionType.MORE_STORIES_FROM_BRAND ->
                brandOverride?.let {
                    i18n.t(AcKWordTranslation.AC_MORE_FROM, "brand" to it.displayName(i18n))
                } ?: i18n.get(AcKWordTranslation.AC_MORE_STORIES)

            ArticleViewData.RelatedCollectionType.LEADER_PROFILE ->
                i18n.get(AcKWordTranslation.AC_MORE_STORIES_LEADER)
        }

        // The id is always "more-stories". The items are wrapped in a one-shot flow, so they do
        // not update after the article is built.
        return ArticleViewData.RelatedCollection(
            id = "more-stories",
            title = title,
            items = flowOf(items),
            relatedCollectionType = type,
        )
    }

    /**
     * Reads the first attribute="digits" match anywhere in the HTML. For example, width="560"
     * gives 560f. Non-numeric or missing values give null.
     */
    private fun parseDimension(html: String, attribute: String): Float? {
        return Regex("""$attribute="(\d+)"""")
            .find(html)
            ?.groupValues
            ?.getOrNull(1)
            ?.toFloatOrNull()
    }

    /**
     * Appends height and width attributes to every <iframe opening tag and centres the result. The
     * Float values render with a decimal point, such as height="270.0".
     */
    private fun wrapIframe(html: String, height: Float, width: Float): String {
        return "<div align=\"center\">${
            html.replace(Regex("""(<iframe[^>]*)""")) {
                "${it.value} height=\"$height\" width=\"$width\""
            }
        }</div>"
    }

    /**
     * Joins the names into one alternation and removes every name="..." attribute, keeping the
     * surrounding whitespace. For example, "width", "height" becomes width="[^"]*"|height="[^"]*".
     */
    private fun removeAttributes(html: String, vararg attributeNames: String): String {
        return Regex(attributeNames.joinToString("|") { """$it="[^"]*"""" }).replace(html, "")
    }

    /**
     * Keeps the original aspect ratio at the capped width when both dimensions can be parsed.
     */
    private fun toYoutubeEmbed(html: String, maxWidth: Float): ArticleViewData.BodyContent {
        val originalWidth = parseDimension(html, "width")
        val originalHeight = parseDimension(html, "height")
        // The zero checks keep the division and the resulting size meaningful. Otherwise the HTML
        // is passed through unchanged at maxWidth.
        return if (originalWidth != null && originalHeight != null && maxWidth != 0f && originalWidth != 0f) {
            // Scales the height by the width ratio. For example, 560x315 at maxWidth 480 gives 315
            // / 560 * 480 = 270.
            val calculatedHeight = originalHeight / originalWidth * maxWidth
            ArticleViewData.BodyContent.IFrameEmbed(
                html = wrapIframe(removeAttributes(html, "width", "height"), calculatedHeight, maxWidth),
                width = maxWidth,
                baseUrl = OEmbedType.YOUTUBE.baseUrl,
            )
        } else {
            ArticleViewData.BodyContent.IFrameEmbed(
                html = html,
                width = maxWidth,
                baseUrl = OEmbedType.YOUTUBE.baseUrl,
            )
        }
    }

    /**
     * The receiver's own id is used for leader profiles. The index only feeds widget identifiers.
     * Unknown embeds map to null.
     */
    private fun ArcxpContentElement.CustomEmbed.toCustomEmbed(
        index: Int,
        contentWidth: Float,
    ): ArticleViewData.BodyContent? {
        // The when covers each embed subtype; Unknown gives null.
        return when (val embed = embed) {
            ArcxpCustomEmbed.Unknown -> null
            is ArcxpCustomEmbed.Powerup -> embed.let { itemPowerup ->
                if (itemPowerup.config.embedType != "viafoura" &&
                    (itemPowerup.config.embedHtml != null || itemPowerup.config.embedScript != null)
                ) {
                    // A Powerup with script or HTML, and not of embed type "viafoura", is rendered
                    // as HTML embed content. The script comes first, then a newline, then the
                    // HTML, with a missing part treated as empty.
                    ArticleViewData.BodyContent.IFrameEmbed(
                        html = itemPowerup.config.embedScript.orEmpty() + "\n" + itemPowerup.config.embedHtml.orEmpty(),
                        width = 480f.coerceAtMost(contentWidth),
                        baseUrl = configuration.webviewDefaultBaseUrl,
                        isHtmlEmbedContent = true,
                    )
                } else if (itemPowerup.config.leaderProfile != null) {
                    // Reached only when the power-up has no usable HTML, or is a viafoura embed,
                    // and it carries a leader profile.
                    itemPowerup.config.leaderProfile?.let { leaderProfile ->
                        ArticleViewData.BodyContent.LeaderProfile(
                            id = id,
                            leaderName = leaderProfile.leaderName,
                            leaderAge = leaderProfile.leaderAge,
                            leaderBirthplace = leaderProfile.leaderBirthplace,
                            leaderRiding = leaderProfile.leaderRiding,
                            leaderChildren = leaderProfile.leaderChildren,
                            leaderSpouse = leaderProfile.leaderSpouse,
                        )
                    }
                } else {
                    // A power-up with neither HTML nor a leader profile is dropped from the body.
                    null
                }
            }

            is ArcxpCustomEmbed.BettingInfo -> embed.let { bettingInfo ->
                toWidgetContent(index, bettingInfo.config.selectedWidget)
            }

            is ArcxpCustomEmbed.MarketChart -> embed.let { marketChart ->
                toWidgetContent(index, marketChart.config.selectedWidget)
            }

            is ArcxpCustomEmbed.Video -> ArticleViewData.BodyContent.VideoEmbed(
                clipId = embed.config.id,
                title = embed.config.title,
                description = embed.config.description,
                resizableImage = imageResolver.resolveThumbnailImage(embed.config)
                    ?.let { AcDimensionImage(it) },
                authenticated = embed.config.additionalProperties?.entitlements?.isNotEmpty() == true,
            )
        }
    }

    /**
     * Both the client token and the app id must be non-empty; otherwise Meta embeds fall back to
     * iframes.
     */
    private fun hasMetaApiCredentials(): Boolean =
        configuration.metaApiConfiguration.let { it.clientToken.isNotEmpty() && it.appId.isNotEmpty() }

    /**
     * Places an ad directly after each HtmlText whose 1-based position among HtmlText items is in
     * adPositions. Other items do not count. For example, with positions {2}, [Text, Image, Text,
     * Text] places the ad after the second Text.
     */
    internal fun insertAdvertisements(
        list: List<ArticleViewData.BodyContent>,
        adsDisabled: Boolean,
        advertisement: AcAdvertisementResolver.AcAdvertisementViewData?,
    ): List<ArticleViewData.BodyContent> {
        // When there is no resolved ad or the story disables ads, the list is returned unchanged.
        if (advertisement == null || adsDisabled) return list

        var htmlTextCount = 0
        val newList = mutableListOf<ArticleViewData.BodyContent>()

        // Ad positions past the number of text blocks are never reached, so those ads are not
        // placed.
        list.forEach {
            val items = if (it is ArticleViewData.BodyContent.HtmlText) {
                htmlTextCount++
                if (advertisement.adPositions.contains(htmlTextCount)) {
                    // Only the ad unit id and the slot name are carried into the body item.
                    listOf(
                        it,
                        ArticleViewData.BodyContent.Advertisement(advertisement.adUnitId, advertisement.slotName),
                    )
                } else {
                    listOf(it)
                }
            } else {
                listOf(it)
            }

            newList.addAll(items)
        }

        return newList
    }

    /**
     * Joins the caption and the credits' string form with a space. When both are missing, the
     * result is a single space.
     */
    private fun imageCaption(image: ArcxpContentElement.Image) =
        (image.caption ?: "") + " " + (image.credits?.toString() ?: "")

    // Consecutive plain text blocks are joined into a single HtmlText of paragraphs
    internal fun List<ArticleViewData.BodyContent>.mergeHtmlText(): List<ArticleViewData.BodyContent> {
        // Holds finished items; the buffer collects the current run of paragraph text.
        val result = mutableListOf<ArticleViewData.BodyContent>()
        val htmlTextBuffer = mutableListOf<ArticleViewData.BodyContent.HtmlText>()

        // Writes the buffered run as one HtmlText with each block wrapped in <p>. For example, a
        // and b become "<p>a</p><p>b</p>".
        fun flushBuffer() {
            if (htmlTextBuffer.isNotEmpty()) {
                result += ArticleViewData.BodyContent.HtmlText(
                    html = htmlTextBuffer.joinToString("") { "<p>${it.html}</p>" },
                )
                htmlTextBuffer.clear()
            }
        }

        // Only HtmlText items whose attribute is Text are buffered. Headings and every other item
        // end the current run and keep their place.
        for (item in this) {
            when {
                item is ArticleViewData.BodyContent.HtmlText &&
                    item.attribute is ArticleViewData.BodyContent.HtmlText.Attribute.Text -> {
                    htmlTextBuffer += item
                }

                else -> {
                    // The run is written before the non-text item, which keeps the original order.
                    flushBuffer()
                    result += item
                }
            }
        }

        // Writes out a trailing run that no non-text item has ended.
        flushBuffer()
        return result
    }
}
