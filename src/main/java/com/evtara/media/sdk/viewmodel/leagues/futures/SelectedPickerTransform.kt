package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.usecase.BettingFuturesResults
import kotlinx.coroutines.flow.FlowCollector

/**
 * The transformLatest step of SectionFlowEmitter: each selected picker item is fetched for the
 * section through BettingFuturesFlatMapLatest.
 */
internal class SelectedPickerTransform(
    private val impl: BettingFuturesViewModelImpl,
    private val section: FuturesPage.Section,
) : suspend (FlowCollector<BettingFuturesResults>, Pair<String, String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<BettingFuturesResults>, selectedPickerItem: Pair<String, String>) {
        with(BettingFuturesFlatMapLatest(impl, section)) {
            collector.invoke(selectedPickerItem)
        }
    }
}
