/*
 * Adds a string name to the image view model contract.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

interface GPLottieImageViewModel : VMDImageViewModel {
    val name: String
}
