/*
 * Holds what the settings page renders: an optional promo tile, the section buttons in list order,
 * and an optional version button.
 */
package com.evtara.media.sdk.viewmodel.settings

import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionButtonContent
import com.dralanor.pilot.components.PilotButton
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SettingsPageContent(
    val promoTile: SettingsPromoTileContent?,
    val sections: List<PilotButton<SettingsSectionButtonContent>>,
    val versionButton: PilotButton<SettingsVersionButtonContent>?
) {

    companion object {
        /**
         * Initial page value before combined data arrives, with no tile, no sections and no
         * version button.
         */
        fun empty(): SettingsPageContent = SettingsPageContent(null, emptyList(), null)
    }
}
