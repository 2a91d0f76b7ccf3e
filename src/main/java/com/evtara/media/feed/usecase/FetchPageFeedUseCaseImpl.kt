/*
 * Turns a stream of page layout states into a stream of renderable PageFeed states. fetchPageFeed
 * resolves the section names and ad unit once. Then, for each layout state, it keeps the
 * components of those sections, asks PageFeedContentDownloader for their content, and maps every
 * CoalescedContent emission through the per-type build functions into PageFeedComponent values. A
 * newer layout state cancels the download started for the previous one. refresh applies the same
 * section filtering but only triggers fresh layout and content loads, logging a failed layout
 * refresh instead of returning it. A builder drops its component by returning null whenever
 * required configuration or content is missing.
 */
package com.evtara.media.feed.usecase

import co.touchlab.kermit.Logger
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.evtara.media.arcxp.data.model.ArcxpClusterWidget
import com.evtara.media.arcxp.data.model.ArcxpError
import com.evtara.media.arcxp.data.model.ArcxpStandardListType
import com.evtara.media.arcxp.data.model.ArcxpSuccess
import com.evtara.media.arcxp.data.model.page.ArcxpAdBlock
import com.evtara.media.arcxp.data.model.page.ArcxpClusterPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpHtmlBoxBlock
import com.evtara.media.arcxp.data.model.page.ArcxpLargePromoPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpListContentConfig
import com.evtara.media.arcxp.data.model.page.ArcxpMediumPromoPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpPageChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageDoubleChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.evtara.media.arcxp.data.model.page.ArcxpPageQuadChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageTripleChain
import com.evtara.media.arcxp.data.model.page.ArcxpSimpleListPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpStandardListChain
import com.evtara.media.arcxp.data.model.page.ArcxpStandardListPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpTopTableListBlock
import com.evtara.media.arcxp.data.model.page.ArcxpUnknownComponent
import com.evtara.media.arcxp.data.model.page.ArcxpVideoCustomBlock
import com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.model.FeedArcxpResizableImage
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.usecase.model.ClusterWidget
import com.evtara.media.feed.usecase.model.DisclaimerData
import com.evtara.media.feed.usecase.model.FeedAd
import com.evtara.media.feed.usecase.model.FeedImageAspectRatio
import com.evtara.media.feed.usecase.model.HeadingData
import com.evtara.media.feed.usecase.model.LargePromoLayout
import com.evtara.media.feed.usecase.model.LinkData
import com.evtara.media.feed.usecase.model.MediumPromoLayout
import com.evtara.media.feed.usecase.model.PageFeed
import com.evtara.media.feed.usecase.model.PageFeedComponent
import com.evtara.media.feed.usecase.model.SimpleListLayout
import com.evtara.media.feed.usecase.model.SimpleListSettings
import com.evtara.media.feed.usecase.model.SponsorshipData
import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.usecase.model.StandardListSettings
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.usecase.model.TopTableListLayout
import com.evtara.media.feed.usecase.model.toAspectRatio
import com.evtara.media.feed.usecase.model.toClusterLayout
import com.evtara.media.feed.utils.withFeedTag
import com.evtara.media.sdk.extensions.multiLet
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Single

/**
 * Gives each list content source a type tag that is stored as contentType on list components. The
 * list builders call this only after buildRequest has succeeded, and buildRequest returns null for
 * Unknown. Components built here therefore always carry one of the three named tags.
 */
private fun ArcxpListContentConfig.typeName(): String = when (this) {
    is ArcxpListContentConfig.Axis -> "axis-collection"
    is ArcxpListContentConfig.ArcxpCollection -> "arcxp-collection"
    is ArcxpListContentConfig.ArcxpSection -> "arcxp-section"
    ArcxpListContentConfig.Unknown -> ""
}

/**
 * Registered as a Koin singleton, so one instance and its logger are shared by every caller. The
 * class holds no mutable state: each fetchPageFeed call builds an independent flow from its own
 * resolved sections and ad unit.
 */
