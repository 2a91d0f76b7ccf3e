/*
 * Placement choices for the selected row in the TV content list.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
enum class JasperTvContentSwitcherSelectedItemAlignment {
    LEFT,
    CENTER
}
