/*
 * Immutable settings page state: section buttons in list order, a version-button flag, and an
 * optional promo tile.
 */
package com.evtara.media.sdk.usecase.settings

import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.evtara.media.sdk.usecase.viewdata.ConfigImageViewData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * View data for the settings page.
 */
@Instrumented
data class SettingsViewData(
    val sections: List<SectionButton>,
    val isVersionButtonEnabled: Boolean,
    val promoTile: PromoTile?,
) {
    /**
     * Text and image stay nullable even when isEnabled is true.
     */
    @Instrumented
    data class PromoTile(
        val isEnabled: Boolean,
        val title: String?,
        val subtitle: String?,
        val heroImage: ConfigImageViewData?
    )

    /**
     * Only sectionType is required; label and icon may be null.
     */
    @Instrumented
    data class SectionButton(
        val label: String?,
        val rightIcon: ConfigImageViewData?,
        val sectionType: SettingsPageConfiguration.SectionType
    )
}
