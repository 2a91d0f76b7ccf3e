/*
 * Serializable holder for a Chromecast application id and configuration URL path, marked with the
 * config-override OverrideSerializer annotation.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class ChromecastConfiguration(
    val applicationId: String,
    val configurationUrlPath: String
) : java.io.Serializable
