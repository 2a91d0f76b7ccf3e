/*
 * Describes the regular trade tab as a top ad plus three sections, cold, injuries and others, each
 * holding a table list of performer items.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.common.GPSectionViewModel
import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel

interface GPTradeTabRegularViewModel : GPTradeTabContentViewModel {
    val topAd: GPAdViewModel
    /**
     * All three sections share the same nested type: a section wrapping a table list, which wraps
     * a list of GPPerformerItemViewModel.
     */
    val coldSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>
    val injuriesSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>
    val othersSection: GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>
}
