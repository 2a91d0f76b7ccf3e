/*
 * A cold Flow that maps a subscription flow to the restore-purchase hidden flag; each collect runs
 * a new upstream collection through RestorePurchaseButtonHiddenCollector.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.UmSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RestorePurchaseButtonHiddenFlow(
    private val source: Flow<UmSubscription>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(RestorePurchaseButtonHiddenCollector(collector))
    }
}
