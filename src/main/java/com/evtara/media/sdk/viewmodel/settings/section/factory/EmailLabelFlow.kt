/*
 * Wraps each upstream email value in label content whose title is the localized email heading,
 * looked up again on every emission.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.localization.KWordTranslation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class EmailLabelFlow(
    private val upstream: Flow<String?>,
    private val impl: SettingsSectionItemFactoryImpl
) : Flow<StatefulLabelContentData> {
    /**
     * A null email becomes an empty string, so the label always gets a non-null value.
     */
    override suspend fun collect(collector: FlowCollector<StatefulLabelContentData>) = upstream.collect {
        collector.emit(
            StatefulLabelContentData(
                impl.i18n.get(KWordTranslation.SETTINGS_GENERAL_SECTION_EMAIL),
                it ?: ""
            )
        )
    }
}
