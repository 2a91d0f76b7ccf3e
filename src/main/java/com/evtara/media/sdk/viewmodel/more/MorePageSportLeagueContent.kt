/*
 * Content for a league button on a sport page: a remote logo image and a required name.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.dralanor.pilot.components.PilotRemoteImage

data class MorePageSportLeagueContent(
    val leagueLogo: PilotRemoteImage,
    val name: String
) : PilotButtonContent
