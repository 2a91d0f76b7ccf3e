package com.evtara.media.widgets.service

import com.evtara.media.widgets.model.NWConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test

class NWWidgetConfigurationServiceTest {

    @Test
    fun aLeagueOfTheNewsFeedCarriesItsDatacrunchIdAndItsSportAsSubtitle() {
        val configuration = NWConfiguration(leagues = listOf(NWConfiguration.NWLeague("dc-nhl", "nhl", "nhl", "hockey", null, false)))

        val sections = NWWidgetConfigurationService.getNewsFeedWidgetConfiguration(configuration, "", "", "", "", "Leagues", false)

        assertEquals(
            listOf(NWSelectable(NWSelectable.Type.LEAGUE, "nhl", "NHL", "dc-nhl", "Hockey")),
            sections.single { it.sectionTitle == "Leagues" }.items,
        )
    }
}
