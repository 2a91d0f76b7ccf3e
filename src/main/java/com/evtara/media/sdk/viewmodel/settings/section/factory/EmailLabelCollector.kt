/*
 * Converts each upstream email into one label state, with the factory's localized email heading as
 * title and the email itself as text.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.localization.KWordTranslation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps an email value to the localized label and email value.
 */
internal class EmailLabelCollector(
    private val collector: FlowCollector<StatefulLabelContentData>,
    private val factory: SettingsSectionItemFactoryImpl,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null email becomes an empty string, so downstream always receives non-null text.
        val data = StatefulLabelContentData(
            factory.i18n.get(KWordTranslation.SETTINGS_GENERAL_SECTION_EMAIL),
            value.orEmpty(),
        )
        collector.emit(data)
    }
}
