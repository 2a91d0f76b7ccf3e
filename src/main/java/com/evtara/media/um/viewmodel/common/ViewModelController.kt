/*
 * Alias that lets code refer to UmBaseViewModelController by the shorter name ViewModelController.
 */
package com.evtara.media.um.viewmodel.common

typealias ViewModelController<NavigationDelegate, VM> = com.evtara.media.um.viewmodel.common.UmBaseViewModelController<NavigationDelegate, VM>
