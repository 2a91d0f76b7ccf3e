/*
 * Maps each subscription to whether the delete-account button is hidden, reading the shared
 * factory's current configuration anew on every emission.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShouldHideDeleteAccountButtonFlow(
    private val upstream: Flow<UmSubscription>,
    private val factory: SettingsSectionItemFactoryImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { subscription ->
            val shouldHideDeleteAccountButton = when (subscription) {
                is DtcSubscription -> factory.configurationUseCase.currentConfiguration?.legalUrls?.deleteAccount.isNullOrEmpty()
                else -> true
            }
            // True for any non-DTC subscription; for DTC, true when the configuration, its legal
            // URLs or the delete-account URL is missing or empty.
            collector.emit(shouldHideDeleteAccountButton)
        }
    }
}
