package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * Registers a [VMDViewModelWrapper] whose wrapped view model of type [T] is resolved from Koin
 * once the wrapper provides its coroutine scope.
 */
inline fun <reified T : Any> Module.viewModelWrapper(
    noinline factory: (ParametersHolder, CoroutineScope) -> ParametersHolder
) = viewModel(named<T>()) { params ->
    VMDViewModelWrapper({ coroutineScope: CoroutineScope ->
        get<T>(parameters = { factory(params, coroutineScope) })
    })
}
