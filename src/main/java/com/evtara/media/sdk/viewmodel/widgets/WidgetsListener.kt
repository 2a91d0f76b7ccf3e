/*
 * Joins the highlight authentication, player details, leaders, article, betting navigation and
 * player props listeners into one interface with no members of its own, so a single object can
 * serve all of them.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsListener
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WidgetsListener: HighlightAuthenticationListener, PlayerDetailsListener, LeadersListener, ArticleViewModelListener, BettingWidgetNavigationListener, PlayerPropsListener
