package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.viewmodel.common.TeamSectionsNavigationDelegate

/**
 * Navigation of the league and team injury lists: a tapped player opens their details.
 */
interface InjuriesNavigationDelegate : TeamSectionsNavigationDelegate
