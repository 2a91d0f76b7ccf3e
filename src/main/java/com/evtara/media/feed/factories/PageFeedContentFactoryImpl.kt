/*
 * Converts a page feed model into presentation content. Loading and data feeds map each top-level
 * component through createComponentContent, while error and empty feeds delegate to the
 * error-content factory. Each component becomes its own content type with an id built from its
 * position, and its stories go to a lazily injected item factory with type-specific settings and
 * layout. For data feeds, they also receive one page-wide de-duplicated list of related articles.
 * Chains recurse for their children and split the results into columns. Callbacks route taps to
 * web or feed pages, and configuration flags are read from the repository when content is built.
 */
package com.evtara.media.feed.factories

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdCSAIConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.dralanor.trikot.kword.I18N
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.model.ClusterWidgetData
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedWebContent
import com.evtara.media.feed.permissions.FeedPermissionProvider
import com.evtara.media.feed.permissions.FeedPermissionState
import com.evtara.media.feed.permissions.FeedPermissionType
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.usecase.model.ClusterWidget
import com.evtara.media.feed.usecase.model.HeadingData
import com.evtara.media.feed.usecase.model.LinkData
import com.evtara.media.feed.usecase.model.PageFeed
import com.evtara.media.feed.usecase.model.PageFeedComponent
import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.usecase.model.VideoBlockLayout
import com.evtara.media.feed.usecase.model.settings
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.ChainContent
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterLayoutSettings
import com.evtara.media.feed.viewmodel.content.DisclaimerContent
import com.evtara.media.feed.viewmodel.content.FeedAdContent
import com.evtara.media.feed.viewmodel.content.FeedAdvertisementBanner
import com.evtara.media.feed.viewmodel.content.FeedHtmlBlockContent
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.FeedVideo
import com.evtara.media.feed.viewmodel.content.FooterLinkContent
import com.evtara.media.feed.viewmodel.content.HeadingContent
import com.evtara.media.feed.viewmodel.content.LargePromoContent
import com.evtara.media.feed.viewmodel.content.MediumPromoContent
import com.evtara.media.feed.viewmodel.content.PageFeedComponentContent
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.feed.viewmodel.content.SimpleListContent
import com.evtara.media.feed.viewmodel.content.StandardListContent
import com.evtara.media.feed.viewmodel.content.TopTableListContent
import com.evtara.media.feed.viewmodel.content.VideoBlockContent
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.canAccessContent
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.sdk.extensions.multiLet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Only the bottom-border flag is copied, so other story settings never reach cluster layout
 * settings.
 */
internal fun StorySettings.toClusterLayoutSettings(): ClusterLayoutSettings {
  return ClusterLayoutSettings(
    showBottomBorder = showBottomBorder
  )
}

/**
 * Koin creates a new instance per request. The analytics context and scope come from
 * PageFeedContentFactory.parameters, and a null analytics context turns off rotator view
 * reporting.
 */
