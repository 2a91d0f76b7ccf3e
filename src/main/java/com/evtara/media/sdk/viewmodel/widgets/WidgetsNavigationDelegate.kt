/*
 * Gathers every navigation callback a widgets screen can raise into one interface. It joins the
 * base, highlight, tab, article and betting-widget listeners and adds navigation to player
 * details.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.TabNavigationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationDelegate

interface WidgetsNavigationDelegate :
    BaseNavigationDelegate,
    HighlightListener,
    TabNavigationListener,
    ArticleViewModelListener,
    BettingWidgetNavigationDelegate{

    /**
     * Receives the identifier of the selected player.
     */
    fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier)
}
