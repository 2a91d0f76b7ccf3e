/*
 * A serializable button style: a localized label plus background and text colour strings.
 * @Required makes the generated serializer demand every key in input even though defaults exist;
 * the defaults only allow no-argument construction.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
@Instrumented
data class OptInUIButton(
    @Required val label: LocalizeText = LocalizeText("", ""),
    @Required val backgroundColor: String = "",
    @Required val textColor: String = ""
) : java.io.Serializable
