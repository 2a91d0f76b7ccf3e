package com.evtara.media.sdk.model.configuration.update

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Configuration that handles application updates.
 *
 * @property forceUpdate An update that requires the user to update the application.
 * @property recommendedUpdate An update that is recommended but not forced.
 */
@OverrideSerializer
@Serializable
data class ApplicationUpdatesConfiguration(
    val forceUpdate: ApplicationUpdate?,
    val recommendedUpdate: ApplicationUpdate?,
)
