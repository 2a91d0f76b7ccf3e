/*
 * Declares the navigation the More page can request on top of the sports delegate: external links,
 * deeplinks, favourites from serialized data, menu sections, sports, leagues and two parameterless
 * destinations.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate

interface MorePageNavigationDelegate : SportsPilotNavigationDelegate {
    fun navigateToExternalLink(url: String)
    fun navigateToDeeplink(deeplink: String)
    fun navigateToFavourites(serializedData: String)
    fun navigateToSection(section: MenuSection)
    fun navigateToSport(navigationData: MorePageSportNavigationData)
    fun navigateToLeague(sportIdentifier: SportIdentifier)
    fun navigateToGrandPool()
    fun navigateToFanDuel()
}
