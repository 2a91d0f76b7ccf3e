/*
 * Immutable value holder for one team's logo, names, optional color and record, a no-argument
 * callback and optional accessibility info.
 */
package com.evtara.media.sdk.viewmodel.gamestatus.content

import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/**
 * Generated equality compares the action lambda by reference, so copies built with separate
 * lambdas differ.
 */
data class TeamContent(
    val logo: PilotRemoteImage,
    val namePrimary: String,
    val abbreviation: String,
    val nameSecondary: String?,
    val primaryColor: Int?,
    val record: String?,
    val action: () -> Unit,
    val accessibility: PilotAccessibilityInfo?
)
