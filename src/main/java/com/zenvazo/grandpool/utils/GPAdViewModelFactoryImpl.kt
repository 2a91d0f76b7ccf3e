/*
 * Builds ad view models and is registered as a single shared Koin instance. A fixed placement is
 * looked up through the placement use case. When ad data exists, it becomes a valid ad view model;
 * otherwise it becomes an invalid placeholder identified by the placement's value. Inserted ads
 * skip the lookup.
 */
package com.zenvazo.grandpool.utils

import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.GPFixedAdPlacementUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPAdViewData
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.ad.GPInvalidAdViewModelImpl
import com.zenvazo.grandpool.viewmodel.ad.GPValidAdViewModelImpl
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
class GPAdViewModelFactoryImpl(
    private val i18N: I18N,
    private val fixedAdPlacementUseCase: GPFixedAdPlacementUseCase
) : GPAdViewModelFactory {

    override fun createFixedAdViewModel(screenName: GPAdScreenName, placement: GPAdPlacement, coroutineScope: CoroutineScope): GPAdViewModel {
        // The when expression has no else branch, so it must cover every GPAdViewData subtype; a
        // new subtype has to be handled here before this compiles.
        return when (val viewData = fixedAdPlacementUseCase.getAdViewData(screenName, placement)) {
            is GPAdViewData.Value -> GPValidAdViewModelImpl(i18N, viewData, coroutineScope)
            is GPAdViewData.NotSet -> GPInvalidAdViewModelImpl(placement.value, coroutineScope)
        }
    }

    override fun createInsertedAdViewModel(adViewData: GPAdViewData.Value, coroutineScope: CoroutineScope): GPAdViewModel {
        return GPValidAdViewModelImpl(i18N, adViewData, coroutineScope)
    }

}
