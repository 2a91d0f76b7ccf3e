/*
 * Joins the betting-widget and player-props navigation callbacks into one type, so a single
 * implementation can handle both.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SportsArticleBodyWidgetNavigationDelegate :
    BettingWidgetNavigationListener,
    PlayerPropsListener
