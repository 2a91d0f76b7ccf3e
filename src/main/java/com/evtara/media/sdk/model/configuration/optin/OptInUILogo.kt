/*
 * Carries the logo name for the opt-in UI, which has no default and so must always be supplied.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class OptInUILogo(
    @SerialName("name") val name: String
) : java.io.Serializable
