/*
 * Maps each subscription value to a labeled row whose label is the translated subscriptions
 * section title and whose value is built from the subscription. DTC and BDU subscriptions are
 * formatted through the formatEntitlements extension that with(impl) brings into scope. Each one
 * is passed its own translated text for its kind.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.BduSubscription
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionLabelCollector(
    private val collector: FlowCollector<StatefulLabelContentData>,
    private val impl: SettingsSectionItemFactoryImpl,
) : FlowCollector<UmSubscription> {
    override suspend fun emit(value: UmSubscription) {
        // This when is an expression with no else branch, so it must be exhaustive over
        // UmSubscription; a new subtype would have to be handled here. For NoSubscription the row
        // keeps its title label but its value is an empty string.
        collector.emit(
            StatefulLabelContentData(
                label =
                impl
                    .i18n
                    .get(KWordTranslation.SETTINGS_SUBSCRIPTIONS_SECTION_TITLE),
                value =
                when (value) {
                    is DtcSubscription ->
                        with(impl) { value.formatEntitlements(
                            impl
                                .i18n
                                .get(UmKWordTranslation.SUBSCRIPTION_DTC_NONE),
                        ) }

                    is BduSubscription ->
                        with(impl) { value.formatEntitlements(
                            impl
                                .i18n
                                .get(UmKWordTranslation.SUBSCRIPTION_BDU_NONE),
                        ) }

                    is NoSubscription -> ""
                },
            ),
        )
    }
}
