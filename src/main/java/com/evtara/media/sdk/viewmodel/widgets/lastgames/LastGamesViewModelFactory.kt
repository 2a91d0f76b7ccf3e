/*
 * Declares how last-game widget view models are built: one result from its data, a hidden result
 * that needs no data, and a pair of results grouped under an id.
 */
package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LastGamesViewModelFactory {
    fun createLastGameWidgetResultsViewModel(id: String, firstResultViewModel: LastGameWidgetResultViewModel, secondResultViewModel: LastGameWidgetResultViewModel): LastGameWidgetResultsViewModel
    fun createLastGameWidgetResultViewModel(data: LastGameWidgetResultData): LastGameWidgetResultViewModel
    fun createHiddenLastGameWidgetResultViewModel(): LastGameWidgetResultViewModel
}
