package com.evtara.media.sdk.viewmodel.widgets.widgetheader

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage

/**
 * Represents the header content of a widget.
 * It can be either [Hidden] or [Data].
 */
sealed interface WidgetHeaderContent {
    /**
     * Every field defaults to null, so callers set only the header parts they need.
     */
    data class Data(
        val title: String? = null,
        val titleLogo: PilotRemoteImage? = null,
        val subtitle: String? = null,
        val sponsorText: String? = null,
        val sponsorLogoButton: PilotButton<PilotRemoteImage>? = null,
    ) : WidgetHeaderContent

    /**
     * Singleton with no content.
     */
    data object Hidden : WidgetHeaderContent
}
