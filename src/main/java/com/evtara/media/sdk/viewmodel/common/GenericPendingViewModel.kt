/*
 * Marker view model type for a pending state; it adds nothing beyond VMDViewModel.
 */
package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GenericPendingViewModel : VMDViewModel