@Single
@Instrumented
class FetchPageFeedUseCaseImpl(
    private val arcxpPageLayoutRepository: ArcxpPageLayoutRepository,
    private val feedConfigurationRepository: FeedConfigurationRepository,
    private val i18N: I18N,
    private val pageFeedContentDownloader: PageFeedContentDownloader,
    private val arcxpImageResolver: ArcxpImageResolver
) : FetchPageFeedUseCase {

    private val logger = Logger.withFeedTag()

    /**
     * Sections and ad unit are resolved when this is called, not on each emission. A configuration
     * that arrives or changes later has no effect on a flow that has already been returned; the
     * caller must call again to pick it up.
     */
    override fun fetchPageFeed(uri: String, sectionNames: List<String>, adUnit: String?): Flow<PageFeed> {
        val resolvedSections = resolveSectionNames(sectionNames)
        val resolvedAdUnit = resolveAdUnit(uri, adUnit)
        logger.i { "Starting fetchPageFeed for uri: $uri, sections: $resolvedSections, adUnit: $resolvedAdUnit" }

        return arcxpPageLayoutRepository.fetchPageLayout(uri)
            .mapArcxpPageFeed(resolvedSections, resolvedAdUnit)
    }

    /**
     * Uses the same section resolution as fetchPageFeed, so content is refreshed for exactly the
     * components that fetchPageFeed would display. Content is refreshed only after the layout
     * refresh succeeds, because the components come from the fresh layout. A failed layout refresh
     * is only logged and the content refresh is skipped.
     */
    override suspend fun refresh(uri: String, sectionNames: List<String>) {
        val sections = resolveSectionNames(sectionNames)
        logger.i { "Starting refresh for uri: $uri, sections: $sections" }

        when (val result = arcxpPageLayoutRepository.refresh(uri)) {
            is ArcxpSuccess -> {
                logger.d { "Refresh successful, downloading content for sections" }
                // Filtering happens on the freshly returned layout rather than on the one the
                // fetch flow last saw, so components newly added to a section are refreshed too.
                val components = result.success.filterComponentsBySection(sections)
                pageFeedContentDownloader.refreshContent(components)
            }
            is ArcxpError -> {
                logger.w { "Refresh failed with error: ${result.failure}" }
            }
        }
    }

    /**
     * An explicit adUnit always wins. Otherwise the configured default template is used with
     * {page} replaced by the last path segment of the uri. For example, uri "/news/sports/" loses
     * its trailing slash, giving "sports", and template "ads/{page}" becomes "ads/sports". With no
     * configuration or no template the result is null, and buildAd then drops every ad block on
     * the page.
     */
    private fun resolveAdUnit(uri: String, adUnit: String?): String? {
        return adUnit ?: run {
            val template = feedConfigurationRepository.configuration.value?.defaultAdUnitTemplate ?: return null
            // The trailing slash is removed first so that "/news/sports/" yields "sports" rather
            // than an empty segment. A uri with no slash is used whole.
            val pagePath = uri.removeSuffix("/").substringAfterLast("/")
            template.replace("{page}", pagePath)
        }
    }

    /**
     * A null or empty list both fall back to the configured default sections. With no
     * configuration loaded, the result is empty, so filterComponentsBySection selects no
     * components at all.
     */
    private fun resolveSectionNames(providedSectionNames: List<String>?): List<String> {
        return if (providedSectionNames.isNullOrEmpty()) {
            feedConfigurationRepository.configuration.value?.defaultPageSections ?: emptyList()
        } else {
            providedSectionNames
        }
    }

    /**
     * transformLatest cancels the inner emitAll collection whenever the layout flow emits again,
     * so content for an outdated layout never reaches the output after a newer layout arrives. Any
     * state that yields a layout value is rendered. Only states with no value fall through to the
     * loading or error branch.
     */
    private fun Flow<DataState<ArcxpPageLayoutResponse, Throwable>>.mapArcxpPageFeed(
        sectionNames: List<String>,
        adUnit: String?
    ): Flow<PageFeed> {
        return transformLatest {
            val response = it.value()
            if (response != null) {
                val components = response.filterComponentsBySection(sectionNames)
                logger.d { "Found ${components.size} components for sections: $sectionNames" }

                // Each CoalescedContent emission from the downloader becomes one PageFeed
                // emission, so the feed can update repeatedly as content arrives for a single
                // layout.
                emitAll(
                    pageFeedContentDownloader
                        .downloadContent(components)
                        .map { result ->
                            when {
                                // The order of checks matters. No responses at all gives Empty
                                // before allInError is consulted. Only when some content exists
                                // and not all of it failed are components built.
                                result.aggregatedResponse.isEmpty() -> {
                                    logger.d { "Feed result is empty" }
                                    PageFeed.Empty
                                }

                                result.allInError -> {
                                    logger.w { "All feed content resulted in errors" }
                                    PageFeed.Error()
                                }

                                else -> {
                                    // Building can still discard every component, for example when
                                    // each list finds no items, so an empty build result is
                                    // reported as Empty rather than as Data with no components.
                                    val feedComponents = result.buildComponents(components, adUnit)
                                    if (feedComponents.isEmpty()) {
                                        logger.w { "No valid components found in feed" }
                                        PageFeed.Empty
                                    } else {
                                        PageFeed.Data(feedComponents)
                                    }
                                }
                            }
                        }
                )
            } else {
                // error or pending
                val pageFeed = if (it.isPending()) {
                    PageFeed.loadingPageFeed
                } else {
                    logger.e { "Feed error: ${it.error()}" }
                    PageFeed.Error(it.error())
                }
                emit(pageFeed)
            }
        }
    }

    /**
     * Per-field overrides applied on top of a component's story settings. A null field means the
     * component's own value is used, and a non-null field replaces it regardless of what the
     * component says.
     */
    private data class StorySettingsOverwrite(
        val aspectRatio: FeedImageAspectRatio? = null,
        val showOverline: Boolean? = null,
        val showHeadline: Boolean? = null,
        val showDescription: Boolean? = null,
        val showByline: Boolean? = null,
        val showDate: Boolean? = null,
        val showBottomBorder: Boolean? = null,
        val showImage: Boolean? = null
    )

    /**
     * Keeps the order of the input components, drops those whose builder returns null, and logs
     * each dropped one. Chain builders call back into this through collectChainComponents, so
     * nested chains are built recursively with the same ad unit. The when is exhaustive over the
     * component types, so a new type must be handled here before this compiles.
     */
    private fun CoalescedContent.buildComponents(
        components: List<ArcxpPageLayoutComponent>,
        adUnit: String?
    ): List<PageFeedComponent> {
        return components.mapNotNull { component ->
            val pageFeedComponent = when (component) {
                is ArcxpClusterPageBlock -> buildCluster(component)
                is ArcxpPageDoubleChain -> buildDoubleChain(component, adUnit)
                is ArcxpPageTripleChain -> buildTripleChain(component, adUnit)
                is ArcxpPageQuadChain -> buildQuadChain(component, adUnit)

                is ArcxpStandardListChain -> buildStandardListChain(component, adUnit)
                is ArcxpStandardListPageBlock -> buildStandardList(component)
                is ArcxpSimpleListPageBlock -> buildSimpleList(component)
                is ArcxpTopTableListBlock -> buildTopTableList(component)
                is ArcxpMediumPromoPageBlock -> buildMediumPromo(component)
                is ArcxpLargePromoPageBlock -> buildLargePromo(component)
                is ArcxpVideoCustomBlock -> buildVideoBlock(component)
                is ArcxpAdBlock -> buildAd(component, adUnit)
                is ArcxpHtmlBoxBlock -> buildHtmlBlock(component)
                is ArcxpUnknownComponent -> null

            }
            if (pageFeedComponent == null) {
                logger.w { "Skipping ${component.type} in section ${component.sectionName}" }
                logger.d { "Component details: $component" }
            }
            pageFeedComponent
        }
    }

    /**
     * A chain without blocks yields an empty list rather than null, so the chain itself is still
     * built, only with no inner components.
     */
    private fun ArcxpPageChain.collectChainComponents(
        coalescedContent: CoalescedContent,
        adUnit: String?
    ): List<PageFeedComponent> {
        val chainBlocks = chainBlocks ?: return emptyList()
        return coalescedContent.buildComponents(chainBlocks, adUnit)
    }

    /**
     * An ad is emitted only when its values exist, mobile display is not disabled, an ad unit was
     * resolved, and its ad type maps to a slot template. Any missing piece drops the block.
     */
    private fun buildAd(
        component: ArcxpAdBlock,
        adUnit: String?
    ): PageFeedComponent.Ad? {
        val values = component.values ?: return null

        if (values.disableMobileDisplay || adUnit == null) {
            return null
        }

        val adType = values.adType ?: return null
        val template = adType.toAdTemplate() ?: return null

        // With the label enabled, a non-blank override is used and otherwise the localized
        // advertisement label. With the label disabled, there is no label at all, even if an
        // override is set.
        val label = if (values.displayAdLabel) {
            values.adLabelOverride?.takeIf { it.isNotBlank() }
                ?: i18N.get(FeedKWordTranslation.FEED_ADVERTISEMENT_LABEL)
        } else null

        val ad = FeedAd(
            adUnit = adUnit,
            slotName = template,
            adLabel = label,
            adLabelAlignment = values.adLabelAlignment.toAdAlignment()
        )

        return PageFeedComponent.Ad(ad)
    }

    /**
     * Maps each ad type to a slot name. Types that map to null cause buildAd to drop the block, so
     * those ad types never appear in the feed.
     */
    private fun ArcxpAdBlock.AdType.toAdTemplate(): String? = when (this) {
        ArcxpAdBlock.AdType.BIG_BOX, ArcxpAdBlock.AdType.CUBE, ArcxpAdBlock.AdType.FLEX_CUBE, ArcxpAdBlock.AdType.GALLERY_CUBE, ArcxpAdBlock.AdType.RIGHT_RAIL_CUBE ->
            "mediumRectangle"
        ArcxpAdBlock.AdType.FLUID -> "fluid"
        ArcxpAdBlock.AdType.LEADERBOARD_LARGE, ArcxpAdBlock.AdType.LEADERBOARD_MEDIUM -> "banner"
        ArcxpAdBlock.AdType.SLIM_CUT, ArcxpAdBlock.AdType.SPONSOR, ArcxpAdBlock.AdType.OOP, ArcxpAdBlock.AdType.OOP_NEW -> null
    }

    private fun ArcxpAdBlock.AdLabelAlignment.toAdAlignment(): FeedAd.Alignment = when (this) {
        ArcxpAdBlock.AdLabelAlignment.CENTER -> FeedAd.Alignment.CENTER

        ArcxpAdBlock.AdLabelAlignment.LEFT -> FeedAd.Alignment.LEFT

        ArcxpAdBlock.AdLabelAlignment.RIGHT -> FeedAd.Alignment.RIGHT
    }

    /**
     * The result follows the order of sectionNames first and page order within each section, and
     * names are matched case-insensitively. For example, sections ["Top", "main"] give every "top"
     * or "TOP" component, then every "Main" one. A name listed twice adds its components twice.
     */
    private fun ArcxpPageLayoutResponse.filterComponentsBySection(sectionNames: List<String>): List<ArcxpPageLayoutComponent> =
        sectionNames.mapNotNull { sectionName ->
            components.filter { component ->
                component.sectionName.equals(sectionName, ignoreCase = true)
            }
        }.flatten()

    // ======= Build functions for each component type ============================================================

    private fun CoalescedContent.buildCluster(component: ArcxpClusterPageBlock): PageFeedComponent.Cluster? {
        val values = component.values ?: return null
        val clusterLayout = values.clusterType?.toClusterLayout() ?: return null

        val clusterWidget = values.clusterWidget?.toClusterWidget()
        val clusterItems = component.buildRequest()
            ?.let { findItems(it) }
            ?.takeIf { it.isNotEmpty() } ?: return null

        val storySettingsXL = values.toStorySettingsXl()
        val storySettingsLG = values.toStorySettingsLg()
        // Medium stories in a cluster always hide the overline and description, whatever the
        // component configures.
        val storySettingsMD = values.toStorySettingsMd(
            overwrite = StorySettingsOverwrite(
                showOverline = false,
                showDescription = false
            )
        )

        // The heading is created only for a non-blank title, so a whitespace-only title gives no
        // heading.
        val heading = values.clusterTitle?.takeIf { it.isNotBlank() }
            ?.let { HeadingData.SimpleHeading(title = it) }

        return PageFeedComponent.Cluster(
            layout = clusterLayout,
            xLargeStorySettings = storySettingsXL,
            largeStorySettings = storySettingsLG,
            mediumStorySettings = storySettingsMD,
            items = clusterItems,
            widget = clusterWidget,
            heading = heading
        )
    }

    private fun ArcxpClusterWidget.toClusterWidget(): ClusterWidget {
        return ClusterWidget(
            info = info?.let {
                ClusterWidget.Info(id = it.id)
            },
            properties = properties
        )
    }

    /**
     * A double chain is always returned, even with no inner components. Each configured ratio
     * becomes one column, and only the first column receives columnOne. For example, ratios [0.6,
     * 0.4] give Column(0.6, columnOne) and Column(0.4, null). Missing values or ratios give no
     * columns.
     */
    private fun CoalescedContent.buildDoubleChain(
        component: ArcxpPageDoubleChain,
        adUnit: String?
    ): PageFeedComponent.Chain {
        val components = component.collectChainComponents(this, adUnit)

        val heading = component.values?.heading?.takeIf { it.isNotBlank() }
            ?.let { HeadingData.SimpleHeading(title = it) }

        val columns = component.values?.columnConfig?.ratios?.mapIndexed { index, ratio ->
            val item = if (index == 0) {
                component.values?.columnOne
            } else {
                null
            }
            PageFeedComponent.Chain.Column(ratio, item)
        } ?: emptyList()

        return PageFeedComponent.Chain(
            components = components,
            heading = heading,
            columns = columns,
            disclaimer = null
        )
    }

    /**
     * Returns a single full-width column (ratio 1) and is never dropped. The multiLet block
     * receives both the sponsorship text and the logo URL as non-null strings, so sponsorship
     * exists only when both are present.
     */
    private fun CoalescedContent.buildStandardListChain(
        component: ArcxpStandardListChain,
        adUnit: String?
    ): PageFeedComponent.Chain {
        val sponsorship = multiLet(component.values?.sponsorshipText, component.values?.logoUrl) { sponsorshipText, logoUrl ->
            component.buildChainSponsorship(sponsorshipText, logoUrl)
        }
        val components = component.collectChainComponents(this, adUnit)

        // Sponsorship, subtitle and image are shown only inside the heading, so a blank or missing
        // title also discards them.
        val heading = component.values?.title?.takeIf { it.isNotBlank() }
            ?.let {
                val subtitle = component.values?.subtitle
                val image = component.values?.image
                HeadingData.ListHeading(
                    title = it,
                    subtitle = subtitle,
                    imageUrl = image,
                    sponsorship = sponsorship
                )
            }

        // A disclaimer needs showDisclaimer set to true and non-blank text. The takeIf guarantees
        // the text is non-null, which is what makes the !! below hold.
        val disclaimer = component.values
            ?.takeIf { values ->
                values.showDisclaimer == true &&
                        !values.disclaimerText.isNullOrBlank()
            }
            ?.let { values ->
                DisclaimerData(
                    text = values.disclaimerText!!,
                    linkText = values.disclaimerLinkText,
                    linkUrl = values.disclaimerLinkUrl
                )
            }

        val columns = listOf(
            PageFeedComponent.Chain.Column(1f, null)
        )

        return PageFeedComponent.Chain(
            components = components,
            heading = heading,
            disclaimer = disclaimer,
            columns = columns
        )
    }

    private fun ArcxpStandardListChain.buildChainSponsorship(
        sponsorshipText: String,
        logoUrl: String
    ): SponsorshipData {
        return SponsorshipData(
            text = sponsorshipText,
            logoUrl = logoUrl,
            logoAltText = values?.logoAltText,
            link = values?.sponsorshipLink
        )
    }

    /**
     * Only the first two columns take an item (columnOne and columnTwo), and any further column
     * gets null. The HERO configuration additionally splits columns into a first row holding
     * column 0 and a second row holding columns 1 and 2. Other configurations have no breakup.
     */
    private fun CoalescedContent.buildTripleChain(
        component: ArcxpPageTripleChain,
        adUnit: String?
    ): PageFeedComponent.Chain {
        val components = component.collectChainComponents(this, adUnit)

        val heading = component.values?.heading?.takeIf { it.isNotBlank() }
            ?.let { HeadingData.SimpleHeading(title = it) }

        val columnsBreakup = component.values?.columnConfig?.takeIf {
            it == ArcxpPageTripleChain.ColumnConfig.HERO
        }?.let {
            PageFeedComponent.Chain.ColumnsBreakup(
                rows = listOf(
                    PageFeedComponent.Chain.ColumnsBreakup.Row(columnIndices = listOf(0)),
                    PageFeedComponent.Chain.ColumnsBreakup.Row(columnIndices = listOf(1, 2))
                )
            )
        }

        val columns = component.values?.columnConfig?.ratios?.mapIndexed { index, ratio ->
            val item = when (index) {
                0 -> component.values?.columnOne
                1 -> component.values?.columnTwo
                else -> null
            }
            PageFeedComponent.Chain.Column(ratio, item)
        } ?: emptyList()

        return PageFeedComponent.Chain(
            components = components,
            heading = heading,
            columns = columns,
            columnsBreakup = columnsBreakup,
            disclaimer = null
        )
    }

    /**
     * Columns one to three take items and any fourth column gets null. The breakup is always two
     * rows of two, indices 0 and 1 then 2 and 3, independent of how many columns the ratios
     * produced.
     */
    private fun CoalescedContent.buildQuadChain(
        component: ArcxpPageQuadChain,
        adUnit: String?
    ): PageFeedComponent.Chain {
        val components = component.collectChainComponents(this, adUnit)

        val heading = component.values?.heading?.takeIf { it.isNotBlank() }
            ?.let { HeadingData.SimpleHeading(title = it) }

        val columns = component.values?.columnConfig?.ratios?.mapIndexed { index, ratio ->
            val item = when (index) {
                0 -> component.values?.columnOne
                1 -> component.values?.columnTwo
                2 -> component.values?.columnThree
                else -> null
            }
            PageFeedComponent.Chain.Column(ratio, item)
        } ?: emptyList()

        val columnsBreakup = PageFeedComponent.Chain.ColumnsBreakup(
            rows = listOf(
                PageFeedComponent.Chain.ColumnsBreakup.Row(columnIndices = listOf(0, 1)),
                PageFeedComponent.Chain.ColumnsBreakup.Row(columnIndices = listOf(2, 3))
            )
        )

        return PageFeedComponent.Chain(
            components = components,
            heading = heading,
            columns = columns,
            columnsBreakup = columnsBreakup,
            disclaimer = null
        )
    }

    /**
     * A standard list is dropped unless it has values, a list content config, a buildable request
     * and at least one found item. Its id is the request's id, so the list is identified by the
     * content source it reads rather than by the page block.
     */
    private fun CoalescedContent.buildStandardList(component: ArcxpStandardListPageBlock): PageFeedComponent.StandardList? {
        val values = component.values ?: return null

        val config = values.listContentConfig ?: return null

        val request = component.buildRequest() ?: return null

        // As in the chain builder, sponsorship is built only when both the text and the logo URL
        // are present.
        val sponsorship = multiLet(values.sponsorshipText, values.logoUrl) { sponsorshipText, logoUrl ->
            buildStandardListSponsorship(values, sponsorshipText, logoUrl)
        }

        val disclaimer = values
            ?.takeIf { values ->
                values.showDisclaimer == true &&
                        !values.disclaimerText.isNullOrBlank()
            }
            ?.let { values ->
                DisclaimerData(
                    text = values.disclaimerText!!,
                    linkText = values.disclaimerLinkText,
                    linkUrl = values.disclaimerLinkUrl
                )
            }

        val items = findItems(request)
            .takeIf { it.isNotEmpty() } ?: return null

        // Unlike the chain headings, this one is created for any non-null title, including a blank
        // one.
        val heading = values.title?.let {
            HeadingData.ListHeading(
                title = it,
                sponsorship = sponsorship,
                titleLink = values.titleLink
            )
        }

        return PageFeedComponent.StandardList(
            id = request.id,
            contentType = config.typeName(),
            items = items,
            heading = heading,
            layout = values.toStandardListLayout(),
            settings = values.toStandardListSettings(),
            disclaimer = disclaimer
        )
    }

    /**
     * STANDARD and DARK share the standard layout and differ only in the flag (true and false
     * respectively). ROTATOR carries its own dark-mode value.
     */
    private fun ArcxpStandardListPageBlock.Values.toStandardListLayout(): StandardListLayout {
        return when (listType) {
            ArcxpStandardListType.STANDARD -> StandardListLayout.Standard(true)

            ArcxpStandardListType.DARK -> StandardListLayout.Standard(false)

            ArcxpStandardListType.ROTATOR -> StandardListLayout.Rotator(rotatorDarkMode)
        }
    }

    /**
     * Missing flags count as false, so each element is hidden unless the component sets it to
     * true.
     */
    private fun ArcxpStandardListPageBlock.Values.toStandardListSettings(): StandardListSettings {
        return StandardListSettings(
            aspectRatio.toAspectRatio(),
            showOverline == true,
            showDescription == true,
            showDate == true
        )
    }

    private fun buildStandardListSponsorship(
        values: ArcxpStandardListPageBlock.Values,
        sponsorshipText: String,
        logoUrl: String
    ): SponsorshipData {
        return SponsorshipData(
            text = sponsorshipText,
            logoUrl = logoUrl,
            logoAltText = values.logoAltText,
            link = values.sponsorshipLink
        )
    }

    /**
     * Requires the same inputs as the standard list: values, config, request and at least one
     * item. It has no sponsorship or disclaimer.
     */
    private fun CoalescedContent.buildSimpleList(component: ArcxpSimpleListPageBlock): PageFeedComponent.SimpleList? {
        val values = component.values ?: return null

        val config = values.listContentConfig ?: return null

        val request = component.buildRequest() ?: return null

        val items = findItems(request)
            .takeIf { it.isNotEmpty() } ?: return null

        val heading = values.title?.let {
            HeadingData.ListHeading(
                title = it,
                titleLink = values.linkURL
            )
        }

        return PageFeedComponent.SimpleList(
            id = request.id,
            contentType = config.typeName(),
            items = items,
            heading = heading,
            layout = values.toSimpleListLayout(),
            settings = values.toSimpleListSettings(),
            footerLink = values.redirectionTitle
                ?.takeIf { it.isNotBlank() }
                ?.let { title ->
                    values.redirectionLink
                        ?.takeIf { it.isNotBlank() }
                        ?.let { url -> LinkData(title, url) }
                }
        )
    }

    /**
     * Every simple list gets the same layout with the flag set to false, whatever its values
     * contain.
     */
    private fun ArcxpSimpleListPageBlock.Values.toSimpleListLayout(): SimpleListLayout {
        return SimpleListLayout.Standard(false)
    }

    /**
     * As with the standard list, a missing flag counts as false.
     */
    private fun ArcxpSimpleListPageBlock.Values.toSimpleListSettings(): SimpleListSettings {
        return SimpleListSettings(
            aspectRatio.toAspectRatio(),
            showImage == true,
            showHeadline == true,
            showElapsedTime == true
        )
    }

    /**
     * The config is only checked for presence here. buildRequest reads it again to build the
     * request, adding the table's size and offset override.
     */
    private fun CoalescedContent.buildTopTableList(component: ArcxpTopTableListBlock): PageFeedComponent.TopTableList? {
        val values = component.values ?: return null

        values.listContentConfig ?: return null

        val request = component.buildRequest() ?: return null

        val storySettingsXL = values.toStorySettingsXl()
        val storySettingsLG = values.toStorySettingsLg()
        val storySettingsMD = values.toStorySettingsMd()
        val storySettingsSM = values.toStorySettingsSm()

        // Missing counts for a story size become 0, meaning no stories of that size in the layout.
        val layout = TopTableListLayout(
            extraLarge = values.extraLarge ?: 0,
            large = values.large ?: 0,
            medium = values.medium ?: 0,
            small = values.small ?: 0
        )

        val items = findItems(request)
            .takeIf { it.isNotEmpty() } ?: return null

        return PageFeedComponent.TopTableList(
            items = items,
            xLargeStorySettings = storySettingsXL,
            largeStorySettings = storySettingsLG,
            mediumStorySettings = storySettingsMD,
            smallStorySettings = storySettingsSM,
            layout = layout
        )
    }

    /**
     * The promo shows only the first found item, so a collection source still yields one story.
     * Missing display flags default to shown, while the overline and bottom border are always
     * hidden.
     */
    private fun CoalescedContent.buildMediumPromo(component: ArcxpMediumPromoPageBlock): PageFeedComponent.MediumPromo? {
        val values = component.values ?: return null

        values.itemContentConfig ?: return null

        val request = component.buildRequest() ?: return null

        val layout = MediumPromoLayout

        val settings = StorySettings(
            imageRatio = values.imageRatio.toAspectRatio(),
            showOverline = false,
            showDescription = values.showDescription ?: true,
            showHeadline = values.showHeadline ?: true,
            showDate = values.showDate ?: true,
            showByline = values.showByline ?: true,
            showImage = values.showImage ?: true,
            showBottomBorder = false
        )

        val item = findItems(request)
            .firstOrNull() ?: return null

        // An override image from the resolver replaces the story's own image. When the resolver
        // returns null, the item's image is used.
        val imageOverride = arcxpImageResolver.resolveOverrideImage(values)?.let { image ->
            FeedArcxpResizableImage(image)
        }

        return PageFeedComponent.MediumPromo(
            layout = layout,
            mediumStorySettings = settings,
            item = item,
            overrideImage = imageOverride
        )
    }

    /**
     * Same as the medium promo except that the overline follows its flag (defaulting to shown) and
     * the image is always shown, with no flag consulted.
     */
    private fun CoalescedContent.buildLargePromo(component: ArcxpLargePromoPageBlock): PageFeedComponent.LargePromo? {
        val values = component.values ?: return null

        values.itemContentConfig ?: return null

        val request = component.buildRequest() ?: return null

        val layout = LargePromoLayout

        val settings = StorySettings(
            imageRatio = values.imageRatio.toAspectRatio(),
            showOverline = values.showOverline ?: true,
            showDescription = values.showDescription ?: true,
            showHeadline = values.showHeadline ?: true,
            showDate = values.showDate ?: true,
            showByline = values.showByline ?: true,
            showImage = true,
            showBottomBorder = false
        )

        val item = findItems(request)
            .firstOrNull() ?: return null

        val imageOverride = arcxpImageResolver.resolveOverrideImage(values)?.let { image ->
            FeedArcxpResizableImage(image)
        }

        return PageFeedComponent.LargePromo(
            layout = layout,
            largeStorySettings = settings,
            item = item,
            overrideImage = imageOverride
        )
    }

    /**
     * The block is dropped unless the first found item is a video item. It always uses a 16:9
     * image ratio and never shows a byline.
     */
    private fun CoalescedContent.buildVideoBlock(component: ArcxpVideoCustomBlock): PageFeedComponent.VideoBlock? {
        val values = component.values ?: return null

        values.itemContentConfig ?: return null

        val request = component.buildRequest() ?: return null

        val item = findItems(request)
            .firstOrNull() as? FeedCollectionItem.Video
            ?: return null

        // Elements are shown only when their hide flag is explicitly false
        val settings = StorySettings(
            imageRatio = FeedImageAspectRatio.Ratio(16, 9),
            showOverline = values.hideOverline == false,
            showDescription = values.hideDesc == false,
            showHeadline = values.hideTitle == false,
            showDate = values.hideDateTime == false,
            showByline = false,
            showImage = true,
            showBottomBorder = false
        )

        return PageFeedComponent.VideoBlock(item = item, settings = settings)
    }

    /**
     * The HTML is trimmed before use, and blank markup drops the block.
     */
    private fun buildHtmlBlock(component: ArcxpHtmlBoxBlock): PageFeedComponent.HtmlBlock? {
        return component.values?.html?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.let(PageFeedComponent::HtmlBlock)
    }

    /**
     * Each field takes the override when it is non-null, and otherwise the component's value; a
     * missing value ends up false. For example, an override with showDescription = false beats
     * showDescriptionXL = true, while a null override field and a null showDateXL give false. The
     * image ratio uses the override ratio, falling back to the component's XL ratio.
     */
    private fun ArcxpPageLayoutComponent.Values.WithStorySettings.toStorySettingsXl(
        overwrite: StorySettingsOverwrite? = null
    ): StorySettings {
        return StorySettings(
            imageRatio = overwrite?.aspectRatio ?: imageRatioXL.toAspectRatio(),
            showOverline = (overwrite?.showOverline ?: showOverlineXL) == true,
            showDescription = (overwrite?.showDescription ?: showDescriptionXL) == true,
            showHeadline = (overwrite?.showHeadline ?: showHeadlineXL) == true,
            showDate = (overwrite?.showDate ?: showDateXL) == true,
            showByline = (overwrite?.showByline ?: showBylineXL) == true,
            showImage = (overwrite?.showImage ?: showImageXL) == true,
            showBottomBorder = (overwrite?.showBottomBorder ?: showBottomBorderXL) == true
        )
    }

    /**
     * Same precedence as the XL version, applied to the LG fields.
     */
    private fun ArcxpPageLayoutComponent.Values.WithStorySettings.toStorySettingsLg(
        overwrite: StorySettingsOverwrite? = null
    ): StorySettings {
        return StorySettings(
            imageRatio = overwrite?.aspectRatio ?: imageRatioLG.toAspectRatio(),
            showOverline = (overwrite?.showOverline ?: showOverlineLG) == true,
            showDescription = (overwrite?.showDescription ?: showDescriptionLG) == true,
            showHeadline = (overwrite?.showHeadline ?: showHeadlineLG) == true,
            showDate = (overwrite?.showDate ?: showDateLG) == true,
            showByline = (overwrite?.showByline ?: showBylineLG) == true,
            showImage = (overwrite?.showImage ?: showImageLG) == true,
            showBottomBorder = (overwrite?.showBottomBorder ?: showBottomBorderLG) == true
        )
    }

    /**
     * The overline never comes from the component at medium size: it is the override value or
     * false. The other fields follow the usual override-then-component precedence.
     */
    private fun ArcxpPageLayoutComponent.Values.WithStorySettings.toStorySettingsMd(
        overwrite: StorySettingsOverwrite? = null
    ): StorySettings {
        return StorySettings(
            imageRatio = overwrite?.aspectRatio ?: imageRatioMD.toAspectRatio(),
            showOverline = overwrite?.showOverline ?: false,
            showDescription = (overwrite?.showDescription ?: showDescriptionMD) == true,
            showHeadline = (overwrite?.showHeadline ?: showHeadlineMD) == true,
            showDate = (overwrite?.showDate ?: showDateMD) == true,
            showByline = (overwrite?.showByline ?: showBylineMD) == true,
            showImage = (overwrite?.showImage ?: showImageMD) == true,
            showBottomBorder = (overwrite?.showBottomBorder ?: showBottomBorderMD) == true
        )
    }

    /**
     * At small size only the headline, image and bottom border come from the component. The
     * overline, description, date and byline are false unless an override sets them.
     */
    private fun ArcxpPageLayoutComponent.Values.WithStorySettings.toStorySettingsSm(
        overwrite: StorySettingsOverwrite? = null
    ): StorySettings {
        return StorySettings(
            imageRatio = overwrite?.aspectRatio ?: imageRatioSM.toAspectRatio(),
            showOverline = overwrite?.showOverline ?: false,
            showDescription = overwrite?.showDescription ?: false,
            showHeadline = (overwrite?.showHeadline ?: showHeadlineSM) == true,
            showDate = overwrite?.showDate ?: false,
            showByline = overwrite?.showByline ?: false,
            showImage = (overwrite?.showImage ?: showImageSM) == true,
            showBottomBorder = (overwrite?.showBottomBorder ?: showBottomBorderSM) == true
        )
    }
}
