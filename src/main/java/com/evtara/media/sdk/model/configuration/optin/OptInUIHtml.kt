/*
 * Holds the localized terms-and-conditions text for the opt-in UI, serializable through both
 * kotlinx.serialization and Java serialization.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class OptInUIHtml(
    @Required @SerialName("termsAndConditions") val termsAndConditions: LocalizeText = LocalizeText("", "")
) : java.io.Serializable
