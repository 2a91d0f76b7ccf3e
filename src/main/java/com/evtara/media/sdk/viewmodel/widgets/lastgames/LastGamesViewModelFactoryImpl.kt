/*
 * Builds last-game widget view models by direct construction. Only the result built from data
 * receives the injected image provider use case; the paired and hidden results are built with no
 * dependencies.
 */
package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * As a Koin single definition, one factory instance, and so one image provider use case, is shared
 * by every consumer.
 */
@Single
@Instrumented
class LastGamesViewModelFactoryImpl(private val imageProviderUseCase: ImageProviderUseCase) : LastGamesViewModelFactory {
    override fun createLastGameWidgetResultViewModel(data: LastGameWidgetResultData): LastGameWidgetResultViewModel =
        LastGameWidgetResultViewModelImpl(data, imageProviderUseCase)

    override fun createLastGameWidgetResultsViewModel(id: String, firstResultViewModel: LastGameWidgetResultViewModel, secondResultViewModel: LastGameWidgetResultViewModel): LastGameWidgetResultsViewModel =
        LastGameWidgetResultsViewModelImpl(id, firstResultViewModel, secondResultViewModel)

    override fun createHiddenLastGameWidgetResultViewModel(): LastGameWidgetResultViewModel =
        HiddenLastGameWidgetResultViewModel()
}
