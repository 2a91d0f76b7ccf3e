package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/** The look of the opt-in screen: logo, bar and window colours, its two buttons and its terms. */
@OverrideSerializer
@Serializable
data class OptInUI(
    val logo: OptInUILogo? = null,
    val toolbar: OptInColor = OptInColor(),
    val statusbar: OptInColor = OptInColor(),
    val window: OptInColor = OptInColor(),
    val optInButton: OptInUIButton = OptInUIButton(),
    val optOutButton: OptInUIButton = OptInUIButton(),
    val html: OptInUIHtml = OptInUIHtml(),
) : java.io.Serializable
