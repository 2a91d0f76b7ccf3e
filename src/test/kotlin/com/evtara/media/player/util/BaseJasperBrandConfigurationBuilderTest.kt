package com.evtara.media.player.util

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.player.di.getPlayerModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication

/** The ad unit hierarchy the article and feed players hand to Jasper, from the builder the player module registers. */
class BaseJasperBrandConfigurationBuilderTest {
    private fun builder(applyNewAdHierarchy: Boolean = true, usePagePrefixAsMediaTitle: Boolean = false) =
        koinApplication { modules(*getPlayerModule("tsn", applyNewAdHierarchy, usePagePrefixAsMediaTitle)) }
            .koin.get<BaseJasperBrandConfigurationBuilder>()

    @Test
    fun anArticleVideoNamesItsPageSectionAndTitle() {
        val attributes = builder().buildBrandConfiguration(
            BaseJasperBrandConfigurationBuilder.Page.Article(sectionId = "/sports/nhl", title = "Top 10 Goals!"),
            iu = "/123/tsn",
            pagePrefix = "/Hockey News/",
        ).advertisingConfiguration?.adUnit?.hierarchy

        assertEquals("/123/tsn", attributes?.iu)
        assertEquals("hockey-news/articlepage", attributes?.attributes?.pageName)
        assertEquals("sports nhl", attributes?.attributes?.pageAppTitle)
        assertEquals(mapOf("section" to "sports-nhl", "pageTitle" to "top-10-goals"), attributes?.attributes?.triplets)
    }

    @Test
    fun livePagesWithoutPrefixAndTheOldHierarchy() {
        val live = builder(usePagePrefixAsMediaTitle = true)
            .buildBrandConfiguration(BaseJasperBrandConfigurationBuilder.Page.Live, pagePrefix = "!!")
            .advertisingConfiguration?.adUnit?.hierarchy?.attributes
        assertEquals("livepage", live?.pageName)
        assertEquals(null, live?.pageAppTitle)
        assertEquals(null, live?.triplets)

        assertEquals(
            JasperBrandConfiguration(),
            builder(applyNewAdHierarchy = false).buildBrandConfiguration(BaseJasperBrandConfigurationBuilder.Page.Vod("/nhl")),
        )
    }
}
