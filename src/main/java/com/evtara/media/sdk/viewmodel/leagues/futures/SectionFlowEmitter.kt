/*
 * Emits into a results collector the flow for the navigation section at an index, with null
 * sections also giving Error. Team sections use one empty picker item, and player sections follow
 * the selected picker item. Equal consecutive items are dropped. SelectedPickerTransform runs per
 * item, and transformLatest cancels an older item's work once a newer item arrives.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.usecase.BettingFuturesResults
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * emitSectionFlow is a member extension, so callers need this emitter in scope inside a
 * FlowCollector builder.
 */
@Instrumented
class SectionFlowEmitter(private val impl: BettingFuturesViewModelImpl) {

    // Emits an error result when there is no section at the given index
    suspend fun FlowCollector<BettingFuturesResults>.emitSectionFlow(index: Int) = emitAll(
        impl.navigationData.sections?.getOrNull(index)?.let { section ->
            when (section) {
                is FuturesPage.Section.TeamSection -> flowOf(BettingFuturesViewModelImpl.EMPTY_PICKER_ITEM)
                is FuturesPage.Section.PlayerSection -> impl.getSelectedPickerItem()
            }.distinctUntilChanged().transformLatest(SelectedPickerTransform(impl, section))
        } ?: flowOf(BettingFuturesResults.Error(null))
    )
}