@Factory
class PageFeedContentFactoryImpl(
    private val i18n: I18N,
    private val feedErrorContentFactory: FeedErrorContentFactory,
    private val analyticsReceiver: FeedAnalyticsReceiver,
    private val feedConfigurationRepository: FeedConfigurationRepository,
    private val permissionProvider: FeedPermissionProvider,
    private val tokenUseCase: TokenUseCase,
    @InjectedParam private val analyticsContext: BmAnalyticsContext?,
    @InjectedParam private val coroutineScope: CoroutineScope,
) : PageFeedContentFactory, KoinComponent {

    /**
     * Resolved on first use and given this factory's coroutine scope, which every item content
     * built here therefore receives.
     */
    private val itemContentFactory: FeedItemContentFactory by inject {
        FeedItemContentFactory.parameters(
            coroutineScope = coroutineScope,
        )
    }

    /**
     * Only Data feeds collect related articles; Loading components get the empty default.
     * mapIndexedNotNull drops components that produce no content, such as an empty Chain. The
     * index passed on is still the position in the original list, so ids can skip numbers. With
     * [Cluster, empty Chain, Ad], the ad id ends in -2.
     */
    override fun content(
        item: PageFeed,
        clusterWidgetFactory: ClusterWidgetFactory,
        themeProvider: FeedThemeProvider,
        navigationListener: PageFeedViewNavigationListener?,
        refreshAction: () -> Unit,
    ) = when (item) {
        is PageFeed.Loading -> PageFeedContent.Loading(
            item.components.mapIndexedNotNull { index, component ->
                createComponentContent(
                    component = component,
                    componentIndex = index,
                    clusterWidgetFactory = clusterWidgetFactory,
                    themeProvider = themeProvider,
                    navigationListener = navigationListener,
                )
            },
        )

        is PageFeed.Error -> PageFeedContent.Error(feedErrorContentFactory.createErrorContent(item.error, refreshAction))
        is PageFeed.Empty -> PageFeedContent.Empty(feedErrorContentFactory.createEmptyContent(navigationListener = navigationListener))
        is PageFeed.Data -> {
            // Computed once per feed from every article on the page, including those nested in
            // chains, and handed unchanged to every item's content.
            val relatedArticles = distinctRelatedArticles(item.components)
            PageFeedContent.Data(
                item.components.mapIndexedNotNull { index, component ->
                    createComponentContent(
                        component = component,
                        componentIndex = index,
                        clusterWidgetFactory = clusterWidgetFactory,
                        themeProvider = themeProvider,
                        navigationListener = navigationListener,
                        relatedArticles = relatedArticles,
                    )
                },
            )
        }
    }

    /**
     * Returns null only for a Chain with no child components. componentIndex is the position among
     * siblings, either on the page or inside one chain. chainComponentIndex is set only while
     * building a chain's children, and it changes only the Cluster id.
     */
    private fun createComponentContent(
        component: PageFeedComponent,
        componentIndex: Int,
        clusterWidgetFactory: ClusterWidgetFactory,
        themeProvider: FeedThemeProvider,
        chainComponentIndex: Int? = null,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle> = emptyList(),
    ): PageFeedComponentContent? {
        // Promo, HTML and video block ids use short forms such as medium-promo-3, while lists,
        // clusters and chains use the page-feed-component prefix. Ad ids embed unit and slot, as
        // in ad-unit-slot-3. Promo and video blocks hold one story and always pass item index 0.
        return when (component) {
            is PageFeedComponent.SimpleList -> {
                // The id depends only on the position, for example
                // page-feed-component-simple-list-2.
                val contentId = buildSimpleListComponentId(componentIndex)

                SimpleListContent(
                    id = contentId,
                    heading = component.heading?.let { heading ->
                        HeadingContent.from(
                            headingData = heading,
                            i18N = i18n,
                            titleAction = heading.titleLink?.takeUnless { it.isBlank() }?.let { titleLink ->
                                {
                                    // The title action exists only for a non-blank titleLink and,
                                    // unlike StandardList, does not check the page-navigation
                                    // flag. The heading must be a ListHeading by the time it is
                                    // tapped, because navigateToFeedPageFromHeading casts it.
                                    navigateToFeedPageFromHeading(navigationListener, titleLink, heading)
                                }
                            },
                        )
                    },
                    items = component.items.mapIndexed { index, item ->
                        createSimpleListItemContent(
                            item = item,
                            index = index,
                            simpleList = component,
                            navigationListener = navigationListener,
                            relatedArticles = relatedArticles,
                        )
                    },
                    layout = component.layout,
                    footerLink = component.footerLink?.let { link ->
                        FooterLinkContent.from(link) {
                            // The footer link opens as a feed page titled with this list's heading
                            // title, or with an empty title when the list has no heading.
                            navigateToFooterLink(navigationListener, link, component)
                        }
                    },
                )
            }

            is PageFeedComponent.StandardList -> {
                // For example, componentIndex 2 gives page-feed-component-standard-list-2.
                val contentId = buildStandardListComponentId(componentIndex)
                // A title action is created only when the link is non-blank and page navigation is
                // enabled. The flag is read now, so a later configuration change only affects
                // content built afterwards. A sponsorship link, when present, becomes a separate
                // web-page action.
                StandardListContent(
                    id = contentId,
                    heading = component.heading?.let { heading ->
                        HeadingContent.from(
                            headingData = heading,
                            i18N = i18n,
                            titleAction = heading.titleLink
                                .takeUnless { it.isNullOrBlank() || !isPageNavigationEnabled }
                                ?.let { link ->
                                    { navigateToTitleLink(link, navigationListener, heading) }
                                },
                            sponsorshipAction = heading.sponsorship?.link?.let { link ->
                                { navigateToWebPageLink(navigationListener, link) }
                            },
                        )
                    },
                    items = component.items.mapIndexed { index, item ->
                        createStandardListItemContent(
                            item = item,
                            index = index,
                            standardList = component,
                            navigationListener = navigationListener,
                            relatedArticles = relatedArticles,
                        )
                    },
                    layout = component.layout,
                    disclaimer = DisclaimerContent.from(
                        disclaimer = component.disclaimer,
                    ) {
                        // The disclaimer callback reads the disclaimer's linkUrl again at tap time
                        // and does nothing when it is null or there is no listener.
                        navigateToStandardListDisclaimer(component, navigationListener)
                    },
                )
            }

            is PageFeedComponent.TopTableList -> TopTableListContent(
                id = "$CONTENT_ID_PREFIX-$CLUSTER_CONTENT_ID-$componentIndex",
                items = component.items.mapIndexed { index, item ->
                    createTopTableListItemContent(
                        item = item,
                        index = index,
                        topTableList = component,
                        navigationListener = navigationListener,
                        relatedArticles = relatedArticles,
                    )
                },
            )

            is PageFeedComponent.Cluster -> {
                // Inside a chain, the chain's position is appended. The cluster at position 1 of
                // the chain at page position 4 gets page-feed-component-cluster-1-4, while a
                // top-level cluster at position 4 gets page-feed-component-cluster-4.
                val contentId = buildClusterComponentId(componentIndex, chainComponentIndex)

                // The widget is kept only if clusterWidgetFactory.canHandle accepts its data;
                // clusterWidget then turns it into content, otherwise widget is null. Each story
                // takes the cluster's settings for its own position.
                ClusterContent(
                    id = contentId,
                    layout = component.layout,
                    heading = component.heading?.let {
                        // Cluster headings keep only the title and get no title or sponsorship
                        // action.
                        HeadingContent.SimpleHeading(it.title)
                    },
                    xLargeLayoutSettings = component.xLargeStorySettings.toClusterLayoutSettings(),
                    largeLayoutSettings = component.largeStorySettings.toClusterLayoutSettings(),
                    mediumLayoutSettings = component.mediumStorySettings.toClusterLayoutSettings(),
                    widget = buildClusterWidgetData(
                        clusterWidget = component.widget,
                        id = contentId,
                        layout = component.layout,
                        themeProvider = themeProvider,
                        clusterTitle = component.heading?.title,
                    )?.takeIf(clusterWidgetFactory::canHandle)?.let(clusterWidgetFactory::clusterWidget),
                    items = component.items.mapIndexed { index, item ->
                        createClusterItemContent(
                            item = item,
                            index = index,
                            cluster = component,
                            navigationListener = navigationListener,
                            relatedArticles = relatedArticles,
                        )
                    },
                )
            }

            is PageFeedComponent.Chain -> {
                // An empty chain produces no content, and the caller's mapIndexedNotNull drops it.
                if (component.components.isEmpty()) return null

                val contentId = buildChainComponentId(componentIndex)
                // Children are built with this chain's position as chainComponentIndex, which
                // keeps their cluster ids apart from top-level clusters at the same index. Column
                // ids derive from the chain id built just above.
                ChainContent(
                    id = contentId,
                    columns = buildChainColumns(
                        chainComponentIndex = componentIndex,
                        columns = component.columns,
                        components = component.components,
                        clusterWidgetFactory = clusterWidgetFactory,
                        themeProvider = themeProvider,
                        navigationListener = navigationListener,
                        relatedArticles = relatedArticles,
                    ),
                    heading = component.heading?.let { heading ->
                        when (heading) {
                            is HeadingData.SimpleHeading -> HeadingContent.SimpleHeading(heading.title)
                            is HeadingData.ListHeading -> HeadingContent.from(
                                headingData = heading,
                                i18N = i18n,
                            ) {
                                // A ListHeading chain heading gets this action. It re-reads the
                                // sponsorship link at tap time and does nothing when the link is
                                // missing.
                                navigateToSponsorshipLink(heading, navigationListener)
                            }
                        }
                    },
                    columnsBreakup = component.columnsBreakup?.let { breakup ->
                        ChainContent.ColumnsBreakup(
                            rows = breakup.rows.map { row ->
                                ChainContent.ColumnsBreakup.Row(
                                    columnIndices = row.columnIndices,
                                )
                            },
                        )
                    },
                    disclaimer = DisclaimerContent.from(
                        disclaimer = component.disclaimer,
                    ) {
                        navigateToChainDisclaimer(component, navigationListener)
                    },
                )
            }

            is PageFeedComponent.MediumPromo -> MediumPromoContent(
                id = "medium-promo-$componentIndex",
                item = createMediumPromoItemContent(
                    item = component.item,
                    index = 0,
                    block = component,
                    navigationListener = navigationListener,
                    relatedArticles = relatedArticles,
                ),
                mediumLayoutSettings = component.mediumStorySettings.toClusterLayoutSettings(),
            )

            is PageFeedComponent.Ad -> FeedAdContent(
                id = "ad-${component.ad.adUnit}-${component.ad.slotName}-$componentIndex",
                advertisement = FeedAdvertisementBanner(
                    component.ad.adUnit,
                    component.ad.slotName,
                    component.ad.adLabel,
                    FeedTextStyle.adLabelFeedTextStyle(component.ad.adLabelAlignment.toTextAlignment()),
                    i18n[FeedKWordTranslation.FEED_ADVERTISEMENT_ACCESSIBILITY_LABEL],
                ),
            )

            is PageFeedComponent.HtmlBlock -> FeedHtmlBlockContent(
                id = "html-block-$componentIndex",
                content = FeedWebContent(
                    html = component.html,
                    baseUrl = feedConfigurationRepository.configuration.value?.baseUrl,
                    isHardwareAccelerated = isWebViewHardwareAccelerationEnabled,
                    onNavigateToUrl = { url -> navigateToHtmlWebPage(navigationListener, url) },
                    onLocationPermissionRequest = {
                        permissionProvider.requestPermission(FeedPermissionType.GEOLOCATION) == FeedPermissionState.GRANTED
                    },
                ),
            )

            is PageFeedComponent.LargePromo -> LargePromoContent(
                id = "large-promo-$componentIndex",
                item = createLargePromoItemContent(
                    item = component.item,
                    index = 0,
                    block = component,
                    navigationListener = navigationListener,
                    relatedArticles = relatedArticles,
                ),
                largeLayoutSettings = component.largeStorySettings.toClusterLayoutSettings(),
            )

            is PageFeedComponent.VideoBlock -> VideoBlockContent(
                id = "video-block-$componentIndex",
                item = itemContentFactory.createFeedItemContent(
                    feedCollectionItem = component.item,
                    index = 0,
                    settings = component.settings,
                    layout = VideoBlockLayout,
                    navigationListener = navigationListener,
                ),
                video = FeedVideo(
                    playbackRequest = JasperPlaybackRequest.Streaming(
                        contentId = component.item.axisId.toString(),
                        startMuted = true,
                    ),
                    brandConfiguration = JasperBrandConfiguration(
                        playerConfiguration = JasperBrandPlayerConfiguration(
                            autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                            infoOverlayEnabled = false,
                            backArrowEnabled = false,
                        ),
                        advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                            videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                                csai = JasperBrandAdvertisingVideoAdCSAIConfiguration(),
                                dlar = JasperBrandAdvertisingVideoAdDLARConfiguration(enabledForLive = false),
                                ssai = JasperBrandAdvertisingVideoAdSSAIConfiguration(),
                            ),
                        ),
                        chromecastConfiguration = JasperBrandChromecastConfiguration(isChromecastEnabled = false),
                    ),
                    backendConfiguration = get(),
                    shouldAutoPlay = tokenUseCase.token()
                        .asFlow()
                        .mapToStateFlowLazily(
                            coroutineScope,
                            tokenUseCase.currentToken,
                        ) { token ->
                            canAccessVideoBlock(component, token)
                        },
                ),
            )
        }
    }

    /**
     * Every simple-list story shares the list's settings and layout, and none gets a navigation
     * action.
     */
    private fun createSimpleListItemContent(
        item: FeedCollectionItem,
        index: Int,
        simpleList: PageFeedComponent.SimpleList,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
    ) = itemContentFactory.createFeedItemContent(
        feedCollectionItem = item,
        index = index,
        settings = simpleList.settings,
        layout = simpleList.layout,
        navigationListener = navigationListener,
        relatedArticles = relatedArticles,
    )

    /**
     * Built like a simple-list item, plus an onNavigationAction that reports a rotator view for
     * this item at its index. reportRotatorViewed itself skips lists whose layout is not Rotator.
     */
    private fun createStandardListItemContent(
        item: FeedCollectionItem,
        index: Int,
        standardList: PageFeedComponent.StandardList,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
    ) = itemContentFactory.createFeedItemContent(
        feedCollectionItem = item,
        index = index,
        settings = standardList.settings,
        layout = standardList.layout,
        navigationListener = navigationListener,
        relatedArticles = relatedArticles,
        onNavigationAction = {
            reportRotatorViewed(standardList, item, index)
        },
    )

    /**
     * Settings come from settings(index) for each position, so a top-table story's settings can
     * differ by where it sits in the list.
     */
    private fun createTopTableListItemContent(
        item: FeedCollectionItem,
        index: Int,
        topTableList: PageFeedComponent.TopTableList,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
    ) = itemContentFactory.createFeedItemContent(
        feedCollectionItem = item,
        index = index,
        settings = topTableList.settings(index),
        layout = topTableList.layout,
        navigationListener = navigationListener,
        relatedArticles = relatedArticles,
    )

    /**
     * Uses the same per-position lookup as the top table, taking settings(index) and the layout
     * from the cluster.
     */
    private fun createClusterItemContent(
        item: FeedCollectionItem,
        index: Int,
        cluster: PageFeedComponent.Cluster,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
    ) = itemContentFactory.createFeedItemContent(
        feedCollectionItem = item,
        index = index,
        settings = cluster.settings(index),
        layout = cluster.layout,
        navigationListener = navigationListener,
        relatedArticles = relatedArticles,
    )

    /**
     * Uses the block's large story settings and its override image. The content id is
     * large-promo-<componentIndex>, and the item index is always 0 because the block holds one
     * story.
     */
    private fun createLargePromoItemContent(
        item: FeedCollectionItem,
        index: Int,
        block: PageFeedComponent.LargePromo,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
    ) = itemContentFactory.createFeedItemContent(
        feedCollectionItem = item,
        index = index,
        settings = block.largeStorySettings,
        layout = block.layout,
        navigationListener = navigationListener,
        overrideImage = block.overrideImage,
        relatedArticles = relatedArticles,
    )

    /**
     * Same as the large promo but with the medium story settings, and the content id is
     * medium-promo-<componentIndex>.
     */
    private fun createMediumPromoItemContent(
        item: FeedCollectionItem,
        index: Int,
        block: PageFeedComponent.MediumPromo,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
    ) = itemContentFactory.createFeedItemContent(
        feedCollectionItem = item,
        index = index,
        settings = block.mediumStorySettings,
        layout = block.layout,
        navigationListener = navigationListener,
        overrideImage = block.overrideImage,
        relatedArticles = relatedArticles,
    )

    /**
     * Builds every child content first, then hands the results out to the columns in order. A null
     * child, from an empty nested chain, is kept in the queue and still counts toward a column's
     * itemCount, because removeFirstOrNull()?.let adds nothing for it.
     */
    private fun buildChainColumns(
        chainComponentIndex: Int,
        columns: List<PageFeedComponent.Chain.Column>,
        components: List<PageFeedComponent>,
        clusterWidgetFactory: ClusterWidgetFactory,
        themeProvider: FeedThemeProvider,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
    ): List<ChainContent.Column> {
        val remainingContents = ArrayDeque(
            components.mapIndexed { index, component ->
                createComponentContent(
                    component = component,
                    componentIndex = index,
                    chainComponentIndex = chainComponentIndex,
                    clusterWidgetFactory = clusterWidgetFactory,
                    themeProvider = themeProvider,
                    navigationListener = navigationListener,
                    relatedArticles = relatedArticles,
                )
            },
        )

        // Each column consumes its share of contents in order; a column without an item count takes the rest
        return columns.mapIndexed { index, column ->
            val columnContents = mutableListOf<PageFeedComponentContent>()
            // The count is capped by what is left. With 5 contents and columns of itemCount 2,
            // null and 1, the columns get 2, 3 and 0. When every column has a count and the counts
            // add up to less than the contents, the remaining contents appear in no column.
            repeat((column.itemCount ?: remainingContents.size).coerceAtMost(remainingContents.size)) {
                remainingContents.removeFirstOrNull()?.let { columnContents.add(it) }
            }
            // Column ids append the column position to the chain id, for example
            // page-feed-component-chain-4-0.
            ChainContent.Column(
                id = buildChainComponentId(chainComponentIndex) + "-$index",
                ratio = column.ratio,
                components = columnContents,
            )
        }
    }

    /**
     * multiLet receives the widget and its info id, and the id becomes the widget type. The widget
     * id is the cluster id plus -widget, and missing properties become an empty map.
     */
    private fun buildClusterWidgetData(
        clusterWidget: ClusterWidget?,
        id: String,
        layout: ClusterLayout,
        themeProvider: FeedThemeProvider,
        clusterTitle: String?,
    ): ClusterWidgetData? =
        multiLet(clusterWidget, clusterWidget?.info?.id) { widget, clusterWidgetType ->
            ClusterWidgetData(
                id = "$id-widget",
                clusterLayout = layout,
                type = clusterWidgetType,
                themeProvider = themeProvider,
                properties = widget.properties ?: emptyMap(),
                clusterTitle = clusterTitle,
            )
        }

    /**
     * Unlike the other builders, this one writes the simple-list segment inline rather than using
     * a companion constant.
     */
    private fun buildSimpleListComponentId(componentIndex: Int) = "$CONTENT_ID_PREFIX-simple-list-$componentIndex"
    private fun buildStandardListComponentId(componentIndex: Int) = "$CONTENT_ID_PREFIX-$STANDARD_LIST_CONTENT_ID-$componentIndex"
    private fun buildClusterComponentId(
        componentIndex: Int,
        chainComponentIndex: Int?,
    ): String = buildString {
        append("$CONTENT_ID_PREFIX-$CLUSTER_CONTENT_ID-$componentIndex")

        if (chainComponentIndex != null) {
            append("-$chainComponentIndex")
        }
    }

    private fun buildChainComponentId(componentIndex: Int) = "$CONTENT_ID_PREFIX-$CHAIN_CONTENT_ID-$componentIndex"

    /**
     * Keeps the first article for each id in page order. An article with id a that appears in a
     * cluster and again in a later promo is kept once, at the cluster's place. Chains recurse
     * through this function, so duplicates inside nested chains are removed as well.
     */
    private fun distinctRelatedArticles(components: List<PageFeedComponent>): List<FeedRelatedArticle> =
        components.flatMap(::collectRelatedArticles).distinctBy { article -> article.id }

    /**
     * Used as an expression without an else branch, this when must cover every PageFeedComponent
     * subtype, so a new subtype needs a branch here. Ads, HTML blocks and video blocks contribute
     * no articles.
     */
    private fun collectRelatedArticles(component: PageFeedComponent): List<FeedRelatedArticle> =
        when (component) {
            is PageFeedComponent.StandardList -> component.items.mapNotNull { item -> item.toRelatedArticle() }
            is PageFeedComponent.SimpleList -> component.items.mapNotNull { item -> item.toRelatedArticle() }
            is PageFeedComponent.Cluster -> component.items.mapNotNull { item -> item.toRelatedArticle() }
            is PageFeedComponent.Chain -> distinctRelatedArticles(component.components)
            is PageFeedComponent.MediumPromo -> listOfNotNull(component.item.toRelatedArticle())
            is PageFeedComponent.LargePromo -> listOfNotNull(component.item.toRelatedArticle())
            is PageFeedComponent.TopTableList -> component.items.mapNotNull { item -> item.toRelatedArticle() }
            is PageFeedComponent.Ad -> emptyList()
            is PageFeedComponent.HtmlBlock -> emptyList()
            is PageFeedComponent.VideoBlock -> emptyList()
        }

    /**
     * Only Article items become related articles; other item types give null, which the callers
     * drop. imageUrl is null when the article has no image.
     */
    private fun FeedCollectionItem.toRelatedArticle(): FeedRelatedArticle? =
        when (this) {
            is FeedCollectionItem.Article -> FeedRelatedArticle(
                id = id,
                imageUrl = image?.sourceImageUrl,
                title = title,
                description = description,
                displayDate = displayDate,
                section = sectionName,
            )

            else -> null
        }

    /**
     * Requires a StandardList: any other component throws ClassCastException when the disclaimer
     * is tapped. Without a link or a listener, nothing happens.
     */
    private fun navigateToStandardListDisclaimer(
        standardList: PageFeedComponent,
        navigationListener: PageFeedViewNavigationListener?,
    ) {
        (standardList as PageFeedComponent.StandardList).disclaimer?.linkUrl?.let { disclaimerLink ->
            navigationListener?.navigateToWebPage(disclaimerLink)
        }
    }

    /**
     * Requires a Chain, with the same behaviour when the link or the listener is missing.
     */
    private fun navigateToChainDisclaimer(
        chain: PageFeedComponent,
        navigationListener: PageFeedViewNavigationListener?,
    ) {
        (chain as PageFeedComponent.Chain).disclaimer?.linkUrl?.let { disclaimerLink ->
            navigationListener?.navigateToWebPage(disclaimerLink)
        }
    }

    private fun navigateToWebPageLink(
        navigationListener: PageFeedViewNavigationListener?,
        link: String,
    ) {
        navigationListener?.navigateToWebPage(link)
    }

    /**
     * Passed to HtmlBlock content as its link handler. It returns true in every case, even when
     * there is no listener to navigate.
     */
    private fun navigateToHtmlWebPage(
        navigationListener: PageFeedViewNavigationListener?,
        url: String,
    ): Boolean {
        navigationListener?.navigateToWebPage(url)
        return true
    }

    /**
     * Requires a SimpleList component, whose heading title (or an empty string) becomes the page
     * title.
     */
    private fun navigateToFooterLink(
        navigationListener: PageFeedViewNavigationListener?,
        link: LinkData,
        component: PageFeedComponent,
    ) {
        navigationListener?.navigateToFeedPage(link.url, (component as PageFeedComponent.SimpleList).heading?.title.orEmpty())
    }

    /**
     * Requires a ListHeading, and a null title becomes an empty string.
     */
    private fun navigateToFeedPage(
        navigationListener: PageFeedViewNavigationListener?,
        axisId: String,
        heading: HeadingData,
    ) {
        navigationListener?.navigateToFeedPage(axisId, (heading as HeadingData.ListHeading).title.orEmpty())
    }

    private fun navigateToSponsorshipLink(
        heading: HeadingData,
        navigationListener: PageFeedViewNavigationListener?,
    ) {
        (heading as HeadingData.ListHeading).sponsorship?.link?.let { webPageLink ->
            navigationListener?.navigateToWebPage(webPageLink)
        }
    }

    /**
     * Performs the same navigation as navigateToFeedPage and is used by simple-list headings.
     */
    private fun navigateToFeedPageFromHeading(
        navigationListener: PageFeedViewNavigationListener?,
        axisId: String,
        heading: HeadingData,
    ) {
        navigationListener?.navigateToFeedPage(axisId, (heading as HeadingData.ListHeading).title.orEmpty())
    }

    private fun navigateToTitleLink(
        titleLink: String,
        navigationListener: PageFeedViewNavigationListener?,
        heading: HeadingData,
    ) {
        when {
            titleLink.startsWith("http://") || titleLink.startsWith("https://") ->
                navigationListener?.navigateToWebPage(titleLink)

            else ->
                navigateToFeedPage(navigationListener, titleLink, heading)
        }
    }

    /**
     * Read from the configuration's current value at each access, and false while there is no
     * configuration. HtmlBlock content captures this value when it is built, together with the
     * configuration's baseUrl, which is null without a configuration.
     */
    private val isWebViewHardwareAccelerationEnabled
        get() = feedConfigurationRepository.configuration.value?.webViewHardwareAccelerationEnabled ?: false

    /**
     * Same rule: false until a configuration is present. It is read whenever a StandardList
     * heading is built.
     */
    private val isPageNavigationEnabled
        get() = feedConfigurationRepository.configuration.value?.pageNavigationEnabled ?: false

    private fun reportRotatorViewed(
        standardList: PageFeedComponent.StandardList,
        item: FeedCollectionItem,
        position: Int,
    ) {
        // Reports only when an analytics context was supplied and the list uses the Rotator
        // layout. The last argument is the item's index within the list, and the one before it is
        // always 0.
        analyticsContext?.let {
            if (standardList.layout is StandardListLayout.Rotator) {
                analyticsReceiver.onShelfContentViewed(
                    it,
                    standardList.id,
                    standardList.heading?.title.orEmpty(),
                    item.id,
                    item.title,
                    standardList.contentType,
                    FeedAnalyticsReceiver.ShelfType.ROTATOR,
                    FeedAnalyticsReceiver.InteractionType.PAGE_SCREEN,
                    0,
                    position,
                )
            }
        }
    }

    /**
     * Requires a VideoBlock. It drives the video's shouldAutoPlay: each token from
     * tokenUseCase.token() is checked against the item's entitlements, through
     * mapToStateFlowLazily with this factory's scope and tokenUseCase.currentToken. The video is a
     * muted streaming request for the item's axisId, and its backend configuration is resolved
     * from Koin when the content is built.
     */
    private fun canAccessVideoBlock(
        component: PageFeedComponent,
        token: Token?,
    ): Boolean = canAccessContent(
        token = token,
        entitlements = (component as PageFeedComponent.VideoBlock).item.entitlements,
    )

    /**
     * Id segments shared by the id builders. Changing a segment changes every id built from it,
     * and only the single-item block ids do not use CONTENT_ID_PREFIX.
     */
    private companion object {
        const val CONTENT_ID_PREFIX = "page-feed-component"
        const val STANDARD_LIST_CONTENT_ID = "standard-list"
        const val CLUSTER_CONTENT_ID = "cluster"
        const val CHAIN_CONTENT_ID = "chain"
    }
}
