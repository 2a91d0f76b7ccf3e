/*
 * Exposes the view model's isHidden property as a Flow through flowForProperty.
 */
package com.evtara.media.sdk.extensions

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.Flow

public inline fun VMDViewModel.flowForIsHidden(): Flow<Boolean> = flowForProperty(this::isHidden)
