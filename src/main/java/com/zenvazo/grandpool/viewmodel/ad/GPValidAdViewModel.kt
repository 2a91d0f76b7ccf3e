/*
 * Ad view model exposing the label, ad unit and slot to display.
 */
package com.zenvazo.grandpool.viewmodel.ad

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface GPValidAdViewModel : GPAdViewModel {
    val text: VMDTextViewModel
    val adUnitID: String
    val slotName: String
}
