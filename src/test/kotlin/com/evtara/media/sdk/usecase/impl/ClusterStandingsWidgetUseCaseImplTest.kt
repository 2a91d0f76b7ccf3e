package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.StandingsConfiguration
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The standings a cluster widget opens: a wildcard league's tables, only the last with the call to action. */
class ClusterStandingsWidgetUseCaseImplTest {

    @Test
    fun wildcardStandingsAreOneTablePerConfiguredCountWithTheCallToActionOnTheLast() {
        val table = StatisticsTableConfiguration(url = "{sport}/{league}/standings/{group}", pageDeeplink = "app://standings")
        val standings = StandingsConfiguration.SportConfiguration(
            mapOf("nhl" to StandingsConfiguration.SportConfiguration.Configuration(
                wildcardStandingsConfiguration = StandingsConfiguration.WildcardStandingsConfiguration(statsTableConfiguration = table, tableWidgetsCount = 2)
            ))
        )
        val configuration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationUseCase::class.java)) { _, method, _ ->
            if (method.name == "getStandingsWidgetSportConfiguration") standings else error(method.name)
        } as ConfigurationUseCase
        val deepLinks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeepLinkFactory::class.java)) { _, method, _ -> error(method.name) } as DeepLinkFactory

        val data = ClusterStandingsWidgetUseCaseImpl(Brands.TSN, configuration, deepLinks)
            .widgetsNavigationData(Sport.HOCKEY, "nhl", "Wildcard", "east", 8, null, null, "Standings")

        val widgets = data.widgets.map { it as StandingsWidget }
        assertEquals(listOf(0, 1), widgets.map { it.groupIndex })
        assertEquals(listOf(false, true), widgets.map { it.standingsCallToActionEnabled })
        assertEquals(listOf(null, "app://standings"), widgets.map { it.standingsCallToActionDeeplink })
        assertEquals("hockey/nhl/standings/east?numberToShow=8", widgets.first().statisticsTableConfigurations.single().url)
        assertEquals("Standings", data.customTitle)
    }
}
