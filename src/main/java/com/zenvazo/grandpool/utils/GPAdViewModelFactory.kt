/*
 * Declares the two ways to build ad view models: one for a fixed screen placement, and one from ad
 * data that the caller has already resolved.
 */
package com.zenvazo.grandpool.utils

import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.viewdata.GPAdViewData
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import kotlinx.coroutines.CoroutineScope

interface GPAdViewModelFactory {
    fun createFixedAdViewModel(screenName: GPAdScreenName, placement: GPAdPlacement, coroutineScope: CoroutineScope): GPAdViewModel
    fun createInsertedAdViewModel(adViewData: GPAdViewData.Value, coroutineScope: CoroutineScope): GPAdViewModel
}
