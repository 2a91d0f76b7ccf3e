/*
 * Exposes a view model's isHidden property as a Flow.
 */
package com.evtara.media.sdk.extensions

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The property reference is bound to this instance.
 */
fun VMDViewModel.flowForIsHidden(): Flow<Boolean?> = flowForProperty(this::isHidden)
