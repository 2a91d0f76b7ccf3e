/*
 * Combines the navigation delegate and the scoreboard listener into one interface, adding no
 * members.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.scoreboard.BaseScoreboardListener

interface BaseScoreboardNavigationDelegate : BaseNavigationDelegate, BaseScoreboardListener
