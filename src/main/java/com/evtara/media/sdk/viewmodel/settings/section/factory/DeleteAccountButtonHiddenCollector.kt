/*
 * Turns each subscription value from upstream into whether the delete-account button is hidden,
 * and forwards that Boolean to the wrapped downstream collector, one output per input.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountButtonHiddenCollector(
    private val collector: FlowCollector<Boolean>,
    private val impl: SettingsSectionItemFactoryImpl
) : FlowCollector<UmSubscription> {
    override suspend fun emit(value: UmSubscription) {
        // Only DTC subscribers see the button, and only when a delete-account URL is configured
        val hidden = when (value) {
            is DtcSubscription -> {
                // The configuration is read again on every emission, so a later configuration
                // change shows only when the next subscription arrives; a null configuration, null
                // legalUrls, or a null or empty URL all give hidden.
                impl.configurationUseCase.currentConfiguration?.legalUrls?.deleteAccount.isNullOrEmpty()
            }

            else -> {
                true
            }
        }
        collector.emit(hidden)
    }
}
