/*
 * A cold Flow that maps a subscription flow to the delete-account hidden flag; each collect starts
 * a new upstream collection through DeleteAccountButtonHiddenCollector.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountButtonHiddenFlow(
    private val source: Flow<UmSubscription>,
    private val impl: SettingsSectionItemFactoryImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DeleteAccountButtonHiddenCollector(collector, impl))
    }
}
