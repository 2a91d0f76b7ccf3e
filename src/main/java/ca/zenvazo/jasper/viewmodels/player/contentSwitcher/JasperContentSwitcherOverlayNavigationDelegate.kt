/*
 * Lets the overlay ask its host to show or hide seasons.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

interface JasperContentSwitcherOverlayNavigationDelegate {
    fun hideSeasons()

    fun showSeasons()
}
