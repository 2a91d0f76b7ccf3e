/*
 * Carries the promo tile's display data; every field is nullable, so the tile can lack its image,
 * either text, or either button.
 */
package com.evtara.media.sdk.viewmodel.settings

import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotTextContent
import com.dralanor.pilot.components.PilotButton
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SettingsPromoTileContent(
    val heroImage: ConfigImageContent?,
    val title: String?,
    val subtitle: String?,
    val subscribeButton: PilotButton<PilotTextContent>?,
    val signInButton: PilotButton<PilotTextContent>?
)
